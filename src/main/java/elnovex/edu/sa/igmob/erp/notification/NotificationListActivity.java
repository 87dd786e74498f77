/*
 * Builds the HR worklist. onCreate sets up the recycler view with pull to refresh enabled and
 * sends the list request, and a swipe sends the same request again. The response callback parses
 * the envelope, leaving out pending ids, and puts in a new adapter, showing an empty message when
 * no rows are left. A row click passes the chosen notification to NotificationDetailActivity
 * through the shared "KFSH_ERP_PREF" preferences, not through intent extras. Back and Up both
 * leave through MainActivity.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.MainActivity;
import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.NotificationListBean;
import elnovex.edu.sa.igmob.erp.notification.adapter.NotificationListAdapter;
import elnovex.edu.sa.igmob.erp.utility.ArrayListPreference;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import elnovex.edu.sa.igmob.erp.utility.base.BaseActivity;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The HR worklist: the user's open notifications. Notifications acted on here whose action
 * NetWorkCallService has not confirmed yet are left out. A row opens NotificationDetailActivity.
 */
public class NotificationListActivity extends BaseActivity implements NotificationListAdapter.NotificationListListener {
    /**
     * The "KFSH_ERP_PREF" file, which Utility.getLanguage also reads; it supplies USERNAME and
     * carries the clicked row's values to the detail screen.
     */
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    private ParsingUtility parsingUtility;
    /**
     * A new envelope is made for each request. The callback parses this field; it uses its own
     * output argument only for the null check.
     */
    private SoapSerializationEnvelope envelope_notification_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeOkRecyclerView, because getParentView searches the content
        // view for the recycler view.
        setContentView(R.layout.activity_notification_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
        parsingUtility = new ParsingUtility(getApplicationContext());
        // Pull to refresh on and a linear list. This runs before the first request so
        // okRecyclerView exists when the callback uses it.
        initializeOkRecyclerView(true, getCurrentContext(), getParentView(), true);
        callWebServiceForNotificationList();
    }

    public void callWebServiceForNotificationList() {
        String URL = "https://erpmobileapp.example" + Constants.NOTIFICATION_LIST_URI;
        HashMap<String, String> inputParamMap = new HashMap<>();
        // The user name is sent twice, under "username" and "user_name". Both are "" when USERNAME
        // has not been stored.
        inputParamMap.put("username", setPref.getString("USERNAME", ""));
        inputParamMap.put("language", Utility.getLanguage(NotificationListActivity.this));
        inputParamMap.put("os", "ANDROID");
        inputParamMap.put("device", Utility.getDeviceName());
        inputParamMap.put("user_name", setPref.getString("USERNAME", ""));
        // The three extra request values are always sent empty.
        inputParamMap.put("in_extra1", "");
        inputParamMap.put("in_extra2", "");
        inputParamMap.put("in_extra3", "");

        // SOAP 1.1 envelope, filled by CallWebService and read back in the callback.
        envelope_notification_list = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        ProgressDialog progressDialog = new ProgressDialog(this);
        CallWebService callWebService = new CallWebService("GET_NOTIFICATION_LIST", this, progressDialog, getString(R.string.please_wait), Constants.IS_PROGRESS_DIALOG_HIDE
                , "http://xmlns.oracle.com/bpel/mobile/NotificationList", "NotificationListREQ", URL, envelope_notification_list, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject output) {
                // A null response changes nothing: the old rows stay and no empty message is
                // shown.
                if (output != null) {
                    // Ids actioned on this device and still waiting for NetWorkCallService.
                    ArrayList<String> aryActionedIds = ArrayListPreference.getInstance().getPreferenceArrayList(NotificationListActivity.this, getString(R.string.pref_pendingNotificationActionList));
                    // Nothing stored reads as null. An empty list filters nothing out.
                    if (aryActionedIds == null) {
                        aryActionedIds = new ArrayList<>();
                    }
                    ArrayList<NotificationListBean> aryNotificationList = parsingUtility.parsingForNotificationList(envelope_notification_list, aryActionedIds);
                    // OKRecyclerView.setAdapter hides the empty message, so a refresh that returns
                    // rows clears an earlier "No notifications".
                    okRecyclerView.setAdapter(new NotificationListAdapter(NotificationListActivity.this, aryNotificationList));
                    // This check has to come after setAdapter. In the other order the message
                    // would be hidden again straight away.
                    if (aryNotificationList.isEmpty()) {
                        okRecyclerView.showEmptyDataView("No notifications");
                    }
                }
            }
        });
        callWebService.execute();
    }

    @Override
    public void onSwipeRefresh() {
        // A refresh reloads the whole list. OKRecyclerView has already stopped the swipe spinner.
        callWebServiceForNotificationList();
    }

    @Override
    public void onItemClick(NotificationListBean notificationListBean) {
        editor = setPref.edit();
        // The id is stored as text; the subject is stored alongside it.
        editor.putString("NOTIFICATION_ID", String.valueOf(notificationListBean.getNotificationId()));
        editor.putString("NOTIFICATION_SUBJECT", notificationListBean.getSubject());
        editor.putString("FROM_ACTIVITY", "NOTIFICATION");
        // commit writes the values synchronously, before the detail screen is started.
        editor.commit();
        startActivity(new Intent(NotificationListActivity.this, NotificationDetailActivity.class));
    }

    /**
     * The HR tab's caller and the action screens finish their screens, so Back and Up return to
     * MainActivity on the HR page.
     */
    @Override
    public void onBackPressed() {
        // setCurrentFrag 1 opens MainActivity on the HR page. finish then removes this screen, so
        // it is not returned to.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.putExtra("setCurrentFrag", 1);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up leaves the same way Back does.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Activity getCurrentActivity() {
        // Both methods return this activity for BaseActivity's abstract accessors.
        return this;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }
}
