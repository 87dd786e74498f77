/*
 * Builds a summary of a leave request from shared preferences and FragmentB's static lists, then
 * posts the final submission over SOAP. onCreate appends one TextView for each non-empty request
 * field, each approver and each attachment into three layouts. It wires Submit to
 * callWebServiceForSubmitAbsence and Cancel to finish. Submission rebuilds the full parameter map
 * from preferences and the local leave metadata table, so it depends on earlier steps having
 * stored their values. Every non-null reply shows its error_msg as a toast, and a result of "0"
 * also returns to the dashboard.
 */
package elnovex.edu.sa.igmob.erp.leaverequest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.ApproverListBean;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Step 3 of the leave request. Shows what steps 1 and 2 stored, the approvers and attachments
 * FragmentB received, and submits the request validated under TRANS_ID, or cancels back to
 * step 2.
 */
public class LeaveRequestReviewActivity extends AppCompatActivity {
    /**
     * Labels and the preference keys FragmentA and FragmentB store them under; a row is shown
     * only when its value is non-empty.
     */
    private static final String[][] REQUEST_ROWS = {
            {"Absence Type", "AbsenceTypeMeaning"},
            {"Start Date", "StartDate"},
            {"End Date", "EndtDate"},
            {"Start Time", "StartTime"},
            {"End Time", "EndTime"},
            {"Total Duration", "TotalDuration"},
            {"Pre Rest Day Start Date", "PreStartDate"},
            {"Pre Rest Day End Date", "PreEndtDate"},
            {"Post Rest Day Start Date", "PostStartDate"},
            {"Post Rest Day End Date", "PostEndDate"},
            {"Reason for Rest Day Change", "ReasonForRestDayChangeMeaning"},
            {"Single Exit Re-Entry", "SingleExitReEntryMeaning"},
            {"Multiple Exit Re-Entry", "MultiExitReEntryMeaning"},
            {"Delegation", "DelegationMeaning"},
            {"Additional Travel Details", "AdditionTravelDetailsMeaning"},
            {"Emergency Leave", "EmergencyLeaveMeaning"},
            {"Comments", "CommentsAll"}};

