/*
 * Lets the user pick a user for an RMI action and submit that choice with a comment. When the
 * screen starts, a SOAP request fills the workflow list. Switching the radio group shows a search
 * panel, and each search fills a second list. Tapping a row in either list stores that user in
 * selectedUser and opens a confirm dialog. Its submit button hands the user and comment to
 * NetWorkCallService and, two seconds later, returns to the notification list. Both requests share
 * one envelope and read the user name and notification id from shared preferences.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.UserBean;
import elnovex.edu.sa.igmob.erp.service.NetWorkCallService;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Implements the radio group listener itself, so onCheckedChanged switches between the workflow
 * list panel and the search panel.
 */
public class RMIUserRetrivalActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private ListView userList, listViewAllUserList;
    private ArrayList<String> aryLocalName, aryPersonId;
    private EditText et_searchTicketUser, edttxt_Comment;
    private Button btn_searchTicketUser, btnClearTicketUser;
    /**
     * Adapter of the search results only; it stays null until the first search response arrives,
     * which is why both buttons check it before use.
     */
    private CustomListViewAdapter userAdpt = null;
    /**
     * aryReqInfoUser backs the workflow list and aryReqInfoAllUser the search list; each is
     * replaced by a newly parsed list whenever its response arrives.
     */
    private ArrayList<UserBean> aryReqInfoUser, aryReqInfoAllUser;
    /**
     * envelope_rmi_user_list carries both list requests, and the parser reads each response from
     * this envelope rather than from the SoapObject handed to the callback.
     */
    private SoapSerializationEnvelope envelope_rmi_user_list, envelope_submit_rmi;
    private SharedPreferences setPref;
    private ParsingUtility parsingUtility;
    private LinearLayout linearSearchList, layout_worflow_user_list;
    private RadioGroup radioGroup_RMI;
    private RadioButton radio_workFlow, radio_anyUser;
    /**
     * Empty until a row in either list is tapped; the submit button sends whatever value it holds
     * at that moment.
     */
    private String selectedUser = "";

    public RMIUserRetrivalActivity() {
        envelope_submit_rmi = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmiuser_retrival);
        envelope_rmi_user_list = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every request takes its user name and notification id from this preferences file, read
        // with an empty string as the default.
        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        parsingUtility = new ParsingUtility(this);
        aryLocalName = new ArrayList<String>();
        aryPersonId = new ArrayList<String>();
        aryReqInfoUser = new ArrayList<UserBean>();
        aryReqInfoAllUser = new ArrayList<UserBean>();
        et_searchTicketUser = (EditText) findViewById(R.id.txtsearchNameForRMI);
        userList = (ListView) findViewById(R.id.listView1UserList);
        listViewAllUserList = (ListView) findViewById(R.id.listViewAllUserList);
        linearSearchList = (LinearLayout) findViewById(R.id.linearSearchList);
        layout_worflow_user_list = (LinearLayout) findViewById(R.id.layout_worflow_user_list);
        radioGroup_RMI = (RadioGroup) findViewById(R.id.radioGroup_RMI);
        radio_workFlow = (RadioButton) findViewById(R.id.radio_workflowUser);
        radio_anyUser = (RadioButton) findViewById(R.id.radio_anyUser);
        radioGroup_RMI.setOnCheckedChangeListener(this);
        
        userList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				// The tapped position indexes the workflow list's own data, so the user name sent
				// is that entry's, not the text shown in the row.
				selectedUser = aryReqInfoUser.get(position).getReqUserName();
				dislayApproveRejectDialog();
			}
		});

        listViewAllUserList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectedUser = aryReqInfoAllUser.get(position).getReqUserName();
                dislayApproveRejectDialog();
            }
        });

        btn_searchTicketUser = (Button) findViewById(R.id.btn_searchTicketUser);
        btn_searchTicketUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only a truly empty box is refused with a toast and no request;
                    // whitespace-only text is not empty here and still triggers a search.
                    if (!TextUtils.isEmpty(et_searchTicketUser.getText().toString())) {
                        // The old results are cleared before the request, and the list is told
                        // so it shows no rows until the new response replaces it.
                        aryReqInfoAllUser.clear();
                        if (userAdpt != null)
                            userAdpt.notifyDataSetChanged();
                        callWebServiceForRMIAllUserRetrival(et_searchTicketUser.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Kindly insert User name for Search", Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        
        btnClearTicketUser = (Button)findViewById(R.id.btnClearTicketUser);
        btnClearTicketUser.setOnClickListener(new OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				if(aryReqInfoAllUser !=null)
					aryReqInfoAllUser.clear();
				if(userAdpt !=null){
					// userAdpt is the search results' adapter; the workflow list keeps its own.
					userAdpt.clear();
					userAdpt.notifyDataSetChanged();
				}
				// Touch focus is enabled again on the search box so the user can type a new query
				// straight after clearing.
				et_searchTicketUser.setFocusableInTouchMode(true);
				et_searchTicketUser.setFocusable(true);
				et_searchTicketUser.setText("");
			}
		});
    }
        
    
    /**
     * Builds the confirm dialog from a custom layout each time a row is tapped; edttxt_Comment is
     * reassigned to the new dialog's text box, so submit always reads the comment typed in the
     * dialog now open.
     */
    public void dislayApproveRejectDialog()
    {
    	android.app.AlertDialog.Builder alertDilog=new android.app.AlertDialog.Builder(this);
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.layout_approve_action_dilogue, null);
		
		edttxt_Comment=(EditText)layout.findViewById(R.id.edttxt_Comment);
		TextView lblAbsenceTypeHeader=(TextView)layout.findViewById(R.id.lblAbsenceTypeHeader);
		Button btnAction=(Button)layout.findViewById(R.id.btnAction);
		Button btnCancle=(Button)layout.findViewById(R.id.btnCancle);
		
		lblAbsenceTypeHeader.setText("Do You wish to Submit this Item?");
		
		btnAction.setText("Submit");
		
		
		alertDilog.setView(layout); 
		// show() builds and displays the dialog in one step; the returned instance is kept so both
		// buttons can dismiss it.
		final android.app.AlertDialog alertDialog=alertDilog.show();	
		
		btnAction.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// when action on notification
				if (Utility.checkNetworkConnection(RMIUserRetrivalActivity.this)) {
					alertDialog.dismiss();
					// The stored notification id, or an empty string if none was saved, is passed
					// on before the service starts.
					storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));			
					startProgeressDialog(RMIUserRetrivalActivity.this);		
					// From Android 8.0 (API 26) the service is started as a foreground service;
					// both paths send the same extras: the job key "RMI", the chosen user and the
					// trimmed comment, which may be empty.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
		                startForegroundService(new Intent(RMIUserRetrivalActivity.this,NetWorkCallService.class)
		                .putExtra("FOR SYNC", "RMI")
		                .putExtra("SELECTEDUSER", selectedUser)
		                .putExtra("DATA",edttxt_Comment.getText().toString().trim()));
					}else{ 
		                startService(new Intent(RMIUserRetrivalActivity.this,NetWorkCallService.class)
		                .putExtra("FOR SYNC", "RMI")
		                .putExtra("SELECTEDUSER", selectedUser)
		                .putExtra("DATA",edttxt_Comment.getText().toString().trim()));}
					
					// Waits 2000 ms without checking the service's result, then closes the
					// progress dialog; the new-task and clear-task flags drop the back stack so
					// the notification list opens as the only screen, and this activity finishes.
					new Handler().postDelayed(new Runnable() {
						@Override
						public synchronized void run() {
							// close progress and return to the notification list
							stopProgressDialog();						
							Intent intent=new Intent(RMIUserRetrivalActivity.this,NotificationListActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							finish();		
						}
					}, 2000);
				} else {
					makeInternetToast();
				}
				
			}
		});
		
		// Cancel only closes the dialog; selectedUser keeps its value until another row is tapped.
		btnCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alertDialog.dismiss(); 
			}
		});
    	
    	
    }
    
    /**
     * Runs on every start, including a return to the screen, so the workflow list is fetched again
     * each time; with no connection the current list stays and a toast is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        if (Utility.checkNetworkConnection(RMIUserRetrivalActivity.this)) {
            callWebServiceForUserRetrieval();
        }else {
            Toast.makeText(RMIUserRetrivalActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The chosen button's label turns white and the other black, and only one of the two
        // panels stays visible; any other id matches neither case and changes nothing.
        switch (checkedId) {
            case R.id.radio_workflowUser:
                radio_workFlow.setTextColor(getResources().getColor(R.color.white));
                radio_anyUser.setTextColor(getResources().getColor(R.color.black));
                linearSearchList.setVisibility(View.GONE);
                layout_worflow_user_list.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_anyUser:
                radio_workFlow.setTextColor(getResources().getColor(R.color.black));
                radio_anyUser.setTextColor(getResources().getColor(R.color.white));
                et_searchTicketUser.setFocusableInTouchMode(true);
                et_searchTicketUser.setFocusable(true);
                linearSearchList.setVisibility(View.VISIBLE);
                layout_worflow_user_list.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Sends the stored user name under both "username" and "user_name". On a non-null response the
     * list is parsed from the envelope and set on the workflow list with a fresh adapter. A null
     * response or a parse exception leaves the current list as it was.
     */
    public void callWebServiceForUserRetrieval() {
        String URL = "https://erp-gateway.example" + Constants.RMI_USER_URI;
        String NAMESPACE = "http://xmlns.oracle.com/bpel/mobile/ReqInfoUsersRetrieval";
        String METHOD_NAME = "ReqInfoUsersREQ";
        HashMap<String, String> propertyMap = new HashMap<String, String>();
        propertyMap.put("username",setPref.getString("USERNAME", ""));
        propertyMap.put("language", Utility.getLanguage(this));
        propertyMap.put("os","ANDROID");
        propertyMap.put("device", Utility.getDeviceName());
        propertyMap.put("NotificationId",setPref.getString("NOTIFICATION_ID", ""));
        propertyMap.put("user_name", setPref.getString("USERNAME", ""));
        ProgressDialog progressDialog = new ProgressDialog(RMIUserRetrivalActivity.this);
        CallWebService callWebService = new CallWebService("RMIUSERRETRIEVAL", RMIUserRetrivalActivity.this,progressDialog,getString(R.string.please_wait), true , NAMESPACE, METHOD_NAME, URL, envelope_rmi_user_list, propertyMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject object) {
                if (object != null) {
                    try {


                        aryReqInfoUser = parsingUtility.parsingForRmiUserList(envelope_rmi_user_list,4);
                        // The workflow list gets an adapter of its own, so the Clear button, which
                        // empties userAdpt, leaves it alone.
                        userList.setAdapter(new CustomListViewAdapter(getApplicationContext(),R.layout.custom_listview_history,aryReqInfoUser));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        });
        // execute() returns at once; the list is filled later inside the callback.
        callWebService.execute();
    }
    /**
     * Searches all users for userName, sent upper-cased, so "smith" becomes "SMITH". The parsed
     * result replaces aryReqInfoAllUser, and a new adapter built on it goes to the search list.
     * That adapter is also kept in userAdpt for the Clear button.
     */
    public void callWebServiceForRMIAllUserRetrival(String userName) {
        String URL = "https://erp-gateway.example" + Constants.RMI_ALL_USER_URI;
        String NAMESPACE = "http://xmlns.oracle.com/bpel/mobile/GetAllRoles";
        String METHOD_NAME = "GetAllRolesREQ";
        HashMap<String, String> propertyMap = new HashMap<String, String>();
        propertyMap.put("user_name",setPref.getString("USERNAME", ""));
        propertyMap.put("notification_id",setPref.getString("NOTIFICATION_ID", ""));
        propertyMap.put("language", Utility.getLanguage(this));
        propertyMap.put("os", "ANDROID");
        propertyMap.put("device", Utility.getDeviceName());
        propertyMap.put("findtext", userName.toUpperCase());

        ProgressDialog progressDialog = new ProgressDialog(RMIUserRetrivalActivity.this);
        CallWebService callWebService = new CallWebService("GET_USERS_LIST", RMIUserRetrivalActivity.this,progressDialog,getString(R.string.please_wait), true , NAMESPACE, METHOD_NAME, URL, envelope_rmi_user_list, propertyMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject object) {
                if (object != null) {
                    try {

                        aryReqInfoAllUser = parsingUtility.parsingForRmiUserList(envelope_rmi_user_list,3);
                        if(aryReqInfoAllUser.size()>=0){
                            userAdpt = new CustomListViewAdapter(getApplicationContext(),R.layout.custom_listview_history,aryReqInfoAllUser);
                            listViewAllUserList.setAdapter(userAdpt);


                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        });
        callWebService.execute();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the action bar's up button handled below.
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Keeps a reference to the list it was built with, which is the list the ArrayAdapter itself
     * holds, so clear() on the adapter empties that same list.
     */
    public class CustomListViewAdapter extends ArrayAdapter<UserBean> {

        List<UserBean> list;

        public CustomListViewAdapter(Context context, int textViewResourceId,ArrayList<UserBean> objects) {
            super(context, textViewResourceId, objects);

            list=objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.custom_listview_rmi_user, null);
            try{
                TextView ReqUser = (TextView) v.findViewById(R.id.ReqUser);

                if(!list.get(position).getReqUserDisplay().equals("anyType{}") && !list.get(position).getReqUserDisplay().equals("") )
                    ReqUser.setText(list.get(position).getReqUserDisplay());
                else
                    ReqUser.setText("");


            }catch(Exception ex){}



            return v;
        }

    }

    /**
     * Both hooks overridden from BaseActivity return this activity.
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public Context getCurrentContext() {
        return RMIUserRetrivalActivity.this;
    }
}
