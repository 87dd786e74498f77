/*
 * Sends a user's answer to a pending notification (ok, approve, reject, a reply, a request to
 * another user, or a reassignment) to a SOAP backend from a started Android service.
 * onStartCommand reads the "FOR SYNC" extra, briefly posts a foreground notification under a
 * per-action id, and calls one of four web-service methods. Each method builds a parameter map
 * from the username and notification id stored in shared preferences, then runs a CallWebService
 * task on the thread pool executor. Each response callback stops the service through
 * finishService, either directly or through actionFinish, which maps the approveOrReject string
 * set in onStartCommand. The callback then removes the answered id from the pending list kept
 * through ArrayListPreference. setPref and envelope_action are assigned in onStartCommand, so the
 * call methods rely on it having run first.
 */
package elnovex.edu.sa.igmob.erp.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.utility.ArrayListPreference;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class NetWorkCallService extends Service {

	/**
	 * One foreground notification id per action; onStartCommand posts with them and the response
	 * callbacks pass them on to finishService.
	 */
	private final int NOTI_ID_OK = 111;
	private final int NOTI_ID_APPROOVE = 222;
	private final int NOTI_ID_REJECT = 333;
	private final int NOTI_ID_SUBMIT = 444;
	private final int NOTI_ID_RMI = 555;
	private final int NOTI_ID_REASSIGN = 666;
	/**
	 * Set by onStartCommand to "Ok", "Approve", "Reject" or "Submit" before a call, and read later
	 * by actionFinish inside the response callback.
	 */
	private String approveOrReject = "";
	private SharedPreferences setPref;
	/**
	 * Kept as fields because each callback reads getResponse and bodyIn from the same envelope
	 * instance it handed to CallWebService; envelope_action is made in onStartCommand, the other
	 * two fresh in each call.
	 */
	private SoapSerializationEnvelope envelope_action, envelope_submit_rmi, envelopReassignAction;
	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		// Lifts all StrictMode thread checks for the main thread, so blocking or network work
		// there is not flagged; onStartCommand sets the same policy again.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}
	private Editor editor;
	
	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, final int startIdd) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		/**
		 * get global shared preferences for frequent call
		 */
		setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
		// callWebServiceForPerformAction never creates its own envelope, so it depends on this
		// assignment having happened on the current start.
		envelope_action = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// From Android O every notification needs a channel, so the channel the builder below
		// names is created once; later starts find it and skip creation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
			if (mNotificationManager.getNotificationChannel("KFSH_CHANNEL_ID") == null) {
		        NotificationChannel mChannel = new NotificationChannel("KFSH_CHANNEL_ID",
		                "ACME_CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
		        mChannel.setDescription("KFSH_CHANNEL_ID");
		        mChannel.enableVibration(true);
		        // The pattern holds only a zero delay and no on-period, and setVibrate below uses
		        // the same pattern.
		        mChannel.setVibrationPattern(new long[]{ 0 });
		        mNotificationManager.createNotificationChannel(mChannel);
			}
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "KFSH_CHANNEL_ID");
		builder.setContentTitle("Acme Processing").setSmallIcon(android.R.drawable.ic_popup_reminder).setContentText("You are connected with Globex").setVibrate(new long[]{ 0 }).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).setAutoCancel(true);
		Notification notification = builder.build();
		startForeground(0, notification);
		stopForeground(true);
		
		// The FOR SYNC extra is compared case-insensitively; a null intent or an unmatched value
		// falls through to stopSelf. Example: "approved" with DATA "looks fine" sets
		// approveOrReject to "Approve" and sends Result APPROVED with comments "looks fine".
		if(intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("OK")) {
			approveOrReject = "Ok";
			// Each branch enters the foreground with its own id and leaves at once;
			// stopForeground(true) also removes the notification.
			startForeground(NOTI_ID_OK, notification);
			stopForeground(true);
			String type_of_action = "OK";
			// OK carries no comments, so an empty string is sent as Comments.
			callWebServiceForPerformAction(type_of_action, "");
		}
		else if(intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("APPROVED")) {
			approveOrReject = "Approve";
			String commentse = intent.getStringExtra("DATA");
			startForeground(NOTI_ID_APPROOVE, notification);
			stopForeground(true);
			String type_of_action = "APPROVED";
			callWebServiceForPerformAction(type_of_action, commentse);
		}
		else if(intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("REJECTED")) {
			approveOrReject = "Reject";
			String commentse = intent.getStringExtra("DATA");
			startForeground(NOTI_ID_REJECT, notification);
			stopForeground(true);
			String type_of_action = "REJECTED";
			callWebServiceForPerformAction(type_of_action, commentse);
		}
		else if(intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("SUBMIT")) {
			approveOrReject = "Submit";
			String commentse = intent.getStringExtra("DATA");
			startForeground(NOTI_ID_SUBMIT, notification);
			stopForeground(true);
			callWebServiceForSubmitRmiResponse(commentse);
		}
		else if(intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("RMI")){
			// This branch and the reassign branch leave approveOrReject unchanged, because their
			// callbacks call finishService directly instead of actionFinish.
			String selectedUser = intent.getStringExtra("SELECTEDUSER");
			String comments = intent.getStringExtra("DATA");
			startForeground(NOTI_ID_SUBMIT, notification);
			stopForeground(true);
			callWebServiceForSubmitRMI(selectedUser, comments);
		}

		else if (intent != null && intent.getStringExtra("FOR SYNC").equalsIgnoreCase("REASSIGN")) {
			String username = intent.getStringExtra("SELECTEDUSER");
			String comments = intent.getStringExtra("COMMENTS");
			// SELECTEDCB is sent to the backend as the reassign operationFlag.
			String selectedCb = intent.getStringExtra("SELECTEDCB");
			startForeground(NOTI_ID_REASSIGN, notification);
			stopForeground(true);
			callWebServiceForReassign(username, comments, selectedCb);
		}else { stopSelf(); }
		// With START_REDELIVER_INTENT, if the process is killed before the service stops, the
		// system restarts it with the same intent, so the action is sent again.
		return Service.START_REDELIVER_INTENT;
	}

	/**
	 * connect to server in background service
	 */
	public void callWebServiceForPerformAction(final String type, String comments) {
		// USERNAME is sent both as username and as LoggedUsername, and NOTIFICATION_ID selects the
		// notification being answered; a missing key becomes an empty string.
		String url = "https://backend.example" + Constants.ACTION_URI;
		HashMap<String, String> params = new HashMap<String, String>();
		/**
		 * The data we want to send through network
		 */
		params.put("username",setPref.getString("USERNAME", ""));
		params.put("language", Utility.getLanguage(this));
		params.put("os","ANDROID");
		params.put("device",Utility.getDeviceName());
		params.put("NotificationId", setPref.getString("NOTIFICATION_ID", ""));
		params.put("Result", type);
		params.put("Comments", comments);
		params.put("LoggedUsername",setPref.getString("USERNAME", ""));
		params.put("extraParam1", "");
		params.put("extraParam2", "");
		params.put("extraParam3", "");
		
		final String function = "GET_NOTIFICATION_ACTION";
		// The callback reads the reply from envelope_action rather than from result, so this exact
		// envelope instance must be the one passed here.
		final CallWebService getResult = new CallWebService(function, NetWorkCallService.this, null, getString(R.string.please_wait), false,
				"http://xmlns.oracle.com/bpel/mobile/NotificationResponse","NotificationResponseREQ", url, envelope_action, params,
				new CallWebService.OnAsyncRequestComplete() {


					@Override
					public void asyncResponse(SoapObject result) {
						String notificationId = "";
						// Every path through this block ends in actionFinish; a non-null result
						// only decides which path, and its contents are not read.
						if (result != null) {
							try {
								// When the response casts to a single SoapObject, no notification
								// id is parsed, so notificationId stays empty for the cleanup
								// below.
								SoapObject result1 = (SoapObject) envelope_action.getResponse();
								actionFinish();
							} catch (ClassCastException e) {
								// response is not a single object; read the fields from the body
								SoapObject body1 = (SoapObject) envelope_action.bodyIn;
								notificationId = Utility.parseAtribute(body1, "NotificationId");
								
								
								String status = Utility.parseAtribute(body1, "Result");
								// Status "0" and any other status both end the service the same
								// way; status is not used for anything else.
								if(status.equals("0")){
								actionFinish();
								}
								else{
									actionFinish();
								}
							} catch (SoapFault e) {
								e.printStackTrace();
								actionFinish();
							} catch (Exception e) {
								e.printStackTrace();
								actionFinish();
							}
						} else {
							actionFinish();
							Log.d("Result in other action", " result is null ");
						} //end of else result
						
						// Runs after the stop request on every path. The parsed id is removed from
						// the stored pending list and the list is saved back; if the id is absent,
						// nothing is written.
						try {
							ArrayList<String> listOfNotfId = getNotificationIdList();
							if(listOfNotfId != null) {
								if(listOfNotfId.contains(notificationId)) {
									listOfNotfId.remove(notificationId);
									ArrayListPreference.getInstance().addPreferenceArrayList(NetWorkCallService.this, listOfNotfId, getString(R.string.pref_pendingNotificationActionList));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		// THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of queuing
		// it on the default serial executor.
		getResult.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * connect to server in background service
	 */
	public void callWebServiceForSubmitRmiResponse(final String replyComment) {
		// The request matches callWebServiceForSubmitRMI except that ReqInfoUser is empty here and
		// the callback stops with NOTI_ID_SUBMIT.
		String url = "https://backend.example" + Constants.RMI_ACTION_URI;
		HashMap<String, String> params = new HashMap<String, String>();
		/**
		 * The data we want to send through network
		 */
		params.put("username",setPref.getString("USERNAME", ""));
		params.put("language", Utility.getLanguage(this));
		params.put("os","ANDROID");
		params.put("device",Utility.getDeviceName());
		params.put("NotificationId", setPref.getString("NOTIFICATION_ID", ""));
		params.put("ReqInfoUser", "");
		params.put("RespondComments", replyComment);
		params.put("LoggedUsername",setPref.getString("USERNAME", ""));
		params.put("extraParam1", "");
		params.put("extraParam2", "");
		params.put("extraParam3", "");
		
		final String function = "SUBMIT_RMI_ACTION";
		// The callback reads this field, not a local, so it sees whichever envelope the most
		// recent submit call stored.
		envelope_submit_rmi = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		final CallWebService getResult = new CallWebService(function, NetWorkCallService.this, null, getString(R.string.please_wait), false,
				"http://xmlns.oracle.com/bpel/mobile/NotificationReqMoreInfo","NotificationReqInfoREQ", url, envelope_submit_rmi, params,
				new CallWebService.OnAsyncRequestComplete() {


					@Override
					public void asyncResponse(SoapObject result) {
						String notificationId = "";
						if (result != null) {
							try {
								SoapObject result1 = (SoapObject) envelope_submit_rmi.getResponse();
								finishService(NOTI_ID_SUBMIT);
							} catch (ClassCastException e) {
								// response is not a single object; read the fields from the body
								SoapObject body1 = (SoapObject) envelope_submit_rmi.bodyIn;
								notificationId = Utility.parseAtribute(body1, "NotificationId");
								
								
								String status = Utility.parseAtribute(body1, "Result");
								if(status.equals("0")){
								finishService(NOTI_ID_SUBMIT);
								}
								else {
									finishService(NOTI_ID_SUBMIT);
								}
							} catch (SoapFault e) {
								e.printStackTrace();
								finishService(NOTI_ID_SUBMIT);
							} catch (Exception e) {
								e.printStackTrace();
								finishService(NOTI_ID_SUBMIT);
							}
						} else {
							finishService(NOTI_ID_SUBMIT);
							Log.d("result1 in submit", "result1 is null ");
						} //end of else result
						
						try {
							ArrayList<String> listOfNotfId = getNotificationIdList();
							if(listOfNotfId != null) {
								if(listOfNotfId.contains(notificationId)) {
									listOfNotfId.remove(notificationId);
									ArrayListPreference.getInstance().addPreferenceArrayList(NetWorkCallService.this, listOfNotfId, getString(R.string.pref_pendingNotificationActionList));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		getResult.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}



	/************************************************************************************
	 * Service for RMI Action between user
	 *************************************************************************************/

	public void callWebServiceForSubmitRMI(final String to_username, String comments) {
		String fun_name = "SUBMIT_RMI_ACTION";
		String url = "https://backend.example" + Constants.RMI_ACTION_URI;
		HashMap<String, String> params = new HashMap<>();
		params.put("username", setPref.getString("USERNAME", "")); // Logged in user ID
		params.put("language", Utility.getLanguage(NetWorkCallService.this));
		params.put("os", "ANDROID");
		params.put("device", Utility.getDeviceName());
		params.put("NotificationId", setPref.getString("NOTIFICATION_ID", ""));
		// to_username is the SELECTEDUSER extra from the RMI intent.
		params.put("ReqInfoUser", to_username);
		params.put("RespondComments", comments);
		params.put("LoggedUsername", setPref.getString("USERNAME", ""));
		params.put("extraParam1", "");
		params.put("extraParam2", "");
		params.put("extraParam3", "");

		envelope_submit_rmi = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		final CallWebService getResult = new CallWebService(fun_name, NetWorkCallService.this, null, getString(R.string.please_wait), false,
				"http://xmlns.oracle.com/bpel/mobile/NotificationReqMoreInfo", "NotificationReqInfoREQ", url, envelope_submit_rmi, params,
				new CallWebService.OnAsyncRequestComplete() {
					@Override
					public void asyncResponse(SoapObject result) {
						String notificationId = "";
						if (result != null) {
							try {
								SoapObject result1 = (SoapObject) envelope_submit_rmi.getResponse();
								finishService(NOTI_ID_RMI);
							} catch (ClassCastException e) {
								// response is not a single object; read the fields from the body
								SoapObject body1 = (SoapObject) envelope_submit_rmi.bodyIn;
								// Both this callback and the reply callback parse the capitalised
								// NotificationId field from the body.
								notificationId = Utility.parseAtribute(body1, "NotificationId");

								String status = Utility.parseAtribute(body1, "Result");
								if (status.equals("0")) {
									finishService(NOTI_ID_RMI);
								} else {
									finishService(NOTI_ID_RMI);
								}
							} catch (SoapFault e) {
								e.printStackTrace();
								finishService(NOTI_ID_RMI);
							} catch (Exception e) {
								e.printStackTrace();
								finishService(NOTI_ID_RMI);
							}
						} else {
							finishService(NOTI_ID_RMI);
							Log.d("envelope", "envelope is null ");
						} // end of else
						try {
							ArrayList<String> listOfNotfId = getNotificationIdList();
							if (listOfNotfId != null) {
								if (listOfNotfId.contains(notificationId)) {
									listOfNotfId.remove(notificationId);
									ArrayListPreference.getInstance().addPreferenceArrayList(NetWorkCallService.this, listOfNotfId, getString(R.string.pref_pendingNotificationActionList));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		getResult.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/************************************************************************************
	 * Service for REASSIGN
	 *************************************************************************************/
	public void callWebServiceForReassign(String username, String comments, String operationFlag) {
		// Field names differ from the other calls: lower-case notificationId, toUsername, and
		// in_extra1 carrying the logged-in username.
		String fun_name = "KFSHReassignAction";
		String url = "https://backend.example" + Constants.REASSIGN_ACTION_URI;
		HashMap<String, String> params = new HashMap<>();
		params.put("username", setPref.getString("USERNAME", "")); // Logged in user ID
		params.put("language", Utility.getLanguage(NetWorkCallService.this));
		params.put("notificationId", setPref.getString("NOTIFICATION_ID", ""));
		params.put("toUsername", username);
		params.put("comments", comments);
		params.put("operationFlag", operationFlag);
		params.put("in_extra1", setPref.getString("USERNAME", ""));
		params.put("in_extra2", "");
		params.put("in_extra3", "");

		envelopReassignAction = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		final CallWebService getResult = new CallWebService(fun_name, NetWorkCallService.this, null, getString(R.string.please_wait), false,
				"http://xmlns.oracle.com/bpel/mobile/ReassignAction", "ReassignActionREQ", url, envelopReassignAction, params,
				new CallWebService.OnAsyncRequestComplete() {
					@Override
					public void asyncResponse(SoapObject result) {
						String notificationId = "";
						if (result != null) {
							try {
								SoapObject result1 = (SoapObject) envelopReassignAction.getResponse();
								finishService(NOTI_ID_REASSIGN);
							} catch (ClassCastException e) {
								// response is not a single object; read the fields from the body
								SoapObject body1 = (SoapObject) envelopReassignAction.bodyIn;
								// Reads lower-case notificationId, matching the name this request
								// sends, unlike the other three callbacks.
								notificationId = Utility.parseAtribute(body1, "notificationId");


								String status = Utility.parseAtribute(body1, "Result");

								if (status.equals("0")) {
									finishService(NOTI_ID_REASSIGN);
								} else {
									finishService(NOTI_ID_REASSIGN);

								}
							} catch (SoapFault e) {
								e.printStackTrace();
								finishService(NOTI_ID_REASSIGN);
							} catch (Exception e) {
								e.printStackTrace();
								finishService(NOTI_ID_REASSIGN);
							}
						} else {
							Log.d("envelope", "ReassignActionREQ envelope is null ");
							finishService(NOTI_ID_REASSIGN);
						} //end of else result

						try {
							ArrayList<String> listOfNotfId = getNotificationIdList();
							if (listOfNotfId != null) {
								if (listOfNotfId.contains(notificationId)) {
									listOfNotfId.remove(notificationId);
									ArrayListPreference.getInstance().addPreferenceArrayList(NetWorkCallService.this, listOfNotfId, getString(R.string.pref_pendingNotificationActionList));
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		getResult.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}


	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// Started-only service: binding returns null, so clients drive it only through start
		// intents.
		return null;
	}

	/**
	 * Only "Ok", "Approve" and "Reject" match; any other value, such as "Submit" or the initial
	 * empty string, reaches no case and nothing is stopped.
	 */
	private void actionFinish() {
		switch (approveOrReject) {
			case "Ok":
				finishService(NOTI_ID_OK);
				break;
			case "Approve":
				finishService(NOTI_ID_APPROOVE);
				break;
			case "Reject":
				finishService(NOTI_ID_REJECT);
				break;
		}
	}

	/**
	 * stopForeground(int) exists only from Android N, so on N and later both calls run, while
	 * older versions use only the boolean form.
	 */
	private void finishService(int notificationId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			stopForeground(Service.STOP_FOREGROUND_REMOVE);
		}
		stopForeground(true);
		// The argument is one of the NOTI_ID constants, not a start id, so the service stops
		// whatever start it came from.
		stopSelf();
	}

	/**
	 * Returns the stored pending list with each entry as a String, or null when nothing is stored
	 * or reading fails; callers check for null.
	 */
	public ArrayList<String> getNotificationIdList() {
		ArrayList<String> listOfNotfId = null;
		try {
			listOfNotfId = ArrayListPreference.getInstance().getPreferenceArrayList(NetWorkCallService.this, getString(R.string.pref_pendingNotificationActionList));
			if(listOfNotfId != null) {
				// round-trip each stored entry through Gson to get it back as a String
				for(int i= 0; i < listOfNotfId.size(); i++) {
					Gson gson = new Gson();
			        String jsonKey = gson.toJson(listOfNotfId.get(i));
					String ids = gson.fromJson(jsonKey, String.class);
					// Each entry is replaced in place, so the list keeps its size and order.
					listOfNotfId.set(i, ids);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listOfNotfId;
	}
}