    /**
     * The ERP preferences that supply every request field, plus USERNAME, AbsenceTypeId and
     * TRANS_ID, which are read at submit time.
     */
    private SharedPreferences setPref;
    /**
     * Local leave metadata that maps each preference key to the service's output parameter name.
     */
    private DataBaseHelper dbHelper = null;
    private SoapSerializationEnvelope envelope_submit_leave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request_review);

        setPref = getSharedPreferences("KFSH_ERP_PREF", MODE_PRIVATE);
        dbHelper = new DataBaseHelper(this);

        LinearLayout linearLayoutRequest = (LinearLayout) findViewById(R.id.linearLayoutRequest);
        for (String[] row : REQUEST_ROWS) {
            // A missing key reads as "" and is skipped like an empty one; for example, with no
            // PreStartDate stored, no Pre Rest Day Start Date row appears.
            if (!TextUtils.isEmpty(setPref.getString(row[1], ""))) {
                addRow(linearLayoutRequest, row[0] + ": " + setPref.getString(row[1], ""));
            }
        }
        LinearLayout linearLayoutApprovers = (LinearLayout) findViewById(R.id.linearLayoutApprovers);
        // Rows follow list order but show each bean's own order number, as in "2. name (type)"; an
        // empty static list leaves the section blank.
        for (ApproverListBean approver : FragmentB.aryApproverName) {
            addRow(linearLayoutApprovers, approver.getOrderNumber() + ". " + approver.getApprover() + " (" + approver.getApproverType() + ")");
        }
        LinearLayout linearLayoutAttachments = (LinearLayout) findViewById(R.id.linearLayoutAttachments);
        for (AttachmentListBean attachment : FragmentB.aryAttachment) {
            addRow(linearLayoutAttachments, attachment.getFileName());
        }

        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callWebServiceForSubmitAbsence();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen; the stored preferences and FragmentB's static lists
                // stay as they were for step 2.
                finish();
            }
        });
    }

    /**
     * setPadding takes pixels, so each row gets 8 px above and below whatever the screen density.
     */
    private void addRow(LinearLayout linearLayout, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setPadding(0, 8, 0, 8);
        linearLayout.addView(textView);
    }

    /**
     * The same request FragmentB validated (its initOutParamMap and metadata rows), sent with
     * OPERATION_FLAG "S" and the TRANS_ID the validation returned.
     */
    public void callWebServiceForSubmitAbsence() {
        String URL = "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI;
        HashMap<String, String> outputParamMap = new HashMap<>();
        outputParamMap.put("language", Utility.getLanguage(this));
        outputParamMap.put("os", "ANDROID");
        outputParamMap.put("device", Utility.getDeviceName());
        outputParamMap.put("username", setPref.getString("USERNAME", ""));
        // These fixed keys are only defaults: put replaces an existing key, so any metadata row
        // below that names the same out param overrides them.
        outputParamMap.put("ABSENCE_ATTENDANCE_TYPE_ID", "");
        outputParamMap.put("DATE_START", "");
        outputParamMap.put("DATE_END", "");
        outputParamMap.put("TIME_START", "");
        outputParamMap.put("TIME_END", "");
        outputParamMap.put("ABSENCE_DAYS", setPref.getString("TotalDuration", ""));
        outputParamMap.put("ATTRIBUTE_CATEGORY", setPref.getString("AbsenceTypeMeaning", ""));
        outputParamMap.put("COMMENTS", "");
        // Attribute1 to Attribute20 and ABS_INFORMATION1 to ABS_INFORMATION30 are each sent, empty
        // unless a metadata row below fills them.
        for (int i = 1; i <= 20; i++) {
            outputParamMap.put("Attribute" + i, "");
        }
        for (int i = 1; i <= 30; i++) {
            outputParamMap.put("ABS_INFORMATION" + i, "");
        }
        outputParamMap.put("OPERATION_FLAG", "S");
        outputParamMap.put("TRANS_ID", setPref.getString("TRANS_ID", ""));
        outputParamMap.put("replace_by", "");
        outputParamMap.put("in_extra1", "");
        outputParamMap.put("in_extra2", "");
        outputParamMap.put("in_extra3", "");
        // Common rows (leave id "0"), then the rows of the chosen absence type, as FragmentB does.
        ArrayList<LeaveMetadataBean> aryLeaveMetadataMain = dbHelper.getLeaveMetadataDetail(new String[]{"0"}, "BY_LEAVE_ID");
        for (LeaveMetadataBean leaveMetadataBean : aryLeaveMetadataMain) {
            // Common rows for TotalDuration are skipped, because ABSENCE_DAYS above already
            // carries that preference.
            if (!leaveMetadataBean.getPrefValueInCreate().equals("TotalDuration")) {
                outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
            }
        }
        // Type rows are applied last, so where a common row and a type row share an out param, the
        // type row's value is the one sent.
        ArrayList<LeaveMetadataBean> aryLeaveMetadata = dbHelper.getLeaveMetadataDetail(new String[]{setPref.getString("AbsenceTypeId", "")}, "BY_LEAVE_ID");
        for (LeaveMetadataBean leaveMetadataBean : aryLeaveMetadata) {
            outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
        }

        // A new envelope for each submit, handed to CallWebService together with the parameter
        // map.
        envelope_submit_leave = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        final ProgressDialog dialog = new ProgressDialog(this);
        CallWebService callWebService = new CallWebService("VALIDATE_CREATE_ABSENCE", this, dialog, getString(R.string.please_wait), false, "http://xmlns.oracle.com/bpel/mobile/CreateAbsence", "CreateAbsenceREQ", URL, envelope_submit_leave, outputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {
                // A null response does nothing here: no toast appears, and the screen stays open
                // with Submit still usable.
                if (response != null) {
                    Toast.makeText(LeaveRequestReviewActivity.this, Utility.parseAtribute(response, "error_msg"), Toast.LENGTH_LONG).show();
                    // Only the exact string "0" counts as success; any other result leaves the
                    // review screen open after the toast.
                    if (Utility.parseAtribute(response, "result").equals("0")) {
                        // Back to the dashboard, closing the request screens above it.
                        Intent intent = new Intent(LeaveRequestReviewActivity.this, DashboardActivity.class);
                        // CLEAR_TOP removes the screens above an existing DashboardActivity; if
                        // none is in the task, a new one is simply started.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
        callWebService.execute();
    }
}
