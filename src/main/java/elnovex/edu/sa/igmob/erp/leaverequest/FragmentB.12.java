package elnovex.edu.sa.igmob.erp.leaverequest;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.DatePickerFragment;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

public class FragmentB extends Fragment {

	private SharedPreferences setPref;
	private TextView selectedView;
	private ParsingUtility parsingUtility;
	private String[] aryMonth;
	
	/**
	 * Each list pairs with its own envelope; a list stays null until its first successful load.
	 */
	private ArrayList<LovBean> aryVisaSponsortedByKFSHAnnual  = null;
	private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHAnnual_lov = null;
	private ArrayList<LovBean> aryTicketRequestedAnnual  = null;
	private SoapSerializationEnvelope envelope_TicketRequestedAnnual_lov = null;
	private ArrayList<LovBean> aryDeathOfCompassionate = null;
	private SoapSerializationEnvelope envelope_DeathOfCompassionate_lov = null;
	private ArrayList<LovBean> aryExceptionUnpaidUnauthorized= null;
	private SoapSerializationEnvelope envelope_ExceptionUnpaidUnauthorized_lov = null;
	private ArrayList<LovBean> aryExceptionOfScholarshipUnpaidUnauthorized = null;
	private SoapSerializationEnvelope envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov = null;

	/**
	 * Last date shown in the picker, kept so the date listener can read it; dMonth is zero-based.
	 */
	private int dDay = 0, dMonth = 0, dYear = 0;
	private TextView txtVisaSponsortedByKFSHAnnual, txtTicketRequestedAnnual,
			txtDeathOfCompassionate, txtExceptionUnpaidUnauthorized,
			txtExceptionOfScholarshipUnpaidUnauthorized;

	public void displayDatepicker(TextView txtDatePicker) {
		Bundle bdl = new Bundle();
		DatePickerFragment mDate = new DatePickerFragment();
		if (txtDatePicker.getText().toString().equals("")) {
			
			// An empty field opens the picker on today's date, read with an English locale.
			Calendar cal = Calendar.getInstance(Locale.ENGLISH);
			dYear = cal.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so January is passed as 0.
			dMonth = cal.get(Calendar.MONTH);
			dDay = cal.get(Calendar.DATE);

			bdl.putInt("year", dYear);
			bdl.putInt("month", dMonth);
			bdl.putInt("day", dDay);

			mDate.setArguments(bdl);
			mDate.setCallBack(lblStartDateLisner);
			mDate.show(getActivity().getSupportFragmentManager(), "Date Picker");
		} else { // show selected date
			// Expects text of the form day-monthName-year, as the picker writes it; any other
			// shape throws on the index or the integer parse.
			String[] arySplitDate = txtDatePicker.getText().toString()
					.split("-");

			// The month is stored as its name and mapped back through aryMonth, so the index is
			// zero-based like Calendar.MONTH; a name not in aryMonth yields -1.
			int mon = Arrays.asList(aryMonth).indexOf(arySplitDate[1]);
			dYear = Integer.parseInt(arySplitDate[2]);
			dMonth = mon;
			dDay = Integer.parseInt(arySplitDate[0]);
			bdl.putInt("year", Integer.parseInt(arySplitDate[2]));
			bdl.putInt("month", mon);
			bdl.putInt("day", Integer.parseInt(arySplitDate[0]));
			mDate.setArguments(bdl);
			mDate.show(getActivity().getSupportFragmentManager(), "Date Picker");
			// Here the callback is set after show(), unlike the empty-field branch; both set it
			// before the dialog can report a date.
			mDate.setCallBack(lblStartDateLisner);
		}

	}

	// Loads a dependent list of values and fills the list that belongs to the selected field.
	public void callWebServiceDependedLov(String name, String depLovName, final String depLovValue, final SoapSerializationEnvelope envelope_lov) {

		// The dependent-list path is appended to the base host from Constants.
		String URL = "https://erpmobileapp.example" + Constants.DEPENDED_LOV_URL;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("username", setPref.getString("USERNAME", ""));
		param.put("language", Utility.getLanguage(getActivity()));
		param.put("os", "ANDROID");
		param.put("device", Utility.getDeviceName());
		param.put("absence_lov_name", name);
		param.put("dep_absence_lov", depLovName);
		param.put("dep_lov_value", depLovValue);
		// The extra inputs are sent empty.
		param.put("in_extra1", "");
		param.put("in_extra2", "");
		param.put("in_extra3", "");

		ProgressDialog pd = new ProgressDialog(getActivity());
		// The envelope passed in receives the reply; the callback then parses the field-specific
		// envelope, so the caller must pass the one matching selectedView.
		CallWebService wsCall = new CallWebService("GET_LOV",
				getActivity(), pd, getString(R.string.please_wait), true,
				"http://xmlns.oracle.com/bpel/mobile/DepLovList",
				"DepLovListREQ", URL, envelope_lov, param,
				new CallWebService.OnAsyncRequestComplete() {

					@Override
					public void asyncResponse(SoapObject response) {
						// A null response leaves every list unchanged and shows no dialog.
						if (response != null) {
							// The response is routed by which field is currently selected, not by
							// the envelope passed in; if selectedView changes before the call
							// returns, the result lands in a different field's list.
							if (selectedView == txtDeathOfCompassionate) {
								aryDeathOfCompassionate = parsingUtility
										.parsingForLov("LOV",
												envelope_DeathOfCompassionate_lov);
								displayDialog();
							} else if (selectedView == txtExceptionUnpaidUnauthorized) {
								aryExceptionUnpaidUnauthorized = parsingUtility
										.parsingForLov("LOV",
												envelope_ExceptionUnpaidUnauthorized_lov);
								displayDialog();
							} else if (selectedView == txtExceptionOfScholarshipUnpaidUnauthorized) {
								aryExceptionOfScholarshipUnpaidUnauthorized = parsingUtility
										.parsingForLov("LOV",
												envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov);
								displayDialog();
							} else if (selectedView == txtVisaSponsortedByKFSHAnnual) {
								aryVisaSponsortedByKFSHAnnual = parsingUtility
										.parsingForLov("LOV",
												envelope_VisaSponsortedByKFSHAnnual_lov);
								displayDialog();
							} else if (selectedView == txtTicketRequestedAnnual) {
								aryTicketRequestedAnnual = parsingUtility
										.parsingForLov("LOV",
												envelope_TicketRequestedAnnual_lov);
								displayDialog();
							}
						}
					}
				});
		wsCall.execute();
	}
	

}
