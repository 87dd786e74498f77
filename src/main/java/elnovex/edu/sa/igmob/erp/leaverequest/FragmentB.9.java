package elnovex.edu.sa.igmob.erp.leaverequest;
import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

@SuppressLint("InflateParams")
public class FragmentB extends Fragment  {
	


	
	private TextView selectedView;
	private SharedPreferences setPref;
	private String selectedAccompnayTypeId = "", selectedrelationshipWithEmployeeId="", selectedTravelTypeAddId="", selectedTravelRegionAddId="";
	private EditText editRelativeNameAccompany,editRelativeNationalIDAccompany,editUrlForMeetingDetailsAddPro;
	private TextView txtAccompanyTypeAccompany,txtRelationshipWithEmployeeAccompany, txtTravelTypeAddPro, txtTravelRegionAddPro,txtMeetingStartDateAddPro,txtMeetingEndDateAddPro,
			txtPurposeOfTheLeaveAddPro,txtVisaRequestedAddPro,txtCommitedforRecontractAddPro,
			txtExceptionUnpaidUnauthorized,txtExceptionOfScholarshipUnpaidUnauthorized,txtLeaveTypeUnpaidUnauthorized, txtVisaRequestedUnpaidUnauthorized, txtVisaSponsoredByKFSHUnauthorized;
	//Unpaid/Unauthorized
	private ArrayList<LovBean> aryExceptionUnpaidUnauthorized = null, aryExceptionOfScholarshipUnpaidUnauthorized = null, aryLeaveTypeUnpaidUnauthorized=null, aryVisaRequestedUnpaidUnauthorized = null;
	private SoapSerializationEnvelope envelope_ExceptionUnpaidUnauthorized_lov=null, envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov=null, 
										envelope_LeaveTypeUnpaidUnauthorized_lov=null, envelope_VisaRequestedUnpaidUnauthorized_lov=null;
	private String selectedExceptionUnpaidUnauthorizedId="",selectedExceptionOfScholarshipUnpaidUnauthorizedId="",selectedLeaveTypeUnpaidUnauthorizedId="",selectedVisaRequestedUnpaidUnauthorizedId = "";
	private TextView txtArrivalDateFromTravelling,txtOfficialExceptionalType,txtVisitedCountry,txtAttachment; 
	private TextView editCity;
	private String selectedExitReEntryVisaSabbaticalId="";
	private LinearLayout dynamic_layout=null;
	private LayoutInflater layoutInflater=null;
	private View view = null;
	/**
	 * Keys are server attribute names such as Attribute3. Values written by earlier validations
	 * stay in the map, because nothing shown here clears it.
	 */
	private HashMap<String, String> mapForLeaveSubmit = new HashMap<String, String> ();
	// start Official/Exceptional
	private String selectedOfficialExceptionTypeId="",selectedVisitedCountry="",selectedAttachment="";
	private ArrayList<LovBean> aryOfficialExceptionLeaveType = null,aryOfficialExceptionLeaveVisitedCountry=null,aryOfficialExceptionLeaveAttachment = null;
	private SoapSerializationEnvelope envelope_official_exceptional_lov_type=null,envelope_official_exceptional_lov_visited_country=null,envelope_official_exceptional_lov_attachment=null;
	// END Official/Exceptional

	

