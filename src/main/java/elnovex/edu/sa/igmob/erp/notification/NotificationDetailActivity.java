/*
 * Shows one leave item in three swipeable tabs and lets the user act on it. On create, the
 * FROM_ACTIVITY preference picks one of two SOAP calls: a notification detail, or a past leave
 * detail looked up by absence id. Each response fills the shared static action-history and
 * attachment lists. It also drives three passes that write leave fields into the Details
 * fragment's static views. Some fields are fixed and some come from metadata rows in the local
 * database, laid out two per row. For notifications, the approval flag in the response decides
 * which floating action buttons appear. Each action hands its work to NetWorkCallService, then
 * returns to the notification list after a fixed delay.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.ActionHistoryBean;
import elnovex.edu.sa.igmob.erp.model.AttachmentItemBean;
import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;
import elnovex.edu.sa.igmob.erp.service.NetWorkCallService;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;
import elnovex.edu.sa.igmob.erp.utility.tabwithviewpager.SlidingTabLayout;
import elnovex.edu.sa.igmob.erp.utility.tabwithviewpager.adapter.TabPagerDescAdapter;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Activity that is also the click listener for all six floating action buttons. It works through
 * static view fields, so only one instance's views are live at a time.
 */
public class NotificationDetailActivity extends BaseActivity implements View.OnClickListener {
	private boolean fault = false;
	private LinearLayout linearLayoutHrDashboard, linearLayoutLogin;
	private SoapSerializationEnvelope envelope_notification_detail,
			envelope_past_leave_detail,
			envelope_entitlement_balance,
			envelope_validate_user;
	private HttpTransportSE androidHttpTransport;
	private TextView txtNotificationCount, txtNotificationList,
			txtpayslip, txtLeave, txtHrPendingRequest,
			txtNotificationIdValue,
			txtEmployeeAccrualValue;
	private RelativeLayout relativeNotificationHeader;
	private SharedPreferences.Editor editor;
	private String strFault;
	private SharedPreferences setPref;

	private Button login, btnSubmit, btnBack;
	private EditText edttxt_Comment;

	/**
	 * Static so the response callbacks and click handlers reach the same menu and buttons.
	 * onCreate rebinds them for each new instance.
	 */
	public static FloatingActionMenu actionsMenu;
	public static FloatingActionButton ok_Btn, approve_Btn, reject_Btn, submit_Btn, reasign_btn, moreinfo_Btn;

	private int Numboftabs = 3;
	private HashMap<String, String> outputParamMap = new HashMap<>();
	private int fontSizeLabel = 12, fontSizeValue = 14;
	/**
	 * Bound by NotificationDescription.onCreateView, not by the activity. The metadata passes read
	 * them, so they stay null until the Details fragment has inflated its layout.
	 */
	private static LinearLayout linearTime, linearTotalHours;
	static LinearLayout linearLayoutMain;
	static TextView txtAbsenceName, txtStartDate, txtEndDate, txtStartTime, txtEndTime, txtTotalDays, txtTotalHours;
	/**
	 * Result of the absence-type metadata lookup in getMetadata. It is replaced on each call
	 * rather than merged.
	 */
	private ArrayList<LeaveMetadataBean> aryLeaveMetadata = new ArrayList<>();
	/**
	 * Result of the absence-type-0 metadata lookups. getMetadataMainFirstHalf reads it by fixed
	 * positions 1 to 6, and getMetadataMainSecondHalf reads it from position 7 onward.
	 */
	private ArrayList<LeaveMetadataBean> aryLeaveMetadataMain = new ArrayList<>();
	private LeaveMetadataBean leaveMetadataBean = null;
	/**
	 * Holds the pending action: "Ok", "Approve", "Reject" or "Submit". onClick sets it before the
	 * dialog opens, and both the dialog text and the dialog's submit handler read it.
	 */
	private String approveOrReject = "";
	private DataBaseHelper dbHelper = null;
 	/**
 	 * Static lists shared across instances. onCreate clears them and the response handlers append
 	 * one bean per returned row, so a repeated call on the same instance appends duplicates.
 	 */
 	public static ArrayList<AttachmentItemBean> aryAttachmentList = new ArrayList<>();
	public static ArrayList<ActionHistoryBean> aryActionHistory = new ArrayList<>();
	private AttachmentItemBean attachmentItemBean = null;
	private ActionHistoryBean actionHistoryBean = null;
	private ViewPager pager;
	public static TabPagerDescAdapter TabDescAdapter;
	public static SlidingTabLayout tabs;
	public static View description;

    /**
     * {@inheritDoc}
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, or every lookup returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Installs a VM policy built with no detections, which replaces any VM-level StrictMode
		// policy set earlier in the process.
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		// This preference file carries FROM_ACTIVITY, NOTIFICATION_ID, ABSENCE_ID, USERNAME and
		// NOTIFICATION_SUBJECT. The other screens must have written these before this activity
		// starts.
		setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
		dbHelper = new DataBaseHelper(NotificationDetailActivity.this);

		/*init views*/
		txtNotificationIdValue = (TextView) findViewById(R.id.txtNotificationIdValue);
		txtEmployeeAccrualValue = (TextView) findViewById(R.id.txtEmployeeAccrualValue);
		relativeNotificationHeader = (RelativeLayout) findViewById(R.id.relativeNotificationHeader);

		// Fragment order sets pager position: 0 is Details, 1 is History, 2 is Attachments. The
		// adapter is told there are Numboftabs (3) tabs.
		List<Fragment> fragments = getFragments();
		TabDescAdapter = new TabPagerDescAdapter(getSupportFragmentManager(), NotificationDetailActivity.this, Constants.DescriptionTitles, Numboftabs, fragments);

