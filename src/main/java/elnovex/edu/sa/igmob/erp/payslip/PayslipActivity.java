/*
 * Lets the user pick a pay slip type from a searchable list fetched over SOAP, then shows the
 * chosen slip as a table of earnings, deductions and net pay. Tapping the selector fetches the
 * type list once, caches it in aryPayslipLov and opens an alert dialog backed by
 * CustomBaseAdapter, whose ItemFilter narrows the list as the user types. Tapping an entry stores
 * its lookup value in selectedPayslipId and its meaning in the selector text. Tapping Go sends
 * that id to the pay slip service, and the callback parses the reply and rebuilds
 * linearLayoutDetail row by row while summing amounts. The back key and the home button both start
 * MainActivity and finish this one.
 */
package elnovex.edu.sa.igmob.erp.payslip;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import elnovex.edu.sa.igmob.MainActivity;
import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.model.PaySlipBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Shows the pay slip.
 */
@SuppressWarnings("deprecation")
public class PayslipActivity extends AppCompatActivity {
	private int dDay = 0;//default day
	private int dMonth = 0;//default month
	private int dYear = 0;//default year
	private int eDay = 0;//end day
	private int eMonth = 0;//end month
	private int eYear = 0;//end year
	private int sartHour = 0;//start time hour
	private int startMinute = 0;//start time minute
	private int endHour = 0;//end time hour
	private int endMinute = 0;//end time minute
	private DialogFragment dialogFragmentLov;//dialog fragment
	/**
	 * Request envelope for the type list; the response callback parses from this field, not from
	 * its parameter, so the envelope passed to callWebService must be the one stored here.
	 */
	private SoapSerializationEnvelope envelope_lov = null;
	private SoapSerializationEnvelope envelope_payslip = null;
	/**
	 * Cached type list; while it is empty a selector tap fetches it again, and once filled later
	 * taps open the dialog without a network call.
	 */
	private ArrayList<LovBean> aryPayslipLov = null;
	private String[] aryMonth;
	private SharedPreferences setPref;
	private SharedPreferences.Editor editor;
	private TextView txtSelectLOV,txtGo;
	private TextView txtFullName,lblDialogHeader;
	private ListView lstCustomDialogGeneral;
	/**
	 * Set only when the user taps a dialog entry, and sent as p_assignment_act_id when Go is
	 * tapped.
	 */
	private String selectedPayslipId = "";//selected ID
	private PaySlipBean paySlipBean = null;
	private ArrayList<PaySlipBean> aryPaySlip = null;
	private ParsingUtility parsingUtility;
	/**
	 * Assigned by builder.show() in displayDialog and dismissed by that dialog's item click.
	 */
	private AlertDialog alert = null;
	/**
	 * Adapter of the dialog opened by displayDialog; its item click reads filteredData from it.
	 */
	private CustomBaseAdapter customBaseAdapterProject = null;
	/**
	 * scrViewPaySlip is hidden before each pay slip request and shown once a reply is parsed;
	 * linearLayoutDetail receives the generated table rows.
	 */
	private LinearLayout linearLayoutDetail, scrViewPaySlip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payslip);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);//creating reference to shared preference
		aryMonth = getResources().getStringArray(R.array.aryMonth);
		parsingUtility = new ParsingUtility(getApplicationContext());
		txtSelectLOV = (TextView) findViewById(R.id.txtSelectLOV);
		txtGo = (TextView) findViewById(R.id.txtGo);
		txtFullName = (TextView) findViewById(R.id.txtFullName);
		linearLayoutDetail = (LinearLayout) findViewById(R.id.linearLayoutDetail);
		scrViewPaySlip = (LinearLayout) findViewById(R.id.scrViewPaySlip);
		// Both lists start empty rather than null, so the size checks and the clear() in the click
		// handlers work before any fetch.
		aryPayslipLov = new ArrayList<LovBean>();
		aryPaySlip = new ArrayList<PaySlipBean>();
		
		// Selector tap either fetches the type list or reuses the cached one.
		txtSelectLOV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				envelope_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				//checking if data for LOV already then show dialog otherwise call web method
				if (aryPayslipLov.size()==0) {
					envelope_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					// Passes the field itself because the response callback parses envelope_lov.
					callWebService("KFSH_PAYSLIP", envelope_lov);
				} else {
					// Cached list reused, so no request is sent.
					displayDialog();
				}
			}
		});
		//for calling web method for payslip
		txtGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Old results are cleared and the panel hidden before the request, so a stale slip
				// is not on screen while the new one loads.
				aryPaySlip.clear();
				scrViewPaySlip.setVisibility(View.GONE);
				envelope_payslip = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Checks the selector text rather than the id; the dialog sets both together, so
				// non-empty text means an id was chosen.
				if (!TextUtils.isEmpty(txtSelectLOV.getText().toString())) {
					callWebServiceForPayslip(selectedPayslipId, envelope_payslip);
				}else{
					Toast.makeText(getApplicationContext(), "Please select Payslip type.", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}
	
	//fetches the payslip type list from the web service, then shows the selection dialog
	public void callWebService(String lovName, SoapSerializationEnvelope envelope) {
		String URLConstant = "https://erp-mobile.example" + Constants.LOV_URL;
		HashMap<String, String> meteData = new HashMap<String, String>();//request parameters
		meteData.put("username", setPref.getString("USERNAME", ""));//get username
		meteData.put("language", Utility.getLanguage(getApplicationContext()));//get language
		meteData.put("os", "ANDROID");//get os type
		meteData.put("device", Utility.getDeviceName());//get device name

		// The LOV name picks which list the service returns; the selector passes "KFSH_PAYSLIP".
		meteData.put("absence_lov_name", lovName);//LOV name

		meteData.put("in_extra1", "");//taking extra information
		meteData.put("in_extra2", "");//taking extra information
		meteData.put("in_extra3", "");//taking extra information

		final ProgressDialog progressDialog = new ProgressDialog(PayslipActivity.this);//declaring progress dialog 

		// CallWebService receives the operation name, namespace, request element, URL, envelope,
		// parameters and a completion callback; nothing is sent until execute() below.
		CallWebService webServiceCall = new CallWebService("GET_LOV", this, progressDialog, getString(R.string.please_wait), true, "http://xmlns.oracle.com/bpel/mobile/LovList", "LovListREQ", URLConstant, envelope, meteData, new CallWebService.OnAsyncRequestComplete() {
			@Override
			public void asyncResponse(SoapObject resObj) {
				// On a null response nothing happens: no dialog opens, and aryPayslipLov stays
				// empty, so the next selector tap retries the fetch.
				if (resObj != null) {
					//parsing data and storing in in the arraylist
					aryPayslipLov = parsingUtility.parsingForLov("LOV", envelope_lov);
					//displaying dialog
					displayDialog();
				}
			}
		});
		// Starts the request; the callback above runs with its response.
		webServiceCall.execute();
	}
	
	//fetches the payslip for the selected type and builds the earning / deduction table
	public void callWebServiceForPayslip(String assignmentActId, SoapSerializationEnvelope envelope_payslip) {
		String URLConstant = "https://erp-mobile.example" + Constants.PAYSLIP_URI;
		HashMap<String, String> meteData = new HashMap<String, String>();//request parameters
		meteData.put("username", setPref.getString("USERNAME", ""));//get username
		meteData.put("language", Utility.getLanguage(getApplicationContext()));//get language
		meteData.put("os", "ANDROID");//get os type
		meteData.put("device", Utility.getDeviceName());//get device name
		// assignmentActId is the lookup value of the chosen type, taken from selectedPayslipId.
		meteData.put("p_assignment_act_id", assignmentActId);//passing ID
		// The username goes out under three keys: username, in_extra1 and user_name.
		meteData.put("in_extra1", setPref.getString("USERNAME", ""));//taking extra information
		meteData.put("in_extra2", "");//taking extra information
		meteData.put("in_extra3", "");//taking extra information
		meteData.put("user_name", setPref.getString("USERNAME", ""));//get username
		
		final ProgressDialog progressDialog = new ProgressDialog(PayslipActivity.this);//declaring progress dialog

		CallWebService webServiceCall = new CallWebService("GET_PAYSLIP", this, progressDialog, getString(R.string.please_wait), true, "http://xmlns.oracle.com/bpel/mobile/GetPaySlip", "GetPaySlipREQ", URLConstant, envelope_payslip, meteData, new CallWebService.OnAsyncRequestComplete() {
			@Override
			public void asyncResponse(SoapObject resObj) {
				if (resObj != null) {
					// Everything from parsing to the totals row sits in this try; an amount such
					// as "N/A" makes parseDouble throw, the catch below takes over, and any rows
					// already added stay on screen without the Total Pay row.
					try {
						//parsing data
						aryPaySlip = parsingUtility.parsingForPayslip(envelope_payslip);
						// Groups thousands and drops decimals: 1234.6 is shown as "1,235".
						DecimalFormat myformatter = new DecimalFormat("#,###");
						
						if (aryPaySlip.size() >= 0) {
							double earning = 0;
							double deduction = 0;
							scrViewPaySlip.setVisibility(View.VISIBLE);
							linearLayoutDetail.setOrientation(LinearLayout.VERTICAL);
							// Removing the previous table first keeps repeated Go taps from
							// stacking one slip under another.
							linearLayoutDetail.removeAllViews();
							
							// Header row for the earnings section, with a label cell and an amount
							// column title.
							LinearLayout headerLayout = new LinearLayout(getApplicationContext());
							headerLayout.setBackgroundResource(R.color.sa_green);

							TextView txtViewHeaderName = new TextView(getApplicationContext());
							txtViewHeaderName.setTextColor(getResources().getColor(R.color.labelColorEarning));
							// Each cell has base width 200 and weight 1, so the two columns split
							// the row evenly; the body rows use the same params to line up under
							// it.
							LayoutParams paraHeaderName = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
							txtViewHeaderName.setGravity(Gravity.LEFT);
							txtViewHeaderName.setPadding(10, 5, 0, 5);
							txtViewHeaderName.setLayoutParams(paraHeaderName);
							
							TextView txtViewHeaderAmount = new TextView(getApplicationContext());
							txtViewHeaderAmount.setTextColor(getResources().getColor(R.color.black));
							txtViewHeaderAmount.setGravity(Gravity.CENTER);
							LayoutParams paraHeaderAmount = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
							txtViewHeaderAmount.setPadding(5, 5, 0, 5);
							txtViewHeaderAmount.setLayoutParams(paraHeaderAmount);
							
							txtViewHeaderName.setText("Earnings");
							txtViewHeaderAmount.setText("Amount (SAR)");

							txtViewHeaderName.setTextSize(14);
							txtViewHeaderAmount.setTextSize(14);
							
							headerLayout.addView(txtViewHeaderName);
							headerLayout.addView(txtViewHeaderAmount);
							
							linearLayoutDetail.addView(headerLayout);
							
							// First pass builds only the earning rows; it also sets the employee
							// name, and the last row with a non-null name wins.
							for (int i = 0; i < aryPaySlip.size(); i++) {

								String fullName = aryPaySlip.get(i).getFullName();
								if (fullName != null) {
									txtFullName.setText(fullName);
								}
								//for earning
								if (aryPaySlip.get(i).getEarningOrDeduction().toString().equals("Earning")) {
									// Only rows whose type is exactly "Earning" (case-sensitive)
									// reach here; any other value is skipped in this pass.
									LinearLayout bodyLayout = new LinearLayout(getApplicationContext());

									TextView txtViewEarningHead = new TextView(getApplicationContext());
									// getEarning() supplies the row label for both earnings and
									// deductions (see the deduction pass).
									txtViewEarningHead.setText(aryPaySlip.get(i).getEarning());
									txtViewEarningHead.setTextColor(Color.BLACK);
									txtViewEarningHead.setTextColor(getResources().getColor(R.color.black));

									LayoutParams paraEarningHead = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
									txtViewEarningHead.setPadding(10, 5, 0, 5);
									txtViewEarningHead.setLayoutParams(paraEarningHead);
									
									TextView txtViewEarningValue = new TextView(getApplicationContext());
									// The shown value is rounded, but the total keeps the
									// fraction: two earnings of 1000.4 each show "1,000", yet the
									// total earning is 2000.8.
									String formattedString = myformatter.format(Double.parseDouble(aryPaySlip.get(i).getAmount()));

									txtViewEarningValue.setText(formattedString);
									txtViewEarningValue.setTextColor(getResources().getColor(R.color.black));
									txtViewEarningValue.setGravity(Gravity.CENTER);
									LayoutParams paraEarningValue = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
									txtViewEarningValue.setPadding(10, 5, 0, 5);
									txtViewEarningValue.setLayoutParams(paraEarningValue);

									txtViewEarningHead.setGravity(Gravity.LEFT);

									bodyLayout.addView(txtViewEarningHead);
									bodyLayout.addView(txtViewEarningValue);
									
									linearLayoutDetail.addView(bodyLayout);
									if (!(aryPaySlip.get(i).getAmount().toString()==null) || aryPaySlip.get(i).getAmount().toString().length() > 0) {
										// The total adds the amount as a Double, like the display
										// above, so text like "1500.50" keeps its fraction.
										earning =earning + Double.parseDouble(aryPaySlip.get(i).getAmount().toString());
									}
								}
								
							}
							// Deduction section header carries only a bold label, with no amount
							// column title.
							LinearLayout LayoutDeduction = new LinearLayout(getApplicationContext());
							LayoutDeduction.setBackgroundResource(R.color.sa_green);

							TextView txtViewDeductionHead = new TextView(getApplicationContext());
							txtViewDeductionHead.setText("Deduction");
							txtViewDeductionHead.setTextColor(getResources().getColor(R.color.labelColorDeduction));

							LayoutParams paraDeductionHead = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
							txtViewDeductionHead.setPadding(10, 5, 0, 5);
							txtViewDeductionHead.setLayoutParams(paraDeductionHead);
							txtViewDeductionHead.setTypeface(null, Typeface.BOLD);
							txtViewDeductionHead.setTextSize(14);
							LayoutDeduction.addView(txtViewDeductionHead);
							
							linearLayoutDetail.addView(LayoutDeduction);
							
							// Second pass over the same list, keeping only rows whose type is
							// exactly "Deduction".
							for (int i = 0; i < aryPaySlip.size(); i++) {
								if (aryPaySlip.get(i).getEarningOrDeduction().toString().equals("Deduction")) {
									LinearLayout LayoutDeductionList = new LinearLayout(getApplicationContext());//initializing linear layout

									TextView txtViewDeductionMsg = new TextView(getApplicationContext());
									txtViewDeductionMsg.setText(aryPaySlip.get(i).getEarning());
									txtViewDeductionMsg.setTextColor(Color.BLACK);
									txtViewDeductionMsg.setTextColor(getResources().getColor(R.color.black));

									LayoutParams paraDMes = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
									txtViewDeductionMsg.setPadding(10, 5, 0, 5);
									txtViewDeductionMsg.setLayoutParams(paraDMes);
									
									TextView txtViewDeductionAmount = new TextView(getApplicationContext());
									// Formatted with the same "#,###" pattern as earnings.
									String formattedString = myformatter.format(Double.parseDouble(aryPaySlip.get(i).getAmount()));

									txtViewDeductionAmount.setText(formattedString);
									txtViewDeductionAmount.setTextColor(getResources().getColor(R.color.black));
									txtViewDeductionAmount.setGravity(Gravity.CENTER);
									LayoutParams paraDAmount = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT, 1);
									txtViewDeductionAmount.setPadding(10, 5, 0, 5);
									txtViewDeductionAmount.setLayoutParams(paraDAmount);
									
									txtViewDeductionMsg.setGravity(Gravity.LEFT);
									LayoutDeductionList.addView(txtViewDeductionMsg);
									LayoutDeductionList.addView(txtViewDeductionAmount);
									
									linearLayoutDetail.addView(LayoutDeductionList);
									if (!(aryPaySlip.get(i).getAmount().toString()==null) || aryPaySlip.get(i).getAmount().toString().length() > 0) {
										// Deductions are summed as Doubles the same way as earnings.
										deduction =deduction + Double.parseDouble(aryPaySlip.get(i).getAmount().toString());
									}
								}
							}
							
							// Closing row holding the "Total Pay" label and the net amount.
							LinearLayout LayoutTotalPay = new LinearLayout(getApplicationContext());
							LayoutTotalPay.setBackgroundResource(R.color.sa_green);

							TextView txtViewTotal = new TextView(getApplicationContext());
							txtViewTotal.setTextColor(getResources().getColor(R.color.black));
							// WRAP_CONTENT with weight 1 on both cells shares the leftover width
							// between label and amount.
							LayoutParams paraTotalPay = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
							paraTotalPay.setMargins(0, 5, 5, 0);

							txtViewTotal.setGravity(Gravity.CENTER);
							txtViewTotal.setPadding(5,5,0,5);
							txtViewTotal.setLayoutParams(paraTotalPay);
							
							TextView txtViewTotalPay = new TextView(getApplicationContext());
							// Left blank here and filled with the formatted net pay once both
							// totals are known.
							txtViewTotalPay.setText("");
							txtViewTotalPay.setTextColor(getResources().getColor(R.color.black));
							txtViewHeaderAmount.setGravity(Gravity.CENTER);
							LayoutParams paraTotalAmount = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
							paraTotalAmount.setMargins(0, 5, 5, 0);
							txtViewTotalPay.setGravity(Gravity.CENTER);
							txtViewTotalPay.setPadding(5,5,0,5);
							txtViewTotalPay.setLayoutParams(paraTotalAmount);
							txtViewTotalPay.setTypeface(null, Typeface.BOLD);
							
							txtViewTotal.setText("Total Pay");
							txtViewTotal.setTextSize(14);
							txtViewTotal.setTypeface(null, Typeface.BOLD);

							LayoutTotalPay.addView(txtViewTotal);
							LayoutTotalPay.addView(txtViewTotalPay);
							
							linearLayoutDetail.addView(LayoutTotalPay);
							// Net pay is plain subtraction and can be negative. For example,
							// earning 12000 minus deduction 3000 gives 9000, shown as "9,000". A
							// result of -500 is shown as "-500".
							double totalPay = earning - deduction;//finding total pay

							// Rounding happens only here: the 2000.8 total earning from the
							// earlier example, with no deductions, is shown as "2,001".
							String formattedString = myformatter.format(totalPay);
							txtViewTotalPay.setText(formattedString);
							txtViewTotalPay.setTextSize(14);
						}
					} catch (Exception e) {
						// The error is only printed; the user gets no message.
						e.printStackTrace();
					}
				}
			}
		});
		// Starts the request; the table is built in the callback above.
		webServiceCall.execute();
	}
	
	/**
	 * Builds and shows the searchable type dialog over the cached aryPayslipLov and keeps it in
	 * alert so an item tap can close it.
	 */
	public void displayDialog() {
		//creating alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = null;
		// Language "US" selects the English layout; any other value selects the Arabic one.
		if (Utility.getLanguage(getApplicationContext()).equals("US")) {
			dialogView = inflater.inflate(R.layout.custom_dialog, null);
		} else {
			dialogView = inflater.inflate(R.layout.custom_dialog_ar, null);
		}
		
		lblDialogHeader = (TextView) dialogView.findViewById(R.id.lblDialogHeader);
		EditText searchBox = (EditText) dialogView.findViewById(R.id.txtSearch);
		if (Utility.getLanguage(getApplicationContext()).equals("US")) {//for English
			searchBox.setHint(R.string.TypeToSearch);
			// The header text is the same in both branches; only the search hint differs by
			// language.
			lblDialogHeader.setText(R.string.select_payslip_type);		
		} else {
			searchBox.setHint(R.string.TypeToSearch_ar);//for Arabic
			lblDialogHeader.setText(R.string.select_payslip_type);
		}
		
		// A new adapter over aryPayslipLov is built each time, so every dialog opens unfiltered.
		customBaseAdapterProject = new CustomBaseAdapter(PayslipActivity.this, R.layout.custom_dialog, aryPayslipLov);
		lblDialogHeader.setTextSize(20);
		lstCustomDialogGeneral = (ListView) dialogView.findViewById(R.id.lstSpeciality);
		lstCustomDialogGeneral.setAdapter(customBaseAdapterProject);
		searchBox.addTextChangedListener(new TextWatcher() {
		
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit reruns the filter with the whole current text; results arrive through
				// publishResults.
				customBaseAdapterProject.getFilter().filter(s.toString());
			}
		});
		builder.setView(dialogView);
		lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// alert is already assigned, since builder.show() returns before any item can be
				// tapped.
				alert.dismiss();
				Utility.hideKeyboard(PayslipActivity.this);
				// Position indexes filteredData, so taps match what is shown: if typing leaves one
				// entry, position 0 is that entry, not the first item of the full list.
				txtSelectLOV.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
				selectedPayslipId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
				
			}
		});
		builder.setView(dialogView);
		alert = builder.show();
	}
	
	//adapter class
	class CustomBaseAdapter extends ArrayAdapter<LovBean> {
		private ArrayList<LovBean> originalData;
		public ArrayList<LovBean> filteredData;

		public CustomBaseAdapter(Context context, int textViewResourceId, ArrayList<LovBean> unitNames) {
			// The superclass, filteredData and originalData all start from the same list object.
			super(context, textViewResourceId, unitNames);
			filteredData = unitNames;
			originalData = unitNames;

		}
		
		@Override
		public int getCount() {
			// Count comes from filteredData, so the ListView sees the filtered size instead of the
			// superclass list.
			return filteredData.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView txtViewObject = null;
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = null;
			if (Utility.getLanguage(getApplicationContext()).equals("US")) {//for English
				view = inflater.inflate(R.layout.cust_popup, null);
			} else {
				view = inflater.inflate(R.layout.cust_popup_ar, null);//for Arabic
			}
			
			txtViewObject = (TextView) view.findViewById(R.id.lblAbsenceType);//text view in custom list view
			txtViewObject.setText(filteredData.get(position).getLookupMeaning());
			return view;
		}

		/**
		 * One filter instance per adapter, returned on every getFilter() call.
		 */
		private ItemFilter mFilter = new ItemFilter();

		@Override
		public Filter getFilter() {
			return mFilter;
		}

		private class ItemFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Lowercased to match the lowercased meanings below; an empty text keeps every
				// entry because contains("") is true.
				String filterString = constraint.toString().toLowerCase();
				FilterResults results = new FilterResults();
				final ArrayList<LovBean> list = originalData;
				int count = list.size();
				final ArrayList<LovBean> nlist = new ArrayList<LovBean>();
				LovBean filterableUnitName;
				for (int i = 0; i < count; i++) {
					// Each entry is copied, with an empty value or meaning stored as "", so the
					// filtered list holds new objects rather than the originals.
					filterableUnitName = new LovBean();
					filterableUnitName.setSeq(list.get(i).getSeq());
					filterableUnitName.setLookupValue(TextUtils.isEmpty(list.get(i).getLookupValue()) ? "" : list.get(i).getLookupValue());
					filterableUnitName.setLookupMeaning(TextUtils.isEmpty(list.get(i).getLookupMeaning()) ? "" : list.get(i).getLookupMeaning());
					// Case-insensitive substring match: typing "SAL" keeps an entry whose meaning
					// is "Monthly Salary".
					if (list.get(i).getLookupMeaning().toLowerCase().contains(filterString)) {
						nlist.add(filterableUnitName);
					}
				}
				results.values = nlist;
				results.count = nlist.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Only filteredData is replaced; originalData is untouched, so widening the query
				// brings entries back.
				filteredData = (ArrayList<LovBean>) results.values;
				notifyDataSetChanged();

			}
		}
	}
	
	
	@SuppressLint("ValidFragment")
	class DialogFragment extends android.support.v4.app.DialogFragment {
		CustomBaseAdapter customBaseAdapterProject = null;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = null;
			if (Utility.getLanguage(getActivity()).equals("US")) {
				dialogView = inflater.inflate(R.layout.custom_dialog, null);
			} else {
				dialogView = inflater.inflate(R.layout.custom_dialog_ar, null);
			}
			
			// Writes the activity's lblDialogHeader and, below, lstCustomDialogGeneral, the same
			// fields displayDialog writes.
			lblDialogHeader = (TextView) dialogView.findViewById(R.id.lblDialogHeader);
			EditText searchBox = (EditText) dialogView.findViewById(R.id.txtSearch);
			if (Utility.getLanguage(getActivity()).equals("US")) {
				searchBox.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.select_payslip_type);
			} else {
				searchBox.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.select_payslip_type);
			}
			
			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryPayslipLov);
			lblDialogHeader.setTextSize(20);
			lstCustomDialogGeneral = (ListView) dialogView.findViewById(R.id.lstSpeciality);
			lstCustomDialogGeneral.setAdapter(customBaseAdapterProject);
			searchBox.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
		
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
				}
	
				@Override
				public void afterTextChanged(Editable s) {
					customBaseAdapterProject.getFilter().filter(s.toString());
				}
			});
			builder.setView(dialogView);
			lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// dismissDialog looks up the fragment tagged "LOV", so this closes the dialog
					// only when it was shown under that tag.
					dismissDialog();
					Utility.hideKeyboard(getActivity());
					txtSelectLOV.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedPayslipId = customBaseAdapterProject.filteredData.get(position).getLookupValue();

					
				}
			});
			
			// Returned unshown; the fragment manager displays it.
			return builder.create();
		}

	}
	
	@Override
	public void onBackPressed() {
		// Back starts MainActivity with setCurrentFrag = 1 and finishes this activity.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		i.putExtra("setCurrentFrag", 1);
		startActivity(i);
		finish();
	}
	public void dismissDialog() {
		// If no fragment carries the "LOV" tag, nothing happens.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("LOV");
	    if (prev!=null){
	    	android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)prev;
	    	dialog.dismiss();
	    }
	}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button does the same as back; any other item goes to the superclass.
        switch(item.getItemId()){
           case android.R.id.home:
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.putExtra("setCurrentFrag", 1);
                startActivity(i);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
