/*
 * Lets the user search for another user by name, pick one from the results and hand the current
 * notification to that user. A search sends a SOAP request, and its parsed reply becomes both the
 * result list and a new adapter. Tapping a row stores that user's name and opens a dialog where
 * the user picks delegate or transfer and must type a comment. Confirming starts
 * NetWorkCallService with the user, comment and mode, then returns to the notification list after
 * a fixed delay. The login name and notification id come from shared preferences.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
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

public class ReassignActivity extends BaseActivity {

	private ParsingUtility parsingUtility;
	/**
	 * Current search results. Row positions in the list view index straight into this list, and
	 * each reply with a body replaces it with a new list.
	 */
	private ArrayList<UserBean> aryReqInfoAllUser;
	/**
	 * One envelope is reused by every search. It is passed both to CallWebService and, once a
	 * reply arrives, to the parser, so both must see the same instance.
	 */
	private SoapSerializationEnvelope envelope_rmi_user_list;
	private EditText et_searchTicketUser;
	private Button btnClearTicketUser, btn_searchTicketUser;

	private CustomListViewAdapter userAdpt;
	private ListView listViewAllUserList;

	/**
	 * Name of the tapped user, set before the dialog opens and sent to the service as
	 * SELECTEDUSER.
	 */
	private String selectedUser = "";
	/**
	 * Mode sent as SELECTEDCB: "D" for delegate, "T" for transfer. It starts as "D" and is not
	 * reset when a new dialog opens, so it keeps the last choice made.
	 */
	private String selectedCB = "D";
	private SharedPreferences setPref;
	/**
	 * Comment box of the dialog opened most recently; it is reassigned each time a dialog is
	 * built.
	 */
	private EditText edttxt_Comment;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reassign);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Holds the login name and current notification id that both the search and the reassign
		// use.
		setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
		parsingUtility = new ParsingUtility(ReassignActivity.this);
		aryReqInfoAllUser = new ArrayList<>();

		listViewAllUserList = findViewById(R.id.listViewAllUserList);
		et_searchTicketUser = findViewById(R.id.txtsearchNameForRMI);
		btn_searchTicketUser = findViewById(R.id.btn_searchTicketUser);
		btnClearTicketUser = findViewById(R.id.btnClearTicketUser);

		envelope_rmi_user_list = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		listViewAllUserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// This works because aryReqInfoAllUser is the same list the current adapter was
				// built from.
				selectedUser = aryReqInfoAllUser.get(position).getReqUserName();
				dislayApproveRejectDialog();
			}
		});

		btn_searchTicketUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Only the untrimmed text is tested for emptiness, so a query of only spaces
					// passes this test and is then sent as an empty string after the trim. Old
					// rows are cleared and redrawn first, so they vanish while the request runs.
					if (!TextUtils.isEmpty(et_searchTicketUser.getText().toString())) {
						aryReqInfoAllUser.clear();
						// No adapter exists before the first search reply.
						if (userAdpt != null)
							userAdpt.notifyDataSetChanged();
						callWebServiceForRMIAllUserRetrival(
								et_searchTicketUser.getText().toString().trim());
					} else {
						Toast.makeText(ReassignActivity.this
								, "Kindly insert User name for Search"
								, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnClearTicketUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empties both the result list and the adapter, then makes the search box editable
				// and blank again.
				if (aryReqInfoAllUser != null)
					aryReqInfoAllUser.clear();
				if (userAdpt != null) {
					userAdpt.clear();
					userAdpt.notifyDataSetChanged();
				}
				et_searchTicketUser.setFocusableInTouchMode(true);
				et_searchTicketUser.setFocusable(true);
				et_searchTicketUser.setText("");
			}
		});

	}


	/* Web Service call setting */
	public void callWebServiceForRMIAllUserRetrival(String searchString) {

		// Builds the request from preferences and device details, then runs it asynchronously
		// behind a progress dialog. Results are handled in the callback below.
		String strServiceUrl = "https://erpmobileapp.example" + Constants.RMI_ALL_USER_URI;

		HashMap<String, String> params = new HashMap<>();
		params.put("user_name", setPref.getString("USERNAME", ""));
		params.put("notification_id", setPref.getString("NOTIFICATION_ID", ""));
		params.put("language", Utility.getLanguage(ReassignActivity.this));
		params.put("os", "ANDROID");
		params.put("device", Utility.getDeviceName());
		// The search text goes in the SOAP body as findtext, like the other values.
		params.put("findtext", searchString);

		ProgressDialog pDialog = new ProgressDialog(ReassignActivity.this);
		CallWebService ws = new CallWebService("GET_USERS_LIST", ReassignActivity.this, pDialog, getString(R.string
				.please_wait), true, "http://xmlns.oracle.com/bpel/mobile/" + "GetAllRoles", "GetAllRolesREQ",
				strServiceUrl, envelope_rmi_user_list,
				params, new CallWebService.OnAsyncRequestComplete() {
			@Override
			public void asyncResponse(SoapObject soapobject) {
				// A null reply leaves the list as the search button cleared it and keeps the old
				// adapter.
				if (soapobject != null) {
					try {
						aryReqInfoAllUser = new ArrayList<UserBean>();
						// The field now points to a new list, so a new adapter must be built on
						// it; the old adapter would still show the previous list.
						aryReqInfoAllUser =
								parsingUtility.parsingForReassignUserList(envelope_rmi_user_list);
						userAdpt = new CustomListViewAdapter(ReassignActivity.this,
								R.layout.custom_listview_history, aryReqInfoAllUser);
						listViewAllUserList.setAdapter(userAdpt);
						userAdpt.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		ws.execute();
	}

	/**
	 * Builds and shows the reassign dialog for the user held in selectedUser. Nothing is sent
	 * until the action button passes both the network check and the comment check.
	 */
	@SuppressLint("SetTextI18n")
	public void dislayApproveRejectDialog() {

		android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View dialogView = inflater.inflate(R.layout.layout_reassign_action_dilogue, null);
		edttxt_Comment = dialogView.findViewById(R.id.edttxt_Comment);
		final TextView tvHeader = dialogView.findViewById(R.id.lblAbsenceTypeHeader);
		final Button btnAction = dialogView.findViewById(R.id.btnAction);
		final Button btnCancel = dialogView.findViewById(R.id.btnCancle);
		tvHeader.setText("Do You wish to Reassign this Item?");
		btnAction.setText("Reassign");


		final RadioButton rbDelegate = dialogView.findViewById(R.id.rbDelegate);
		final RadioButton rbTransfer = dialogView.findViewById(R.id.rbTransfer);

		// The two radio buttons are toggled by hand so only one stays checked, and each click also
		// stores its mode code in selectedCB.
		rbDelegate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rbTransfer.setChecked(false);
				rbDelegate.setChecked(true);
				selectedCB = "D";
			}
		});

		rbTransfer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rbTransfer.setChecked(true);
				rbDelegate.setChecked(false);
				selectedCB = "T";
			}
		});

		dialogBuilder.setView(dialogView);

		// show() both creates and displays the dialog and returns it, so the buttons below can
		// dismiss it.
		final AlertDialog alertDialog = dialogBuilder.show();

		btnAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no network the dialog stays open and only a toast appears.
				if (Utility.checkNetworkConnection(ReassignActivity.this)) {

					// The comment must be non-blank after trimming. Otherwise the dialog stays
					// open and shows an error on the box.
					if (!TextUtils.isEmpty(edttxt_Comment.getText().toString().trim())) {
						alertDialog.dismiss();
						storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));
						startProgeressDialog(ReassignActivity.this);
						// From API 26 the service is started as a foreground service; older
						// versions use startService. Both intents carry the same four extras.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							startForegroundService(new Intent(ReassignActivity.this, NetWorkCallService.class)
									.putExtra("FOR SYNC", "REASSIGN")
									.putExtra("SELECTEDUSER", selectedUser)
									.putExtra("COMMENTS", edttxt_Comment.getText().toString())
									.putExtra("SELECTEDCB", selectedCB));
						} else {
							startService(new Intent(ReassignActivity.this, NetWorkCallService.class)
									.putExtra("FOR SYNC", "REASSIGN")
									.putExtra("SELECTEDUSER", selectedUser)
									.putExtra("COMMENTS", edttxt_Comment.getText().toString())
									.putExtra("SELECTEDCB", selectedCB));
						}
						// After a fixed 2000 ms, not after the service reports back, the progress
						// dialog closes. The notification list then opens as the root of a new
						// task, which clears this activity's task. The reassign itself continues
						// in the service.
						new Handler().postDelayed(new Runnable() {
							@Override
							public synchronized void run() {
								stopProgressDialog();
								Intent intent = new Intent(ReassignActivity.this, NotificationListActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								finish();
							}
						}, 2000);
					} else {
						edttxt_Comment.setFocusable(true);
						edttxt_Comment.setError("Field can not be empty");
					}
				} else
					makeInternetToast();

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar's up arrow simply closes this screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Gives BaseActivity this activity as the current activity, and below as the current context.
	 */
	@Override
	public Activity getCurrentActivity() {
		return this;
	}

	@Override
	public Context getCurrentContext() {
		return this;
	}

	/* Custom Adapter class to implement listView */
	public class CustomListViewAdapter extends ArrayAdapter<UserBean> {
		/**
		 * Same list reference that was given to super, so getView reads rows from the list the
		 * activity holds.
		 */
		List<UserBean> list;

		CustomListViewAdapter(Context context, int iResourceId,
							  ArrayList<UserBean> reqInfoBean) {

			super(context, iResourceId, reqInfoBean);
			list = reqInfoBean;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater)
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row view is inflated on every call; convertView is not reused.
			View mViewObj = inflater.inflate(R.layout.custom_listview_rmi_user, null);

			try {
				TextView txtReqUser = (TextView) mViewObj.findViewById(R.id.ReqUser);

				// "anyType{}", the text ksoap2 gives for an empty element, is shown as a blank
				// row, just like an empty string.
				if (!list.get(position).getReqUserDisplay().equals("anyType{}") && !list.get(position).getReqUserDisplay().equals(""))
					txtReqUser.setText(list.get(position).getReqUserDisplay());
				else
					txtReqUser.setText("");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return mViewObj;
		}
	}

}
