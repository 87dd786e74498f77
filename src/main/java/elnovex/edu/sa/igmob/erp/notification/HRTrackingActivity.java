/*
 * Loads the signed-in user's HR tracking list over SOAP when the screen opens and shows it in a
 * RecyclerView. onCreate sets up the list and calls callWebServiceForHrTracking, which sends the
 * stored USERNAME with language and device details. On a non-null reply, ParsingUtility turns the
 * envelope into HrPendingRequestModel rows for HRTrackingAdapter. The activity is the adapter's
 * click listener, and onItemClick shows the chosen row's details in a dialog.
 */
package elnovex.edu.sa.igmob.erp.notification;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.HrPendingRequestModel;
import elnovex.edu.sa.igmob.erp.notification.adapter.HRTrackingAdapter;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The user's own HR requests and where each stands. A row shows the request's pending approver,
 * pending days, submit date and error message, which the row itself leaves out.
 */
public class HRTrackingActivity extends AppCompatActivity implements HRTrackingAdapter.HrPendingItemClickListner {
    private SharedPreferences setPref;
    private ParsingUtility parsingUtility;
    private RecyclerView recyclerHrTracking;
    private SoapSerializationEnvelope envelope_hr_tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_tracking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
        // Built on the application context, so the parser holds no reference to this activity.
        parsingUtility = new ParsingUtility(getApplicationContext());
        recyclerHrTracking = (RecyclerView) findViewById(R.id.recyclerHrTracking);
        recyclerHrTracking.setLayoutManager(new LinearLayoutManager(this));
        // Fetched once per onCreate, so anything that recreates the activity, such as a rotation,
        // fetches the list again.
        callWebServiceForHrTracking();
    }

    public void callWebServiceForHrTracking() {
        String URL = "https://erpmobileapp.example" + Constants.KFSHHrTrackingList;
        HashMap<String, String> inputParamMap = new HashMap<>();
        inputParamMap.put("username", setPref.getString("USERNAME", ""));
        inputParamMap.put("language", Utility.getLanguage(HRTrackingActivity.this));
        inputParamMap.put("os", "ANDROID");
        inputParamMap.put("device", Utility.getDeviceName());
        // The username is sent as both "username" and "user_name", as the attachment download also
        // does.
        inputParamMap.put("user_name", setPref.getString("USERNAME", ""));
        inputParamMap.put("in_extra1", "");
        inputParamMap.put("in_extra2", "");
        inputParamMap.put("in_extra3", "");

        // A fresh envelope for each call; the callback parses this field rather than the
        // SoapObject it receives.
        envelope_hr_tracking = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        ProgressDialog progressDialog = new ProgressDialog(this);
        CallWebService callWebService = new CallWebService("GET_HR_TRACKING_LIST", this, progressDialog, getString(R.string.please_wait), true
                , "http://xmlns.oracle.com/bpel/mobile/HrTrackingList", "HrTrackingListREQ", URL, envelope_hr_tracking, inputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject output) {
                // On a null reply no adapter is set, so the list stays empty and no message is
                // shown.
                if (output != null) {
                    ArrayList<HrPendingRequestModel> aryHrPendingRequest = parsingUtility.parsingForHrPendingRequest(envelope_hr_tracking);
                    // Each load installs a new adapter, and the activity itself receives row
                    // clicks.
                    recyclerHrTracking.setAdapter(new HRTrackingAdapter(aryHrPendingRequest, HRTrackingActivity.this));
                }
            }
        });
        callWebService.execute();
    }

    @Override
    public void onItemClick(int position, HrPendingRequestModel hrPendingRequestModel) {
        // Fields are concatenated as they are, so a null one prints as "null"; OK has no listener
        // and only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Pending Approver: " + hrPendingRequestModel.getPendingApprover()
                        + "\nPending Days: " + hrPendingRequestModel.getPendingDays()
                        + "\nSubmit Date: " + hrPendingRequestModel.getSubmitDate()
                        + "\nError Message: " + hrPendingRequestModel.getErrorMessage())
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