		/*View Pager for Notification Detail(Details, History, Attachments)*/
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(TabDescAdapter);
		// With a limit of 3 and three pages, every page stays attached while the user swipes. The
		// Details fragment's static views therefore stay bound to live views.
		pager.setOffscreenPageLimit(3);
		/* View Pager*/

		/*Sliding tab layout*/
		tabs = (SlidingTabLayout) findViewById(R.id.tabs);
		tabs.setDistributeEvenly(false); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
		tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.tabsScrollColor);
			}
		});
		// Must come after the pager has its adapter, because the tab strip builds its tabs from
		// the pager's pages.
		tabs.setViewPager(pager);
		/*End sliding tab layout*/

		ok_Btn = (FloatingActionButton) findViewById(R.id.ok_btn);
		ok_Btn.setOnClickListener(this);

		approve_Btn = (FloatingActionButton) findViewById(R.id.approve_btn);
		approve_Btn.setOnClickListener(this);

		reasign_btn = (FloatingActionButton) findViewById(R.id.reasign_btn);
		reasign_btn.setOnClickListener(this);

		moreinfo_Btn = (FloatingActionButton) findViewById(R.id.more_info_btn);
		moreinfo_Btn.setOnClickListener(this);

		reject_Btn = (FloatingActionButton) findViewById(R.id.reject_btn);
		reject_Btn.setOnClickListener(this);

		submit_Btn = (FloatingActionButton) findViewById(R.id.submit_btn);
		submit_Btn.setOnClickListener(this);

		actionsMenu = (FloatingActionMenu) findViewById(R.id.multiple_actions);
		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.floatingcontainer);
		final FloatingActionMenu menu = (FloatingActionMenu) frameLayout.findViewById(R.id.multiple_actions);


		// Cleared before either web call starts, so rows from a previous detail screen do not
		// carry into this one.
		aryAttachmentList.clear();
		aryActionHistory.clear();

		actionsMenu.setIconAnimated(false);
		// Tints the container while the menu is open and makes it transparent again when it
		// closes.
		actionsMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
			@Override
			public void onMenuToggle(boolean opened) {
				if (opened) {
					frameLayout.setBackgroundColor(Color.parseColor("#a0000000"));
				} else {
					frameLayout.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});
		// While the menu is open, a tap on the dimmed container closes it and consumes the event.
		// When the menu is closed, returning false lets the touch pass through.
		frameLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (actionsMenu.isOpened()) {
					actionsMenu.close(true);
					return true;
				} else {
					return false;
				}
			}
		});

		// Exactly one request is sent, chosen by the caller's FROM_ACTIVITY value. For any other
		// value, including a missing one, no request is sent and the tabs stay empty.
		if (setPref.getString("FROM_ACTIVITY", "").equals("NOTIFICATION")) {
			relativeNotificationHeader.setVisibility(View.VISIBLE);
			getSupportActionBar().setTitle("Notification Detail");
			callWebServiceForLeaveNotificationDetail(setPref.getString("NOTIFICATION_ID", ""));// Notification Details
		} else if (setPref.getString("FROM_ACTIVITY", "").equals("PAST_LEAVE")) {
			relativeNotificationHeader.setVisibility(View.GONE);
			getSupportActionBar().setTitle("Leave History");
			callWebServiceForPastLeaveDetail(setPref.getString("ABSENCE_ID", ""));
		}
	}


	@Override
	public void onClick(View v) {
		// Ok acts at once. Approve, Reject and Submit only set the mode and open the confirmation
		// dialog. Reassign and more-info open their own screens.
		switch (v.getId()) {
			case R.id.ok_btn:
				// With no connection, only a toast is shown and nothing is stored or sent.
				if (Utility.checkNetworkConnection(this)) {
					storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));
					startProgeressDialog(this);
					// From API 26 on, a service started while the app is not in the foreground
					// must be launched with startForegroundService. Older releases use
					// startService.
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						this.startForegroundService(new Intent(this, NetWorkCallService.class).putExtra("FOR SYNC", "OK"));
					} else {
						startService(new Intent(this, NetWorkCallService.class).putExtra("FOR SYNC", "OK"));
					}
					approveOrReject = "Ok";
					// The return to the list runs after a fixed 2000 ms on the main thread and
					// does not wait for the service to finish. NEW_TASK with CLEAR_TASK makes the
					// list the only activity in a fresh task, which also removes this one.
					new Handler().postDelayed(new Runnable() {
						@Override
						public synchronized void run() {
							stopProgressDialog();
							Intent i = new Intent(NotificationDetailActivity.this, NotificationListActivity.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(i);
							finish();
						}
					}, 2000);
				} else {
					makeInternetToast();
				}
				break;

			case R.id.approve_btn:
				approveOrReject = "Approve";
				dislayApproveRejectDialog();
				break;

			case R.id.reject_btn:
				approveOrReject = "Reject";
				dislayApproveRejectDialog();
				break;

			case R.id.submit_btn:
				approveOrReject = "Submit";
				dislayApproveRejectDialog();
				break;

			case R.id.reasign_btn:
				startActivity(new Intent(NotificationDetailActivity.this, ReassignActivity.class));
				break;
			case R.id.more_info_btn:
				startActivity(new Intent(getApplicationContext(), RMIUserRetrivalActivity.class));
				break;

			default:
				break;
		}
		// Runs after every case, including those that only opened a dialog or another screen, so
		// the menu never stays open.
		actionsMenu.close(true);
	}

	/**
	 * Builds the confirmation dialog for the action in approveOrReject. The header and button text
	 * follow that value, and any other value leaves the layout's defaults. Each call inflates a
	 * new view and reassigns edttxt_Comment, so the handlers read the comment box of the most
	 * recent dialog.
	 */
	public void dislayApproveRejectDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(NotificationDetailActivity.this);
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = li.inflate(R.layout.layout_approve_action_dilogue, null);

		edttxt_Comment = (EditText) convertView.findViewById(R.id.edttxt_Comment);
		TextView lblAbsenceTypeHeader = (TextView) convertView.findViewById(R.id.lblAbsenceTypeHeader);
		Button btnSubmit = (Button) convertView.findViewById(R.id.btnAction);
		Button btnCancle = (Button) convertView.findViewById(R.id.btnCancle);

		if (approveOrReject.equals("Approve")) {
			lblAbsenceTypeHeader.setText("Do You wish to Approve this Item?");
			btnSubmit.setText("Approve");

		}
		else if (approveOrReject.equals("Reject")) {
			btnSubmit.setText("Reject");
			lblAbsenceTypeHeader.setText("Do You wish to Reject this Item?");
		}
		else if (approveOrReject.equals("Submit")) {
			btnSubmit.setText("Submit");
			lblAbsenceTypeHeader.setText("Do You wish to Submit this Item?");
		}
		builder.setView(convertView);

		// builder.show() both creates and displays the dialog. Its handle is kept so the click
		// handlers can dismiss it.
		final AlertDialog alertDialog = builder.show();

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches on the mode at click time. Approve accepts an empty comment, while
				// Reject and Submit need a non-blank trimmed comment. The trimmed comment is sent
				// to the service as the DATA extra, along with FOR SYNC set to APPROVED, REJECTED
				// or SUBMIT.
				switch (approveOrReject) {
					case "Approve":
						if (Utility.checkNetworkConnection(NotificationDetailActivity.this)) {
							alertDialog.dismiss();
							storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));
							startProgeressDialog(NotificationDetailActivity.this);
							if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								NotificationDetailActivity.this.startForegroundService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "APPROVED").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
							} else {
								NotificationDetailActivity.this.startService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "APPROVED").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
							}
							new Handler().postDelayed(new Runnable() {
								@Override
								public synchronized void run() {
									stopProgressDialog();
									Intent i = new Intent(NotificationDetailActivity.this, NotificationListActivity.class);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									startActivity(i);
									finish();
								}
							}, 2000);
						} else {
							makeInternetToast();
						}
						break;
					case "Reject":
						if (Utility.checkNetworkConnection(NotificationDetailActivity.this)) {
							// A comment of only spaces trims to "" and is refused like an empty
							// one. The dialog stays open and no service is started.
							if (!TextUtils.isEmpty(edttxt_Comment.getText().toString().trim())) {
								alertDialog.dismiss();
								storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));
								startProgeressDialog(NotificationDetailActivity.this);
								if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									NotificationDetailActivity.this.startForegroundService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "REJECTED").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
								} else {
									NotificationDetailActivity.this.startService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "REJECTED").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
								}
								new Handler().postDelayed(new Runnable() {
									@Override
									public synchronized void run() {
										stopProgressDialog();
										Intent i = new Intent(NotificationDetailActivity.this, NotificationListActivity.class);
										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										startActivity(i);
										finish();
									}
								}, 2000);
							} else {
								// Puts the error on the field and focuses it so the user can type
								// the required comment without reopening the dialog.
								edttxt_Comment.setFocusable(true);
								edttxt_Comment.setError("Field can not be empty");
								edttxt_Comment.requestFocus();
							}
						} else {
							makeInternetToast();
						}
						break;
					case "Submit":
						if (Utility.checkNetworkConnection(NotificationDetailActivity.this)) {
							if (!TextUtils.isEmpty(edttxt_Comment.getText().toString().trim())) {
								alertDialog.dismiss();
								storeNotificationActionIds(setPref.getString("NOTIFICATION_ID", ""));
								startProgeressDialog(NotificationDetailActivity.this);
								if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
									NotificationDetailActivity.this.startForegroundService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "SUBMIT").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
								} else {
									NotificationDetailActivity.this.startService(new Intent(NotificationDetailActivity.this, NetWorkCallService.class).putExtra("FOR SYNC", "SUBMIT").putExtra("DATA", edttxt_Comment.getText().toString().trim()));
								}
								new Handler().postDelayed(new Runnable() {
									@Override
									public synchronized void run() {
										stopProgressDialog();
										Intent i = new Intent(NotificationDetailActivity.this, NotificationListActivity.class);
										i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										startActivity(i);
										finish();
									}
								}, 2000);
							} else {
								edttxt_Comment.setFocusable(true);
								edttxt_Comment.setError("Field can not be empty");
								edttxt_Comment.requestFocus();
							}
						} else {
							makeInternetToast();
						}
						break;
				}

			}
		});
		// Cancel only closes the dialog. approveOrReject keeps its last value until the next
		// button press overwrites it.
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Details tab. It is static so the framework can recreate it without an outer activity
	 * instance. Its only job is to inflate the layout and publish its views through the activity's
	 * static fields.
	 */
	public static class NotificationDescription extends Fragment {
		public NotificationDescription() {
			/* Required empty public constructor */
		}
		/**
		 * Returns a new fragment with an empty argument bundle. All content reaches it later
		 * through the static view fields.
		 */
		public static NotificationDescription newInstance(String title) {
			NotificationDescription fragment = new NotificationDescription();
			Bundle args = new Bundle(1);
			fragment.setArguments(args);
			return fragment;
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			/* Inflate the layout for this fragment*/
			description = inflater.inflate(R.layout.fragment_notification_description, container, false);
			// Each lookup overwrites the activity-level static fields. A re-created view therefore
			// redirects later writes to the new views, and rows already added to the old
			// linearLayoutMain are not copied over.
			linearTime = (LinearLayout) description.findViewById(R.id.linearTime);
			linearTotalHours = (LinearLayout) description.findViewById(R.id.linearTotalHours);

			txtAbsenceName = (TextView) description.findViewById(R.id.txtAbsenceName);
			txtStartDate = (TextView) description.findViewById(R.id.txtStartDate);
			txtEndDate = (TextView) description.findViewById(R.id.txtEndDate);
			txtStartTime = (TextView) description.findViewById(R.id.txtStartTime);
			txtEndTime = (TextView) description.findViewById(R.id.txtEndTime);
			txtTotalDays = (TextView) description.findViewById(R.id.txtTotalDays);
			txtTotalHours = (TextView) description.findViewById(R.id.txtTotalHours);

			linearLayoutMain = (LinearLayout) description.findViewById(R.id.linearLayoutMain);

			return description;
		}
	}

	/**
	 * The list is built fresh for each adapter. Its positions must match the titles the adapter
	 * receives.
	 */
	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();
		fList.add(NotificationDescription.newInstance("Details"));
		fList.add(NotificationHistory.newInstance("History"));
		fList.add(NotificationAttachment.newInstance("Attachments"));
		return fList;
	}

	@Override
	public void onBackPressed() {
		finish();
		finish();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Uses the platform FragmentManager. The Up button finishes the activity only when
				// that manager has no back-stack entries, and it returns true either way, so the
				// superclass never sees the home item.
				if (getFragmentManager().getBackStackEntryCount() == 0) {
					this.finish();
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/*========================================================================================================
	======================= CALL WEBSERVICE FOR NOTIFICATION DETAIL ========================================
	====================================================================================================*/

	public void callWebServiceForLeaveNotificationDetail(String str_Notification_Id) {
        // The endpoint is the fixed host joined with the notification-detail path from Constants.
        String URL = "https://erpmobileapp.example" + Constants.NOTIFICATION_DETAIL_URI;
		/*------------------------- SEND INPUT PARAMETERS VALUE AS A HASH MAP -----------------------*/
		HashMap<String, String> inputParamMap = new HashMap<>();
		// The service receives the same stored username twice, under "username" and "user_name". A
		// missing preference sends "".
		inputParamMap.put("username", setPref.getString("USERNAME", ""));
		inputParamMap.put("language", Utility.getLanguage(NotificationDetailActivity.this));
		inputParamMap.put("os", "ANDROID");
		inputParamMap.put("device", Utility.getDeviceName());
		inputParamMap.put("notification_id", str_Notification_Id);
		inputParamMap.put("user_name", setPref.getString("USERNAME", ""));
		inputParamMap.put("in_extra1", "");
		inputParamMap.put("in_extra2", "");
		inputParamMap.put("in_extra3", "");
		/*----------------------------------------------------------------------------------------*/

		envelope_notification_detail = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// A new dialog is created per request and handed to CallWebService, which uses it together
		// with the please_wait text and Constants.IS_PROGRESS_DIALOG_HIDE.
		ProgressDialog progressDialog = new ProgressDialog(this);
		// The two string arguments after the dialog settings are the SOAP namespace and request
		// element. The callback runs when the asynchronous request completes, and it reads the
		// envelope field rather than its output argument.
		CallWebService callWebService = new CallWebService("GET_NOTIFICATION_DETAIL", this, progressDialog, getString(R.string.please_wait), Constants.IS_PROGRESS_DIALOG_HIDE
				, "http://xmlns.oracle.com/bpel/mobile/GetNotDetails", "GetNotDetailsREQ", URL, envelope_notification_detail, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
			@Override
			@SuppressLint("SetTextI18n")
			public void asyncResponse(SoapObject output) {
				// Parsing runs only in the ClassCastException branch below, that is, when
				// getResponse() does not yield a single SoapObject. The whole body is then read
				// from bodyIn.
				try {
					SoapObject responseObj = (SoapObject) envelope_notification_detail.getResponse();
				} catch (ClassCastException e) {
					SoapObject soapObject = (SoapObject) envelope_notification_detail.bodyIn;
					// Any missing container or an empty response throws inside this branch. The
					// throw is not caught by the sibling catch clauses and leaves this callback,
					// so any rows added before it stay in the lists.
					SoapObject action_arrayRESP = (SoapObject) soapObject.getProperty("action_arrayRESP");
					SoapObject action_arrayRESPSub =(SoapObject) action_arrayRESP.getProperty("action_arrayRESPSub"); //inner
					// Each child of action_arrayRESPSub is one history row. Its H_ fields are
					// copied into a new bean and appended to the shared history list.
					for (int i = 0; i < action_arrayRESPSub.getPropertyCount(); i++) {//rows
						SoapObject actionListOuterRow = (SoapObject) action_arrayRESPSub.getProperty(i);
						actionHistoryBean = new ActionHistoryBean();
						actionHistoryBean.setSequence(Utility.parseAtribute(actionListOuterRow, "H_SEQUENCE"));
						actionHistoryBean.setNotificationId(Utility.parseAtribute(actionListOuterRow, "H_NOTIFICATION_ID"));
						actionHistoryBean.setFromRole(Utility.parseAtribute(actionListOuterRow, "H_FROM_ROLE"));
						actionHistoryBean.setFromUser(Utility.parseAtribute(actionListOuterRow, "H_FROM_USER"));
						actionHistoryBean.setToRole(Utility.parseAtribute(actionListOuterRow, "H_TO_ROLE"));
						actionHistoryBean.setToUser(Utility.parseAtribute(actionListOuterRow, "H_TO_USER"));
						actionHistoryBean.setAction(Utility.parseAtribute(actionListOuterRow, "H_ACTION"));
						actionHistoryBean.setComment(Utility.parseAtribute(actionListOuterRow, "H_COMMENT"));
						actionHistoryBean.setActionDate(Utility.parseAtribute(actionListOuterRow, "H_ACTION_DATE"));
						aryActionHistory.add(actionHistoryBean);
					}

					// Attachments follow the same two-level shape as the history: a container, an
					// inner array, then one row per attachment.
					SoapObject attachment_arrayRESP = (SoapObject) soapObject.getProperty("attachment_arrayRESP");
					SoapObject attachment_arrayRESPSub = (SoapObject) attachment_arrayRESP.getProperty("attachment_arrayRESPSub");
					for (int i = 0; i < attachment_arrayRESPSub.getPropertyCount(); i++) {
						SoapObject attachmentListOuterRow = (SoapObject) attachment_arrayRESPSub.getProperty(i);
						attachmentItemBean = new AttachmentItemBean();
						attachmentItemBean.setTitle(Utility.parseAtribute(attachmentListOuterRow, "title"));
						attachmentItemBean.setDescription(Utility.parseAtribute(attachmentListOuterRow, "description"));
						attachmentItemBean.setFileName(Utility.parseAtribute(attachmentListOuterRow, "file_name"));
						attachmentItemBean.setFileContentType(Utility.parseAtribute(attachmentListOuterRow, "file_content_type"));
						attachmentItemBean.setFileId(Utility.parseAtribute(attachmentListOuterRow, "file_id"));
						aryAttachmentList.add(attachmentItemBean);
					}

					// The three passes run in a fixed order. The first writes the fixed Details
					// fields, and the next two append rows to linearLayoutMain, so the
					// type-specific rows appear above the general trailing rows.
					getMetadataMainFirstHalf(soapObject);

					getMetadata(soapObject);
					getMetadataMainSecondHalf(soapObject);

					// The header is set only for a non-empty flag, matched case-insensitively. "F"
					// appends "(FYI)" to the id and "A" shows the plain id. Either one becomes
					// "(Info Requested)" when the stored subject contains "More Information
					// Requested".
					if (!TextUtils.isEmpty(Utility.parseAtribute(soapObject, "p_appr_type_flag"))) {
						if(Utility.parseAtribute(soapObject, "p_appr_type_flag").equalsIgnoreCase("F")) {
							if (setPref.getString("NOTIFICATION_SUBJECT", "").contains("More Information Requested"))
								txtNotificationIdValue.setText(Utility.parseAtribute(soapObject, "p_not_id")+ " (Info Requested)");
							else
								txtNotificationIdValue.setText(Utility.parseAtribute(soapObject, "p_not_id")+ " (FYI)");
							txtEmployeeAccrualValue.setText(Utility.parseAtribute(soapObject, "leave_balance"));
						}
						else if(Utility.parseAtribute(soapObject, "p_appr_type_flag").equalsIgnoreCase("A")) {
							if(setPref.getString("NOTIFICATION_SUBJECT", "").contains("More Information Requested"))
								txtNotificationIdValue.setText(Utility.parseAtribute(soapObject, "p_not_id")+ " (Info Requested)");
							else
								txtNotificationIdValue.setText(Utility.parseAtribute(soapObject, "p_not_id"));
							txtEmployeeAccrualValue.setText(Utility.parseAtribute(soapObject, "leave_balance"));
						}
					}
					// Unlike the header block, buttons use case-sensitive equals. A lower-case "f"
					// or "a" updates the header but shows no buttons, and any other flag leaves
					// them all in their layout state.
					if (Utility.parseAtribute(soapObject, "p_appr_type_flag").equals("F")) {
						actionsMenu.setVisibility(View.VISIBLE);
						ok_Btn.setVisibility(View.VISIBLE);

					} else if (Utility.parseAtribute(soapObject, "p_appr_type_flag").equals("A")) {
						// An "A" item whose subject asks for more information offers only Submit.
						// Otherwise the user gets reassign, approve, reject and more-info.
						if(setPref.getString("NOTIFICATION_SUBJECT" , "").contains("More Information Requested")) {
							submit_Btn.setVisibility(View.VISIBLE);
							actionsMenu.setVisibility(View.VISIBLE);
						} else {
							reasign_btn.setVisibility(View.VISIBLE);
							approve_Btn.setVisibility(View.VISIBLE);
							reject_Btn.setVisibility(View.VISIBLE);
							moreinfo_Btn.setVisibility(View.VISIBLE);
							actionsMenu.setVisibility(View.VISIBLE);
						}
					}

				} catch (SoapFault soapFault) {
					// SoapFault and other exceptions are only printed. The screen then keeps
					// whatever was filled before the failure.
					soapFault.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Starts the request asynchronously; the method returns before any response arrives.
		callWebService.execute();
	}

	/**
	 * Fills the fixed Details fields from the absence-type-0 metadata rows. Position 1 gives the
	 * response key for the start date, 2 for the end date, 3 for the start time, 4 for the end
	 * time, 5 for total days and 6 for total hours. Position 0 is not read, and the absence name
	 * comes from ATTRIBUTE_CATEGORY directly.
	 */
	public void getMetadataMainFirstHalf(SoapObject soapObject) {

		try {
                 aryLeaveMetadataMain.clear();
			String absenceTypeId = "0";
			String whereCol = "BY_LEAVE_ID";
			// The lookup result replaces the list, so the clear above affects only the previous
			// list object.
			aryLeaveMetadataMain = dbHelper.getLeaveMetadataDetail(new String[]{absenceTypeId}, whereCol);

			txtAbsenceName.setText(Utility.parseAtribute(soapObject, "ATTRIBUTE_CATEGORY"));
			// Fewer than 7 rows makes a get() throw. The catch below then leaves every later field
			// in this method unset.
			txtStartDate.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(1).getOutParam()));
			txtEndDate.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(2).getOutParam()));
			txtStartTime.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(3).getOutParam()));
			txtEndTime.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(4).getOutParam()));

			// "H" marks an hourly absence: the time and total-hours sections are shown and filled
			// from position 6. Any other value fills only total days from position 5, and the hour
			// sections keep their layout visibility.
			if (Utility.parseAtribute(soapObject, "P_H_OR_D").equals("H")) {
				linearTime.setVisibility(View.VISIBLE);
				linearTotalHours.setVisibility(View.VISIBLE);
				txtTotalHours.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(6).getOutParam()));
			} else {
				txtTotalDays.setText(Utility.parseAtribute(soapObject, aryLeaveMetadataMain.get(5).getOutParam()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a two-column grid of fields whose metadata rows match the response's
	 * ABSENCE_ATTENDANCE_TYPE_ID. The rows are filtered first, so blank values leave no gaps.
	 */
	public void getMetadata(SoapObject soapObject) {
		ArrayList<LeaveMetadataBean> aryMetadataFinal = new ArrayList<>();
		aryLeaveMetadata.clear();
		String absenceTypeId = Utility.parseAtribute(soapObject, "ABSENCE_ATTENDANCE_TYPE_ID");
		String whereCol = "BY_LEAVE_ID";
		// An absent type id is looked up as given. The grid is then just whatever rows the
		// database returns for that key, possibly none.
		aryLeaveMetadata = dbHelper.getLeaveMetadataDetail(new String[]{absenceTypeId}, whereCol);

		// Keeps only rows whose out-param key has a non-empty value in the response, preserving
		// database order.
		for (int i = 0; i < aryLeaveMetadata.size(); i++) {
			leaveMetadataBean = new LeaveMetadataBean();
			leaveMetadataBean = aryLeaveMetadata.get(i);
			if (Utility.parseAtribute(soapObject, leaveMetadataBean.getOutParam()).length() != 0) {
				aryMetadataFinal.add(leaveMetadataBean);
			}
		}
		for (int i = 0; i < aryMetadataFinal.size(); i++) {
			leaveMetadataBean = new LeaveMetadataBean();
			leaveMetadataBean = aryMetadataFinal.get(i);

			// Each even index starts a row and takes the next item as its second column. For 5
			// kept items, rows hold items 0 and 1, then 2 and 3, then 4 alone, because at i = 4
			// the check i + 1 != 5 fails.
			if (i % 2 == 0) {
				LinearLayout linearRow = new LinearLayout(this);
				linearRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linearRow.setOrientation(LinearLayout.HORIZONTAL);
				// Weight sum 2 with each column at weight 1 splits the row in half. Margins are in
				// pixels, and text sizes use setTextSize's default unit, scaled pixels.
				linearRow.setWeightSum(2f);

				//1st column
				LinearLayout llc1 = new LinearLayout(this);
				LinearLayout.LayoutParams llc1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				llc1.setLayoutParams(llc1Params);
				llc1.setOrientation(LinearLayout.VERTICAL);
				llc1.setWeightSum(2f);

				LinearLayout.LayoutParams llc1TitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				llc1TitleParams.weight = 1f;
				llc1TitleParams.setMargins(5, 5, 5, 5);
				TextView txtTitle = new TextView(this);
				txtTitle.setLayoutParams(llc1TitleParams);
				txtTitle.setText(leaveMetadataBean.getLabelEng());
				txtTitle.setTextSize(fontSizeLabel);
				txtTitle.setTextColor(getResources().getColor(R.color.gray_text));

				LinearLayout.LayoutParams llc1ValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				llc1ValueParams.weight = 1f;
				llc1ValueParams.setMargins(5, 5, 5, 5);
				TextView txtValue = new TextView(this);
				txtValue.setLayoutParams(llc1ValueParams);
				txtValue.setTypeface(txtValue.getTypeface(), Typeface.BOLD);
				txtValue.setText(Utility.parseAtribute(soapObject, leaveMetadataBean.getOutParam()));
				txtValue.setTextSize(fontSizeValue);
				txtValue.setTextColor(getResources().getColor(R.color.black));
				llc1.addView(txtTitle);
				llc1.addView(txtValue);
				linearRow.addView(llc1);

				//2nd column
				if ((i + 1) != aryMetadataFinal.size()) {
					// Second column: its title is right-aligned and its value has a 10-pixel left
					// margin, so it reads apart from the first column.
					leaveMetadataBean = new LeaveMetadataBean();
					leaveMetadataBean = aryMetadataFinal.get(i + 1);

					LinearLayout llc2 = new LinearLayout(this);
					LinearLayout.LayoutParams llc2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
					llc2.setLayoutParams(llc2Params);
					llc2.setOrientation(LinearLayout.VERTICAL);
					llc2.setWeightSum(2f);

					LinearLayout.LayoutParams llc2TitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					llc2TitleParams.setMargins(5, 5, 5, 5);
					TextView txtTitle2 = new TextView(this);
					txtTitle2.setLayoutParams(llc2TitleParams);
					txtTitle2.setGravity(Gravity.RIGHT);
					txtTitle2.setText(leaveMetadataBean.getLabelEng());
					txtTitle2.setTextSize(fontSizeLabel);
					txtTitle2.setTextColor(getResources().getColor(R.color.gray_text));

					LinearLayout.LayoutParams llc2ValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					llc2ValueParams.setMargins(10, 5, 5, 5);
					TextView txtValue2 = new TextView(this);
					txtValue2.setLayoutParams(llc2ValueParams);
					txtValue2.setTypeface(txtValue2.getTypeface(), Typeface.BOLD);
					txtValue2.setText(Utility.parseAtribute(soapObject, leaveMetadataBean.getOutParam()));
					txtValue2.setTextSize(fontSizeValue);
					txtValue2.setTextColor(getResources().getColor(R.color.black));

					llc2.addView(txtTitle2);
					llc2.addView(txtValue2);
					linearRow.addView(llc2);
				}

				// Rows are appended to any already in linearLayoutMain, so each call adds more
				// rows and does not replace them.
				linearLayoutMain.addView(linearRow);
			}
		}
	}

	/**
	 * Appends a second grid from the absence-type-0 rows returned for the
	 * "BY_LEAVE_ID_INCLUDE_SEQ_17" query. Positions 0 to 6 are skipped because
	 * getMetadataMainFirstHalf already shows them as fixed fields.
	 */
	public void getMetadataMainSecondHalf(SoapObject soapObject) {
		ArrayList<LeaveMetadataBean> aryMetadataFinal = new ArrayList<>();
		aryLeaveMetadataMain.clear();

		String absenceTypeId = "0";
		String whereCol = "BY_LEAVE_ID_INCLUDE_SEQ_17";
		aryLeaveMetadataMain = dbHelper.getLeaveMetadataDetail(new String[]{absenceTypeId}, whereCol);
		// With fewer than 8 rows the loop body never runs and nothing is added.
		for (int i = 7; i < aryLeaveMetadataMain.size(); i++) {
			// Only for absence type id 4062, the row with out-param Attribute2 and label "Pre Rest
			// Day Start Date" is dropped.
			if (Utility.parseAtribute(soapObject, "ABSENCE_ATTENDANCE_TYPE_ID").equals("4062")) {
				if (aryLeaveMetadataMain.get(i).getOutParam().equals("Attribute2") && aryLeaveMetadataMain.get(i).getLabelEng().equals("Pre Rest Day Start Date")) {
					continue;
				}
			}
			leaveMetadataBean = new LeaveMetadataBean(); // fresh
			leaveMetadataBean = aryLeaveMetadataMain.get(i);

			// Position 16 is shown only when the response has a non-empty out_extra1. Its bean's
			// out-param is changed to "out_extra1" in place on the returned list object, so the
			// value and its label come from that key.
			if(i==16) {
				 if (Utility.parseAtribute(soapObject, "out_extra1").length() != 0) {
					leaveMetadataBean.setOutParam("out_extra1");
					 aryMetadataFinal.add(leaveMetadataBean);
				}
			} else {
				if (Utility.parseAtribute(soapObject,leaveMetadataBean.getOutParam()).length() != 0) {
					aryMetadataFinal.add(leaveMetadataBean);
				}
			}
		}
		// Same pairing as in getMetadata: even indices open a row and an odd count leaves the last
		// row with one column.
		for (int i = 0; i < aryMetadataFinal.size(); i++) {
			leaveMetadataBean = new LeaveMetadataBean();
			leaveMetadataBean = aryMetadataFinal.get(i);

			if (i % 2 == 0) {
				LinearLayout linearRow = new LinearLayout(this);
				linearRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				linearRow.setOrientation(LinearLayout.HORIZONTAL);
				linearRow.setWeightSum(2f);

				//1st column
				LinearLayout llc1 = new LinearLayout(this);
				LinearLayout.LayoutParams llc1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				llc1.setLayoutParams(llc1Params);
				llc1.setOrientation(LinearLayout.VERTICAL);
				llc1.setWeightSum(2f);

				LinearLayout.LayoutParams llc1TitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				llc1TitleParams.weight = 1f;
				llc1TitleParams.setMargins(5, 5, 5, 5);
				TextView txtTitle = new TextView(this);
				txtTitle.setLayoutParams(llc1TitleParams);
				txtTitle.setText(leaveMetadataBean.getLabelEng());
				txtTitle.setTextSize(fontSizeLabel);
				txtTitle.setTextColor(getResources().getColor(R.color.gray_text));

				LinearLayout.LayoutParams llc1ValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				llc1ValueParams.weight = 1f;
				llc1ValueParams.setMargins(5, 5, 5, 5);
				TextView txtValue = new TextView(this);
				txtValue.setLayoutParams(llc1ValueParams);
				txtValue.setTypeface(txtValue.getTypeface(), Typeface.BOLD);
				txtValue.setText(Utility.parseAtribute(soapObject, leaveMetadataBean.getOutParam()));
				txtValue.setTextSize(fontSizeValue);
				txtValue.setTextColor(getResources().getColor(R.color.black));
				llc1.addView(txtTitle);
				llc1.addView(txtValue);
				linearRow.addView(llc1);

				//2nd column
				if ((i + 1) != aryMetadataFinal.size()) {
					// The right-hand column takes item i + 1. The next loop step at an odd index
					// is skipped by the even check, so no item is drawn twice.
					leaveMetadataBean = new LeaveMetadataBean();
					leaveMetadataBean = aryMetadataFinal.get(i + 1);

					LinearLayout llc2 = new LinearLayout(this);
					LinearLayout.LayoutParams llc2Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
					llc2.setLayoutParams(llc2Params);
					llc2.setOrientation(LinearLayout.VERTICAL);
					llc2.setWeightSum(2f);

					LinearLayout.LayoutParams llc2TitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					llc2TitleParams.setMargins(5, 5, 5, 5);
					TextView txtTitle2 = new TextView(this);
					txtTitle2.setLayoutParams(llc2TitleParams);
					txtTitle2.setGravity(Gravity.RIGHT);
					txtTitle2.setText(leaveMetadataBean.getLabelEng());
					txtTitle2.setTextSize(fontSizeLabel);
					txtTitle2.setTextColor(getResources().getColor(R.color.gray_text));

					LinearLayout.LayoutParams llc2ValueParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					llc2ValueParams.setMargins(10, 5, 5, 5);
					TextView txtValue2 = new TextView(this);
					txtValue2.setLayoutParams(llc2ValueParams);
					txtValue2.setTypeface(txtValue2.getTypeface(), Typeface.BOLD);
					txtValue2.setText(Utility.parseAtribute(soapObject, leaveMetadataBean.getOutParam()));
					txtValue2.setTextSize(fontSizeValue);
					txtValue2.setTextColor(getResources().getColor(R.color.black));

					llc2.addView(txtTitle2);
					llc2.addView(txtValue2);
					linearRow.addView(llc2);
				}

				// Added after getMetadata's rows, so these fields appear at the bottom of the
				// Details tab.
				linearLayoutMain.addView(linearRow);
			}
		}
	}

	/*========================================================================================================
================= CALL WEBSERVICE FOR PAST LEAVE DETAIL =================================================
====================================================================================================*/
	public void callWebServiceForPastLeaveDetail(String absenceId) {

        // The endpoint is the same fixed host joined with the past-leave path from Constants.
        String URL = "https://erpmobileapp.example" + Constants.PAST_LEAVE_DETAIL_URI;
		HashMap<String, String> inputParamMap = new HashMap<>();
		inputParamMap.put("username", setPref.getString("USERNAME", ""));
		inputParamMap.put("language", Utility.getLanguage(NotificationDetailActivity.this));
		inputParamMap.put("os", "ANDROID");
		inputParamMap.put("device", Utility.getDeviceName());
		// The absence id comes from the ABSENCE_ID preference. The username goes out three times:
		// as "username", "in_extra1" and "user_name".
		inputParamMap.put("Attribute_id", absenceId);
		inputParamMap.put("in_extra1", setPref.getString("USERNAME", ""));
		inputParamMap.put("in_extra2", "");
		inputParamMap.put("in_extra3", "");

		inputParamMap.put("user_name", setPref.getString("USERNAME", ""));

		/*------------------------------------------------------------------------------------------*/

		envelope_past_leave_detail = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		ProgressDialog progressDialog = new ProgressDialog(this);
		CallWebService callWebService = new CallWebService("GET_PAST_LEAVE_DETAIL", this, progressDialog, getString(R.string.please_wait), Constants.IS_PROGRESS_DIALOG_HIDE
				, "http://xmlns.oracle.com/bpel/mobile/GetPastleaveDetail", "GetPastleaveDetailREQ", URL, envelope_past_leave_detail, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
			@Override
			public void asyncResponse(SoapObject output) {

				// Unlike the notification call, this handler does nothing when CallWebService
				// passes a null output.
				if (output != null) {
					try {
						SoapObject responseObj = (SoapObject) envelope_past_leave_detail.getResponse();
					} catch (ClassCastException e) {
						// The order here is the reverse of the notification path: the Details
						// fields and grids are filled before the history and attachment lists. A
						// missing list container therefore still leaves the Details tab filled.
						SoapObject soapObject = (SoapObject) envelope_past_leave_detail.bodyIn;

						// No approval flag is read on this path, so the action buttons stay in
						// their layout state and the notification header stays hidden.
						getMetadataMainFirstHalf(soapObject);

						getMetadata(soapObject);
						getMetadataMainSecondHalf(soapObject);

						// Same row mapping as the notification handler: one bean per child of the
						// inner array, appended to the shared static list.
						SoapObject action_arrayRESP = (SoapObject) soapObject.getProperty("action_arrayRESP");
						SoapObject action_arrayRESPSub = (SoapObject) action_arrayRESP.getProperty("action_arrayRESPSub"); //inner
						for (int i = 0; i < action_arrayRESPSub.getPropertyCount(); i++) {//rows
							SoapObject actionListOuterRow = (SoapObject) action_arrayRESPSub.getProperty(i);
							actionHistoryBean = new ActionHistoryBean();
							actionHistoryBean.setSequence(Utility.parseAtribute(actionListOuterRow, "H_SEQUENCE"));
							actionHistoryBean.setNotificationId(Utility.parseAtribute(actionListOuterRow, "H_NOTIFICATION_ID"));
							actionHistoryBean.setFromRole(Utility.parseAtribute(actionListOuterRow, "H_FROM_ROLE"));
							actionHistoryBean.setFromUser(Utility.parseAtribute(actionListOuterRow, "H_FROM_USER"));
							actionHistoryBean.setToRole(Utility.parseAtribute(actionListOuterRow, "H_TO_ROLE"));
							actionHistoryBean.setToUser(Utility.parseAtribute(actionListOuterRow, "H_TO_USER"));
							actionHistoryBean.setAction(Utility.parseAtribute(actionListOuterRow, "H_ACTION"));
							actionHistoryBean.setComment(Utility.parseAtribute(actionListOuterRow, "H_COMMENT"));
							actionHistoryBean.setActionDate(Utility.parseAtribute(actionListOuterRow, "H_ACTION_DATE"));
							aryActionHistory.add(actionHistoryBean);
						}

						SoapObject attachment_arrayRESP = (SoapObject) soapObject.getProperty("attachment_arrayRESP");
						SoapObject attachment_arrayRESPSub = (SoapObject) attachment_arrayRESP.getProperty("attachment_arrayRESPSub");
						for (int i = 0; i < attachment_arrayRESPSub.getPropertyCount(); i++) {
							SoapObject attachmentListOuterRow = (SoapObject) attachment_arrayRESPSub.getProperty(i);
							attachmentItemBean = new AttachmentItemBean();
							attachmentItemBean.setTitle(Utility.parseAtribute(attachmentListOuterRow, "title"));
							attachmentItemBean.setDescription(Utility.parseAtribute(attachmentListOuterRow, "description"));
							attachmentItemBean.setFileName(Utility.parseAtribute(attachmentListOuterRow, "file_name"));
							attachmentItemBean.setFileContentType(Utility.parseAtribute(attachmentListOuterRow, "file_content_type"));
							attachmentItemBean.setFileId(Utility.parseAtribute(attachmentListOuterRow, "file_id"));
							aryAttachmentList.add(attachmentItemBean);
						}
					} catch (SoapFault soapFault) {
						soapFault.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Runs asynchronously like the notification request. The tabs show nothing until the
		// callback fills them.
		callWebService.execute();
	}

	/**
	 * Both overrides return this activity, giving the base class its Activity and Context.
	 */
	@Override
	public Activity getCurrentActivity() {
		return this;
	}

	@Override
	public Context getCurrentContext() {
		return this;
	}
}
