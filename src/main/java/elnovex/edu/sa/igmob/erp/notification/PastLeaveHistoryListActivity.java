/*
 * Shows the user's past leaves in a plain ListView. onCreate attaches a click listener and then
 * requests the list. The response callback replaces aryPastLeaveList with the parsed rows and
 * gives that same list to a new adapter, so a clicked position indexes the row that was shown. A
 * click saves PAST_LEAVE as FROM_ACTIVITY and the leave's absence id in "KFSH_ERP_PREF", then
 * opens NotificationDetailActivity. There is no pull to refresh and no empty message, and Up
 * simply finishes.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.PastLeaveListBean;
import elnovex.edu.sa.igmob.erp.notification.adapter.PastLeaveListAdapter;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The user's past leaves. A row opens NotificationDetailActivity in its "Leave History" mode.
 */
public class PastLeaveHistoryListActivity extends AppCompatActivity {
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    private ParsingUtility parsingUtility;
    private ListView lstPastLeave;
    /**
     * Empty until a response arrives. Until then the list has no adapter, so no row can be
     * clicked.
     */
    private ArrayList<PastLeaveListBean> aryPastLeaveList = new ArrayList<>();
    /**
     * A new envelope is made for each request and parsed by the callback.
     */
    private SoapSerializationEnvelope envelope_past_leave_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_leave_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
        parsingUtility = new ParsingUtility(getApplicationContext());
        lstPastLeave = (ListView) findViewById(R.id.lstPastLeave);
        // The listener is attached before the first response, so it is already in place when rows
        // appear.
        lstPastLeave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editor = setPref.edit();
                editor.putString("FROM_ACTIVITY", "PAST_LEAVE");
                // The position indexes aryPastLeaveList, which is the list the current adapter
                // shows.
                editor.putString("ABSENCE_ID", String.valueOf(aryPastLeaveList.get(position).getAbsenceId()));
                // commit writes synchronously, before the detail screen is started.
                editor.commit();
                startActivity(new Intent(PastLeaveHistoryListActivity.this, NotificationDetailActivity.class));
            }
        });
        // Runs once per onCreate; nothing on this screen reloads the list.
        callWebServiceForPastLeaveList();
    }

    public void callWebServiceForPastLeaveList() {
        String URL = "https://erpmobileapp.example" + Constants.PAST_LEAVE_URI;
        HashMap<String, String> inputParamMap = new HashMap<>();
        // "username" and "user_name" both carry USERNAME, or "" when it is unset.
        inputParamMap.put("username", setPref.getString("USERNAME", ""));
        inputParamMap.put("language", Utility.getLanguage(PastLeaveHistoryListActivity.this));
        inputParamMap.put("os", "ANDROID");
        inputParamMap.put("device", Utility.getDeviceName());
        inputParamMap.put("user_name", setPref.getString("USERNAME", ""));
        // The extra request values are always sent empty.
        inputParamMap.put("in_extra1", "");
        inputParamMap.put("in_extra2", "");
        inputParamMap.put("in_extra3", "");

        envelope_past_leave_list = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The progress flag is true here, while the worklist takes it from Constants.
        CallWebService callWebService = new CallWebService("GET_PAST_LEAVE_LIST", this, progressDialog, getString(R.string.please_wait), true
                , "http://xmlns.oracle.com/bpel/mobile/GetPastLeaveList", "GetPastLeaveListREQ", URL, envelope_past_leave_list, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject output) {
                // On a null response the list stays as it was, with no message.
                if (output != null) {
                    aryPastLeaveList = parsingUtility.parsingForPastLeaveList(envelope_past_leave_list);
                    lstPastLeave.setAdapter(new PastLeaveListAdapter(PastLeaveHistoryListActivity.this, R.layout.custom_past_leave_row, aryPastLeaveList));
                }
            }
        });
        callWebService.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes and returns to whichever screen started this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
