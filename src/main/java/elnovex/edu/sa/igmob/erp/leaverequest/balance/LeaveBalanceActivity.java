/*
 * Shows the user's annual leave and ticket balances for a chosen effective date. On start, the
 * date label is set to today in dd-MMM-yyyy form and a SOAP request is sent at once. Tapping the
 * label opens a date picker whose listener rewrites the label, and tapping Go sends the request
 * again with whatever text the label then holds. The reply fills both balance labels and is saved
 * in shared preferences. The date moves between picker, label and request only as text, so the
 * label's hyphen-separated format is what ties them together.
 */
package elnovex.edu.sa.igmob.erp.leaverequest.balance;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.DatePickerFragment;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LeaveBalanceActivity extends AppCompatActivity {

    private TextView txtTickeBalance, txtAnnualLeaveBalance, txtSelectDate, txtGo;
    private TextView selectedView;
    private String aryMonth[];
    /**
     * Hold the last picked or parsed date; dMonth is zero-based as Calendar and DatePicker use it,
     * and it serves as an index into aryMonth.
     */
    private int dDay = 0, dMonth = 0, dYear = 0;
    /**
     * Built once and reused for every request, both the one in onCreate and each Go tap.
     */
    private SoapSerializationEnvelope envelope_balance = null;
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_balance);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);

        // Month names must sit at their zero-based month position, since onDateSet indexes this
        // array by month and displayDatepicker maps a name back with indexOf.
        aryMonth = getResources().getStringArray(R.array.aryMonth);
        txtTickeBalance = (TextView) findViewById(R.id.txtTickeBalance);
        txtAnnualLeaveBalance = (TextView) findViewById(R.id.txtAnnualLeaveBalance);
        txtSelectDate = (TextView) findViewById(R.id.txtSelectDate);
        txtGo = (TextView) findViewById(R.id.txtGo);
        envelope_balance = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // set txtSelectDate to today's date by default
        SimpleDateFormat style = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = new Date();
        txtSelectDate.setText(style.format(date));

        // call the service right away
		callWebServiceForEntitlementBalance(txtSelectDate.getText().toString(), envelope_balance);

        txtSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in a field so the date listener, which gets no label of its own, knows
                // which view to update.
                selectedView = txtSelectDate;
                displayDatepicker(selectedView);
            }
        });

        txtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	callWebServiceForEntitlementBalance(txtSelectDate.getText().toString(), envelope_balance);
            }
        });



    }

    private DatePickerDialog.OnDateSetListener lblStartDateLisner = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // set selected date into textview
            dDay = day;
            dMonth = month;
            dYear = year;

            // Builds day, month name and year joined by hyphens with the day unpadded, e.g. day 5
            // and month 2 give "5-" followed by aryMonth[2]; displayDatepicker later splits this
            // text on "-".
            StringBuilder sDate = new StringBuilder().append(day).append("-").append(aryMonth[month]).append("-").append(year);
            selectedView.setText(sDate);
        }
    };

    public void displayDatepicker(TextView selectedView) {
        DatePickerFragment dialog = new DatePickerFragment();
        Bundle args = new Bundle();

        // An empty label means no date has been chosen yet, so the picker opens on today's date
        // from Calendar.
        if (selectedView.getText().toString().equals("")) {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            dYear = cal.get(Calendar.YEAR);
            dMonth = cal.get(Calendar.MONTH);
            dDay = cal.get(Calendar.DAY_OF_MONTH);
            // Use the current date as the default date in the picker
            args.putInt("year", dYear);
            args.putInt("month", dMonth);
            args.putInt("day", dDay);
            dialog.setArguments(args);
            dialog.setCallBack(lblStartDateLisner);
            dialog.show(getSupportFragmentManager(), "Date Picker");

        } else {
            // Otherwise the label text is split on hyphens and the month name is mapped back to
            // its index; indexOf returns -1 when the name is not in aryMonth, and parseInt throws
            // if the day or year part is not a number.
            String aryDate[] = selectedView.getText().toString().split("-");
            dMonth = Arrays.asList(aryMonth).indexOf(aryDate[1]);
            dYear = Integer.parseInt(aryDate[2]);
            dDay = Integer.parseInt(aryDate[0]);

            // Use the date already shown as the default date in the picker
            args.putInt("year", Integer.parseInt(aryDate[2]));
            args.putInt("month", dMonth);
            args.putInt("day", Integer.parseInt(aryDate[0]));
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "Date Picker");
            dialog.setCallBack(lblStartDateLisner);
        }
    }

    public void callWebServiceForEntitlementBalance(String effective_date, SoapSerializationEnvelope envelope) {
        // The endpoint is the gateway host joined with the path held in
        // Constants.LEAVE_BALANCE_URI.
        String urlStr = "https://mobile-gateway.example" + Constants.LEAVE_BALANCE_URI;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String modifiedEffectiveDate = "";

        HashMap<String, String> serviceParams = new HashMap<String, String>();
        // The user name comes from the same preferences file and falls back to an empty string
        // when none was saved.
        serviceParams.put("username", setPref.getString("USERNAME", ""));
        serviceParams.put("language", Utility.getLanguage(getApplicationContext()));
        serviceParams.put("os", "ANDROID");
        serviceParams.put("device", Utility.getDeviceName());
        
        try {
            SimpleDateFormat pFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            // Parsing and then formatting with the same pattern normalizes the label text, so a
            // picker value like "5-..." is sent as "05-..." when its month parses in English. If
            // parsing fails, effective_date is not put in the map and the request is still sent.
            Date pDate = pFormat.parse(effective_date);
            modifiedEffectiveDate = dateFormat.format(pDate);
            serviceParams.put("effective_date", modifiedEffectiveDate);
        } catch (ParseException exp) {
            exp.printStackTrace();
        }

        // The three spare inputs are always sent, with empty values.
        serviceParams.put("in_extra1", "");
        serviceParams.put("in_extra2", "");
        serviceParams.put("in_extra3", "");

		ProgressDialog myProgressDailog= new ProgressDialog(this);
        // CallWebService gets the operation name, the progress dialog and its message, the
        // namespace, the request element name, the URL, the shared envelope and the parameters;
        // its result reaches asyncResponse below.
        new CallWebService("GET_ENTITLEMENT_BALANCE", this, myProgressDailog, getString(R.string.please_wait), true,
                "http://xmlns.oracle.com/bpel/mobile/LeaveBalance", "LeaveBalanceREQ", urlStr, envelope, serviceParams, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject result) {
                // A null result leaves both labels and the stored balances unchanged.
                if (result != null) {
                    try {
                        // entitle_days is the annual leave balance and out_extra1 the ticket
                        // balance; appending "" turns a null from parseAtribute into the text
                        // "null" instead of throwing.
                        txtAnnualLeaveBalance.setText(Utility.parseAtribute(result, "entitle_days") + "");
                        txtTickeBalance.setText(Utility.parseAtribute(result, "out_extra1") + "");
                        editor = setPref.edit();
                        editor.putString("TICKET_BALANCE", Utility.parseAtribute(result, "out_extra1"));
                        editor.putString("LEAVE_BALANCE", Utility.parseAtribute(result, "entitle_days"));
                        // commit writes both keys to the preferences file before returning.
                        editor.commit();
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                
            }
        }).execute();
    }
    
    @Override
    public void onBackPressed() {
        // Back closes the activity directly.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar up arrow, enabled in onCreate, also just finishes the activity; any other
        // item goes to the default handling.
        if (id == android.R.id.home) {
            finish();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