	@SuppressLint("InflateParams")
	public void generateUnpaidUnauthorizedLeaveView(){
		
		// Both branches inflate the same layout, so the language check does not change the result.
		if( (Utility.getLanguage(getActivity())).equals("US") )
		{
			// layoutInflater is assigned in validateAndSubmit. It must be set before this method
			// is called, or inflate throws NullPointerException.
			view = layoutInflater.inflate(R.layout.unpaid_unauthorized_leave_layout, null);
		}else 
		{
			view = layoutInflater.inflate(R.layout.unpaid_unauthorized_leave_layout, null);
		}
		
		
		txtExceptionUnpaidUnauthorized = (TextView) view.findViewById(R.id.txtException);
		txtExceptionOfScholarshipUnpaidUnauthorized = (TextView) view.findViewById(R.id.txtExceptionOfScholarship);
		txtLeaveTypeUnpaidUnauthorized = (TextView) view.findViewById(R.id.txtLeaveTypeUnauthorized);
		txtVisaRequestedUnpaidUnauthorized = (TextView) view.findViewById(R.id.txtVisaRequestedUnauthorized);
		txtVisaSponsoredByKFSHUnauthorized = (TextView) view.findViewById(R.id.txtVisaSponsoredByKFSHUnauthorized);	
		Utility.getVaueFromPrefForTextView("ExceptionUnpaidUnauthorized", setPref, txtExceptionUnpaidUnauthorized);
		// Each stored id is read into selectedExitReEntryVisaSabbaticalId, so each read overwrites
		// the one before it. Only the value read last remains.
		selectedExitReEntryVisaSabbaticalId = Utility.getVaueFromPrefForString("ExceptionUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("ExceptionOfScholarshipUnpaidUnauthorized", setPref, txtExceptionOfScholarshipUnpaidUnauthorized);
		selectedExitReEntryVisaSabbaticalId = Utility.getVaueFromPrefForString("ExceptionOfScholarshipUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("LeaveTypeUnpaidUnauthorized", setPref, txtLeaveTypeUnpaidUnauthorized);
		selectedExitReEntryVisaSabbaticalId = Utility.getVaueFromPrefForString("LeaveTypeUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaRequestedUnpaidUnauthorized", setPref, txtVisaRequestedUnpaidUnauthorized);
		// The key ends in a lowercase "id", unlike the other keys, so it has to match the stored
		// key exactly as written.
		selectedExitReEntryVisaSabbaticalId = Utility.getVaueFromPrefForString("VisaRequestedUnpaidUnauthorizedid", setPref);

		Utility.getVaueFromPrefForTextView("VisaSponsoredByKFSHUnpaidUnauthorized", setPref, txtVisaSponsoredByKFSHUnauthorized);
		
		
		
		txtExceptionUnpaidUnauthorized.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The previous choice is cleared before the picker opens. If the user leaves
				// without picking anything, the field stays empty and fails validation.
				selectedExceptionUnpaidUnauthorizedId = "";
				txtExceptionUnpaidUnauthorized.setText("");
				// selectedView tells the shared dialog or date picker which field should receive
				// the chosen value.
				selectedView = txtExceptionUnpaidUnauthorized;
				// The exception list depends on the leave type, so it cannot be fetched until a
				// leave type is shown. Only the displayed text is checked here, not
				// selectedLeaveTypeUnpaidUnauthorizedId.
				if(!TextUtils.isEmpty(txtLeaveTypeUnpaidUnauthorized.getText().toString()))
				{
					// The list is fetched once, filtered by the chosen leave type, and reused
					// until the leave type listener clears it. The list must already be non-null
					// when this runs, since size() is called on it directly.
					if(aryExceptionUnpaidUnauthorized.size()==0)
					callWebServiceDependedLov("EXCEPTION_UNPAID_UNAUTHORIZED_LEAVE", "LEAVE_TYPE_UNPAID_UNAUTHORIZED_LEAVE", selectedLeaveTypeUnpaidUnauthorizedId, envelope_ExceptionUnpaidUnauthorized_lov) ;
					else
						displayDialog();
				}
				else
				{
					Toast.makeText(getActivity(), "Please first Select Leave Type", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txtExceptionOfScholarshipUnpaidUnauthorized.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				selectedExceptionOfScholarshipUnpaidUnauthorizedId = "";
				txtExceptionOfScholarshipUnpaidUnauthorized.setText("");
				selectedView = txtExceptionOfScholarshipUnpaidUnauthorized;
				if(!TextUtils.isEmpty(txtLeaveTypeUnpaidUnauthorized.getText().toString()))
				{
					if(aryExceptionOfScholarshipUnpaidUnauthorized.size()==0)
					callWebServiceDependedLov("EXCEPTION_FOR_SCHOLARSHIP_UNPAID_UNAUTHORIZED_LEAVE", "LEAVE_TYPE_UNPAID_UNAUTHORIZED_LEAVE", selectedLeaveTypeUnpaidUnauthorizedId, envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov) ;
					else
						displayDialog();
				}
				else
				{
					Toast.makeText(getActivity(), "Please first Select Leave Type", Toast.LENGTH_SHORT).show();
				}
			}
		});
		txtLeaveTypeUnpaidUnauthorized.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Picking a new leave type wipes both dependent exception fields and their cached
				// lists. The next tap on either field then fetches values for the newly chosen
				// leave type instead of reusing values from the old one.
				selectedExceptionOfScholarshipUnpaidUnauthorizedId = "";
				txtExceptionOfScholarshipUnpaidUnauthorized.setText("");
				aryExceptionOfScholarshipUnpaidUnauthorized.clear();
				
				selectedExceptionUnpaidUnauthorizedId = "";
				txtExceptionUnpaidUnauthorized.setText("");
				aryExceptionUnpaidUnauthorized.clear();
				
				selectedLeaveTypeUnpaidUnauthorizedId = "";
				txtLeaveTypeUnpaidUnauthorized.setText("");
				
				selectedView = txtLeaveTypeUnpaidUnauthorized;
				if(aryLeaveTypeUnpaidUnauthorized.size()==0)
				callWebServiceLov("LEAVE_TYPE_UNPAID_UNAUTHORIZED_LEAVE", envelope_LeaveTypeUnpaidUnauthorized_lov) ;
				else
					displayDialog();
			}
		});
		txtVisaRequestedUnpaidUnauthorized.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				selectedVisaRequestedUnpaidUnauthorizedId = "";
				txtVisaRequestedUnpaidUnauthorized.setText("");
				selectedView = txtVisaRequestedUnpaidUnauthorized;
				if(aryVisaRequestedUnpaidUnauthorized.size()==0)
				callWebServiceLov("VISA_REQUESTED_UNPAID_UNAUTHORIZED_LEAVE", envelope_VisaRequestedUnpaidUnauthorized_lov) ;
				else
					displayDialog();
			}
		});
		
		
		// dynamic_layout must already be set. Every call appends another copy of this layout, so
		// repeated calls stack duplicate views.
		dynamic_layout.addView(view);
	}
	@SuppressLint("InflateParams")
	public void generateOfficialExceptionalLeave()
	{
		if( (Utility.getLanguage(getActivity())).equals("US") )
		{
			view = layoutInflater.inflate(R.layout.official_exceptional_leave_layout, null);
		}else 
		{
			view = layoutInflater.inflate(R.layout.official_exceptional_leave_layout, null);
		}
		
		txtOfficialExceptionalType                 = (TextView) view.findViewById(R.id.txtOfficialExceptionalType);
		txtVisitedCountry                                 = (TextView) view.findViewById(R.id.txtVisitedCountry);
		editCity                                 = (TextView) view.findViewById(R.id.editCity);
		txtArrivalDateFromTravelling                                 = (TextView) view.findViewById(R.id.txtArrivalDateFromTravelling);
		txtAttachment                                 = (TextView) view.findViewById(R.id.txtAttachment);
		
		txtOfficialExceptionalType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedOfficialExceptionTypeId = "";
				txtOfficialExceptionalType.setText("");
				selectedView = txtOfficialExceptionalType;
				// The cached list is reused once it holds items. It must be non-null before the
				// first tap.
				if(aryOfficialExceptionLeaveType.size()==0)
					callWebServiceLov("OFFICIAL_LEAVE_TYPE", envelope_official_exceptional_lov_type) ;
				else
					displayDialog();
			}
		});
		txtVisitedCountry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedVisitedCountry = "";
				txtVisitedCountry.setText("");
				selectedView = txtVisitedCountry;
				if(aryOfficialExceptionLeaveVisitedCountry.size()==0)
					callWebServiceLov("OFFICIAL_LEAVE_VISITED_COUNTRY", envelope_official_exceptional_lov_visited_country) ;
				else
					displayDialog();
			}
		});
		txtArrivalDateFromTravelling.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedView = txtArrivalDateFromTravelling;
				// This field takes a date rather than a list value, so it opens the date picker.
				displayDatepicker(selectedView);
			}
		});
		txtAttachment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedAttachment = "";
				txtAttachment.setText("");
				selectedView = txtAttachment;
				if(aryOfficialExceptionLeaveAttachment.size()==0)
					callWebServiceLov("OFFICIAL_LEAVE_YES_NO", envelope_official_exceptional_lov_attachment) ;
				else
					displayDialog();
			}
		});
		
		// Each call appends another copy of the layout to dynamic_layout, which must already be
		// non-null.
		dynamic_layout.addView(view);
	}
	
	
	
	/**
	 * The id selects a leave type. Each branch returns an empty string on success, after filling
	 * mapForLeaveSubmit, or the first validation message it hits. An id with no matching branch
	 * returns an empty string and adds nothing to the map.
	 */
	public String validateAndSubmit(String id)
	{
		String message="";
		
		// The inflater is created here from the current activity, before any branch runs.
		layoutInflater = LayoutInflater.from(getActivity());
		// The ids are compared as exact strings, so a value such as " 62" or "062" falls through
		// to the empty result.
		if(id.equals("62"))//Accompany Leave
		{
		message=validateAndSubmitAccompanyLeave();
		}
		else if(id.equals("64"))
		{//Business Leave
			
		message=validateAndSubmitBusinessLeave();
		}
		else if(id.equals("67"))//Addition for professional Growth Leave
		{
		message=validateAndSubmitAdditionalProfessionalLeave();
		}
		else if(id.equals("63"))//Annual leave
		{
			message=validateAndSubmitAnnualLeave();
		}
		else if(id.equals("65"))//Compassionate Leave
		{
		message=validateAndSubmitCompassionateLeavePaid();
		}
		else if(id.equals("66"))//Examination  Leave
		{
		message=validateAndSubmitExaminationLeave();
		}
		else if(id.equals("70"))//Marriage Leave
		{
		message=validateAndSubmitMarriageLeavePaid();
		}
		else if(id.equals("71"))//Matarnity Leave
		{
		message=validateAndSubmitMaternityLeavePaid();
		}
		else if(id.equals("72"))//Mourning Leave
		{
		message=validateAndSubmitourningIddahLeave();
		}
		else if(id.equals("74"))//OthersPaid
		{
		message=validateAndSubmitOthers();
		}
		else if(id.equals("75"))//paternityLeavePaid
		{
		message=validateAndSubmitPaternityLeavePaid();
		}
		else if(id.equals("77"))//Professional Leave
		{
		message=validateAndSubmitProfessionalLeave();
		}
		else if(id.equals("85"))//Study Leave
		{
		message=validateAndSubmitStudyLeave();
		}
		else if(id.equals("87"))//Training Leave
		{
		message=validateAndSubmitTrainingLeave();
		}
		else if(id.equals("3062"))//sabbatical Leave
		{
		message=validateAndSubmitSabbaticalLeave();
		}
		else if(id.equals("88"))//Unpaid Unauthorized Leave
		{
		message=validateAndSubmitUnpaidUnauthorizedLeave();
		}
		else if(id.equals("4062"))//Official Exceptional Leave
		{
		message=validateAndSubmitOfficialExceptionalLeave();
		}
		return message;
	}
	/**
	 * Fields are checked in screen order, and the method stops at the first failure. The map is
	 * written only when every check passes.
	 */
	public String validateAndSubmitAccompanyLeave()
	{
		String message="";
		if(TextUtils.isEmpty(txtAccompanyTypeAccompany.getText().toString()))
		{
			message="Please select Accompany Type";
		}
		else if(TextUtils.isEmpty(txtRelationshipWithEmployeeAccompany.getText().toString()))
		{
			// Only this check shows a toast as well as returning its message.
			Toast.makeText(getActivity(), "Please select Relationship With Employee", Toast.LENGTH_SHORT).show();
			message="Please select Relationship With Employee";
		}
		else if(TextUtils.isEmpty(editRelativeNameAccompany.getText().toString()))
		{
			message="Please Enter Relative Name";
		}
		else if(TextUtils.isEmpty(editRelativeNationalIDAccompany.getText().toString()))
		{
			message="Please Enter Relative National Id";
		}
		else if(Long.parseLong(editRelativeNationalIDAccompany.getText().toString()) < Long.parseLong("1000000000") || Long.parseLong(editRelativeNationalIDAccompany.getText().toString()) > Long.parseLong("9999999999"))
		{
			message="Please Enter Relative National Id value between 1000000000 and 9999999999";
		}
		else
		{
			// The ids selected from the lists go into the map, not the displayed text. Attribute3
			// is also written by the additional professional leave method, and mapForLeaveSubmit
			// is a single map kept across calls, so whichever method runs later overwrites it.
			mapForLeaveSubmit.put("Attribute4", selectedrelationshipWithEmployeeId);
			mapForLeaveSubmit.put("Attribute3", selectedAccompnayTypeId);
			mapForLeaveSubmit.put("Attribute5", editRelativeNameAccompany.getText().toString());
			mapForLeaveSubmit.put("Attribute6", editRelativeNationalIDAccompany.getText().toString());
		}
		return message;	
	}
	
	/**
	 * Checks run in order and stop at the first failure. The recontract field is never checked but
	 * is still submitted as Attribute14.
	 */
	public String validateAndSubmitAdditionalProfessionalLeave()
	{
		String message="";
		
		if(TextUtils.isEmpty(txtTravelTypeAddPro.getText().toString()))
		{
			message="Please select Travel Type";
		}
		else if(TextUtils.isEmpty(txtTravelRegionAddPro.getText().toString()))
		{
			message="Please select Travel Region";
		}
		else if(TextUtils.isEmpty(txtMeetingStartDateAddPro.getText().toString()))
		{
			message="Please select Meeting Start Date";
		}
		else if(TextUtils.isEmpty(txtMeetingEndDateAddPro.getText().toString()))
		{
			message="Please select Meeting End Date";
		}
		else if(new Date(txtMeetingStartDateAddPro.getText().toString()).compareTo(new Date(txtMeetingEndDateAddPro.getText().toString())) > 0)
		{
			// The text says the end must come before the start, but the test rejects the opposite
			// case.
			message="Meeting End Date must be before Meeting Start Date";
		}
		else if(TextUtils.isEmpty(editUrlForMeetingDetailsAddPro.getText().toString()))
		{
			message="Please Enter Url For Meeting Details";
		}
		else if(TextUtils.isEmpty(txtPurposeOfTheLeaveAddPro.getText().toString()))
		{
			message="Please Select Purpose of The Leave";
		}
		else if(TextUtils.isEmpty(txtVisaRequestedAddPro.getText().toString()))
		{
			message="Please Select Visa Requested";
		}
		
		else
		{
			mapForLeaveSubmit.put("Attribute15", selectedTravelTypeAddId);
			mapForLeaveSubmit.put("Attribute16", selectedTravelRegionAddId);
			mapForLeaveSubmit.put("Attribute19", txtMeetingStartDateAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute20", txtMeetingEndDateAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute17", editUrlForMeetingDetailsAddPro.getText().toString());
			// For purpose, visa and recontract, the displayed text is submitted rather than an id.
			mapForLeaveSubmit.put("Attribute3", txtPurposeOfTheLeaveAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute1", txtVisaRequestedAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute14", txtCommitedforRecontractAddPro.getText().toString());
		}
		return message;	
		
	}
	
	
	
	
	
	
}
