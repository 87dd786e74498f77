package elnovex.edu.sa.igmob.erp.leaverequest;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Date;
import java.util.HashMap;

// Validation and submit routines for the different leave types: each checks its form fields,
// returns an error message (empty when valid) and fills the map of values to submit.
public class FragmentB extends Fragment  {

	/**
	 * This map collects the values to submit, keyed "AttributeN". It is never cleared in this
	 * class, so keys written by one leave type stay in place when another type is validated later.
	 * A key written twice keeps the last value.
	 */
	private HashMap<String, String> mapForLeaveSubmit = new HashMap<String, String>();

	
	
	////////Annual//////////////
	
	private TextView txtVisaRequestedAnnual;
	private TextView txtClassOfTicketAnnual;
	private TextView txtPointOfOriginAnnual;
	private TextView txtTicketAmountAnnual;
	private TextView txtTicketSponsortedByKFSHAnnual;
	private TextView txtVisaSponsortedByKFSHAnnual;
	private TextView txtDependentName;
	private String selectedrVisaRequestedAnnualId="";
	private String selectedrEmployeeContractAnnualId="";
	private String selectedrDepended1AnnualId="";
	private String selectedrDepended2AnnualId="";
	private String selectedrDepended3AnnualId="";
	private String selectedrDepended4AnnualId="";
	private String selectedrDepended5AnnualId="";
	private String selectedrTicketSponsortedByKFSHAnnualId="";
	private String selectedrVisaSponsortedByKFSHAnnualId="";
	private String selectedrTicketRequestedAnnualId="";
	private String selectedrTerminateLeaveAnnualId="";	

	
	/////////////////////////Training/////////////
	

	
	private TextView txtTrainingStartDate;
	private TextView txtTrainingEndDate;
	private TextView txtLocationOfTraining;
	private EditText editTrainingProgramName;
	private EditText editCommentsTraining;
	private String selectedLocationOfTrainingId="";
	
	
	
	///////////Sabbatical/////////////////
	private TextView txtExitReEntryVisaSabbatical;
	private TextView txtVisaSponsoredByKFSHSabbatical;

	/////////////Business/////////
	
	
	
	private TextView txtBusinessLeaveTypeBusiness;
	private TextView txtVisaRequestedBusiness;
	private TextView txtVisaSponsortedByKFSHBusiness;
	private TextView txtTicketRequestedBusiness;
	private TextView txtTicketSponsortedByKFSHBusiness;
	private TextView txtTravelDestinationBusiness;
	private TextView txtTravelStartDateBusiness;
	private TextView txtTravelEndDateBusiness;
	private EditText editCoursesFeesBusiness;
	private EditText editTicketCostBusiness;
	private EditText editPerDieamCostBusiness;
	private TextView txtPatientAccompanyBusiness;
	private TextView txtPerDiemBusiness;
	private String selectedBusinessLeaveId="";
	private String selectedVisaRequestedId="";
	private String selectedTicketRequestedId="";
	private String selectedTravelDestinationId="";
	private String selectedPatientAccompanyId="";
	private String selectedPerDimId="";
	private String selectedPaidLeaveId="";
	
	
	////////////Compssionate Paid////////////
	
	private TextView txtTravelRequireCompassionate;
	private TextView txtVisaTypeRequireCompassionate;
	private TextView txtTicketSponsoredByKFSHCompassionate;
	private TextView txtTicketRequireCompassionate;
	private TextView txtDegreeOfRelationshipCompassionate;
	private EditText editFullNameOfDeceasedCompassionate;
	
	private String selectedTravelRequireCompassionateId="";
	private String selectedVisaTypeCompassionateId="";
	private String selectedTicketSuponsortedByKFSHCompassionateId="";
	private String selectedTicketRequestedCompassionateId="";
	private String selectedDegreeOfRelationshipCompassionateId="";
	private String selectedDeathOfCompassionateId="";
	
	
private TextView txtExaminationStartDateExam;
private TextView txtExaminationEndDateExam;
private TextView txtExaminationLocationExam;
private String selectedExaminationLocationId="";

	///////////Marriage Paid////////////
	
	private TextView txtMarriageDateMrgPaid;
	
  ////Maternity Paid////////
	private TextView txtExpectedDeliveryDateMaternity;
	private TextView txtMaternityLeaveType;
	private TextView txtMaternityBirthDate;
	
	
	//////Mourning Iddah//////////////
	
	private TextView txtVisaTypeRequestedMourningIddah;
	private TextView txtTicketSponsoredByKFSHMourningIddah;
	private TextView txtTicketRequestedMourningIddah;
	private String selectedVisaTypeRequestedMourningIddahId="";
	private String selectedTicketSponsoredByKFSHMourningIddahId="";
	private String selectedTicketRequestedMourningIddahId="";
	
	//////Others
	private TextView txtEventTypeOthers;
	private TextView txtVisaRequestedOthers;
	private TextView txtVisaSponsoredByKFSHOthers;
	private EditText editReasonForLeaveOthers;
	private String selectedEventTypeOthersId="";
	
	
	/////Paternity paid
	
	private TextView txtBirhtDateOfChildPaternityPaid;
	
	//////Professional////////
	private TextView txtProfessionalLeaveTypePro;
	   private TextView txtMeetingStartDatePro;
	   private TextView txtMeetingEndDatePro;
	   private EditText editUrlForMeetingDetailsPro;
	   private TextView txtGroupOfEmployeePro;
	   private String selectedProfessionalLeaveTypeId="";
	   private String selectedContractsProId="";
	   private String selectedTravelTypeProId="";
	   private String selectedCountryOfTravellingProId="";  	
	   private String selectedVisaRequestedProId="";
	   private String selectedCommitedForRecontractProId="";
	   private String selectedGroupOfEmployeeProId="";

	//////////Unpaid unauthorized
	
	private TextView txtExceptionUnpaidUnauthorized;
	private TextView txtExceptionOfScholarshipUnpaidUnauthorized;
	
	
	//////////Annual
	
	public String validateAndSubmitAnnualLeave(){
		String msg="";
		
		
		if(TextUtils.isEmpty(txtVisaRequestedAnnual.getText().toString())){
			
			msg="Please select Visa Requested";
			
			
		}else if(TextUtils.isEmpty(txtTicketSponsortedByKFSHAnnual.getText().toString())){
			
			msg="Please select Ticket Sponsored By KFSH";
			
			
		}else if(TextUtils.isEmpty(txtVisaSponsortedByKFSHAnnual.getText().toString())){
			
			msg="Please select Visa Sponsored By KFSH";
			
			
		}else{
			
			// Values chosen from lists are sent as their stored ids rather than the displayed
			// text. The ids start as "" and are submitted as "" when nothing was picked.
			mapForLeaveSubmit.put("Attribute1", selectedrVisaRequestedAnnualId);
			mapForLeaveSubmit.put("Attribute14", selectedrEmployeeContractAnnualId);
			mapForLeaveSubmit.put("Attribute4", selectedrDepended1AnnualId);
			mapForLeaveSubmit.put("Attribute5", selectedrDepended2AnnualId);
			mapForLeaveSubmit.put("Attribute6", selectedrDepended3AnnualId);
			mapForLeaveSubmit.put("Attribute7", selectedrDepended4AnnualId);
			mapForLeaveSubmit.put("Attribute11", selectedrDepended5AnnualId);
			mapForLeaveSubmit.put("Attribute13", selectedrTicketSponsortedByKFSHAnnualId);
			mapForLeaveSubmit.put("Attribute12", selectedrVisaSponsortedByKFSHAnnualId);
			mapForLeaveSubmit.put("Attribute16", selectedrTicketRequestedAnnualId);
			mapForLeaveSubmit.put("Attribute19", selectedrTerminateLeaveAnnualId);
			
			
			// These free-text fields are copied without any check, so empty text is submitted as
			// "".
			mapForLeaveSubmit.put("Attribute15", txtClassOfTicketAnnual.getText().toString());
			
			mapForLeaveSubmit.put("Attribute3", txtPointOfOriginAnnual.getText().toString());
			mapForLeaveSubmit.put("Attribute20", txtTicketAmountAnnual.getText().toString());
			
			
		}
		return msg;
	}
	
	
	//////Training
	
	
	public String validateAndSubmitTrainingLeave(){
		String msg="";
		
		
		if(TextUtils.isEmpty(txtTrainingStartDate.getText().toString())){
			
			msg="Please select Training Start Date";
			
			
		}else if(TextUtils.isEmpty(txtTrainingEndDate.getText().toString())){
			
			msg="Please select Training End Date";
			
			
		}else if (new Date(txtTrainingStartDate.getText().toString()).compareTo(new Date(txtTrainingEndDate.getText().toString())) > 0) {
			msg="Training End Date must be before Training Start Date";
		}else  if(TextUtils.isEmpty(txtLocationOfTraining.getText().toString())){
			Toast.makeText(getActivity(), "Please Enter Location of Training", Toast.LENGTH_SHORT).show();
		}else{
			// The dates are submitted exactly as displayed, in the same text the parser accepted
			// above.
			mapForLeaveSubmit.put("Attribute19",txtTrainingStartDate.getText().toString());
			mapForLeaveSubmit.put("Attribute20", txtTrainingEndDate.getText().toString());
			mapForLeaveSubmit.put("Attribute17", editTrainingProgramName.getText().toString());
			mapForLeaveSubmit.put("Attribute13", selectedLocationOfTrainingId);
			mapForLeaveSubmit.put("Attribute14",editCommentsTraining.getText().toString());
			
			
			
		}
		
		
		return msg;
	}
	
	
	////Sabbatical
	
	public String validateAndSubmitSabbaticalLeave(){
		String msg="";
		
		
		if(TextUtils.isEmpty(txtExitReEntryVisaSabbatical.getText().toString())){
			
			msg="Please select Exit Re-Entry Visa";
			
			
		}else if(TextUtils.isEmpty(txtVisaSponsoredByKFSHSabbatical.getText().toString())){
			
			msg="Please select Visa sponsored by KFSH";
			
			
		}else{
			// Unlike the annual form, this one submits the displayed text of both fields, not
			// selected ids.
			mapForLeaveSubmit.put("Attribute1", txtExitReEntryVisaSabbatical.getText().toString());
			mapForLeaveSubmit.put("Attribute2", txtVisaSponsoredByKFSHSabbatical.getText().toString());
			
			
		}
		
		
		return msg;
	}
	
	

	
	
	////////Business
	
	public String validateAndSubmitBusinessLeave(){
		String msg="";
		
		
		if(TextUtils.isEmpty(txtBusinessLeaveTypeBusiness.getText().toString())){
			
			msg="Please select Business Leave Type";
			
			
		}else if(TextUtils.isEmpty(txtVisaRequestedBusiness.getText().toString())){
			
			msg="Please select Visa Requested";
			
			
		}else if(TextUtils.isEmpty(txtTicketRequestedBusiness.getText().toString())){
			
			msg="Please select Ticket Requested";

			
		}else if(TextUtils.isEmpty(txtTravelStartDateBusiness.getText().toString())){
			
			msg="Please select Travel Start Date";
			
			
		}else if(TextUtils.isEmpty(txtTravelEndDateBusiness.getText().toString())){
			
			msg="Please select Travel End Date";
			
		}else if (new Date(txtTravelStartDateBusiness.getText().toString()).compareTo(new Date(txtTravelEndDateBusiness.getText().toString())) > 0) {
			msg="Travel End Date must be before Travel Start Date";
		}else if(TextUtils.isEmpty(txtVisaSponsortedByKFSHBusiness.getText().toString())){
			
			msg="Please select Visa Sponsored By KFSH";

			
		}else if(TextUtils.isEmpty(txtTicketSponsortedByKFSHBusiness.getText().toString())){
			
			msg="Please select Ticket Sponsored By KFSH";
			
			
		}else if(TextUtils.isEmpty(txtTravelDestinationBusiness.getText().toString())){
			
			msg="Please select Travel Destination";
			
			
		}else if(TextUtils.isEmpty(editCoursesFeesBusiness.getText().toString())){
			
			msg="Please enter Course Fee";
			
			
		}else if(TextUtils.isEmpty(editTicketCostBusiness.getText().toString())){
			
			msg="Please enter Ticket Cost";
			
			
		}else if(TextUtils.isEmpty(editPerDieamCostBusiness.getText().toString())){
			
			msg="Please enter Per Diem Cost";
			
			
		}else if(TextUtils.isEmpty(txtPatientAccompanyBusiness.getText().toString())){
			
			msg="Please select Patient Accompany";
			
			
		}else if(TextUtils.isEmpty(txtPerDiemBusiness.getText().toString())){
			
			msg="Please select Per-Diem";

		}else{
			mapForLeaveSubmit.put("Attribute3",selectedBusinessLeaveId);
			mapForLeaveSubmit.put("Attribute1",selectedVisaRequestedId);
			mapForLeaveSubmit.put("Attribute19", selectedTicketRequestedId);
			mapForLeaveSubmit.put("Attribute4", txtTravelStartDateBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute5", txtTravelEndDateBusiness.getText().toString());
			// Visa and ticket sponsorship are sent as displayed text, while the other choices on
			// this form are sent as ids.
			mapForLeaveSubmit.put("Attribute12", txtVisaSponsortedByKFSHBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute13", txtTicketSponsortedByKFSHBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute11", selectedTravelDestinationId);
			mapForLeaveSubmit.put("Attribute6", editCoursesFeesBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute14", editTicketCostBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute20", editPerDieamCostBusiness.getText().toString());
			mapForLeaveSubmit.put("Attribute17", selectedPatientAccompanyId);
			mapForLeaveSubmit.put("Attribute7", selectedPerDimId);
			mapForLeaveSubmit.put("Attribute16", selectedPaidLeaveId);
			
		}
		
		return msg;
	}


/////////Compassionate Paid

public String validateAndSubmitCompassionateLeavePaid(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtTravelRequireCompassionate.getText().toString())){
		
		msg="Please select Travel Require";
		
		
	}else if(TextUtils.isEmpty(txtVisaTypeRequireCompassionate.getText().toString())){
		
		msg="Please select Visa Type";
		
		
	}else if(TextUtils.isEmpty(txtTicketSponsoredByKFSHCompassionate.getText().toString())){
		
		msg="Please select Ticket Sponsorted By KFSH";

		
	}else if(TextUtils.isEmpty(txtTicketRequireCompassionate.getText().toString())){
		
		msg="Please select Ticket Require";
		
		
	}else if(TextUtils.isEmpty(txtDegreeOfRelationshipCompassionate.getText().toString())){
		
		msg="Please Degree of Relationship";
		
		
	}else if(TextUtils.isEmpty(editFullNameOfDeceasedCompassionate.getText().toString())){
		
		msg="Please Enter Full Name of Deceased";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute15", selectedTravelRequireCompassionateId);
		mapForLeaveSubmit.put("Attribute1",selectedVisaTypeCompassionateId);
		mapForLeaveSubmit.put("Attribute13", selectedTicketSuponsortedByKFSHCompassionateId);
		mapForLeaveSubmit.put("Attribute19", selectedTicketRequestedCompassionateId);
		mapForLeaveSubmit.put("Attribute3", selectedDegreeOfRelationshipCompassionateId);
		// selectedDeathOfCompassionateId is not tied to any checked field, so it may still be ""
		// here.
		mapForLeaveSubmit.put("Attribute16", selectedDeathOfCompassionateId);
		mapForLeaveSubmit.put("Attribute17", editFullNameOfDeceasedCompassionate.getText().toString());
		
		
	}
	
	return msg;
}

///examination Leave
public String validateAndSubmitExaminationLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtExaminationStartDateExam.getText().toString())){
		
		msg="Please select Examination Start Date";
		
		
	}else if(TextUtils.isEmpty(txtExaminationEndDateExam.getText().toString())){
		
		msg="Please select Examination End Date";
		
		
	}else if (new Date(txtExaminationStartDateExam.getText().toString()).compareTo(new Date(txtExaminationEndDateExam.getText().toString())) > 0) {
		msg="Examination End Date must be before Examination Start Date";
	}else{
		mapForLeaveSubmit.put("Attribute19", txtExaminationStartDateExam.getText().toString());
		mapForLeaveSubmit.put("Attribute20", txtExaminationEndDateExam.getText().toString());
		// The location is sent twice, as displayed text under Attribute16 and as its id under
		// Attribute17.
		mapForLeaveSubmit.put("Attribute16", txtExaminationLocationExam.getText().toString());
		mapForLeaveSubmit.put("Attribute17", selectedExaminationLocationId);
		
		
		
		
	}
	
	
	return msg;
}

///marriage
public String validateAndSubmitMarriageLeavePaid(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtMarriageDateMrgPaid.getText().toString())){
		
		msg="Please select Marriage Date";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute19", txtMarriageDateMrgPaid.getText().toString());
		
		
	}
	
	return msg;
}

///maternity Paid

public String validateAndSubmitMaternityLeavePaid(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtExpectedDeliveryDateMaternity.getText().toString())){
		
		msg="Please select Expected Delivery Date";
		
		
	}else if(TextUtils.isEmpty(txtMaternityLeaveType.getText().toString())){
		
		msg="Please select Maternity Leave Type";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute19", txtExpectedDeliveryDateMaternity.getText().toString());
		mapForLeaveSubmit.put("Attribute1",txtMaternityLeaveType.getText().toString());
		mapForLeaveSubmit.put("Attribute3", txtDependentName.getText().toString());
		mapForLeaveSubmit.put("Attribute4",txtMaternityBirthDate.getText().toString());
		
		
		
	}
	
	
	return msg;
}

///////////////////Mourning Iddah 


public String validateAndSubmitourningIddahLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtVisaTypeRequestedMourningIddah.getText().toString())){
		
		msg="Please select Visa type";
		
		
	}else if(TextUtils.isEmpty(txtTicketSponsoredByKFSHMourningIddah.getText().toString())){
		
		msg="Please select Ticket Sponsored By KFSH";
		
		
	}else if(TextUtils.isEmpty(txtTicketRequestedMourningIddah.getText().toString())){
		
		msg="Please select Ticket Requested";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute1", selectedVisaTypeRequestedMourningIddahId);
		mapForLeaveSubmit.put("Attribute13", selectedTicketSponsoredByKFSHMourningIddahId);
		mapForLeaveSubmit.put("Attribute19", selectedTicketRequestedMourningIddahId);
		
		
		
	}
	
	
	return msg;
}


/////Others

public String validateAndSubmitOthers(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtEventTypeOthers.getText().toString())){
		
		msg="Please select Events Type";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute15", selectedEventTypeOthersId);
		mapForLeaveSubmit.put("Attribute16", editReasonForLeaveOthers.getText().toString());
		mapForLeaveSubmit.put("Attribute1", txtVisaRequestedOthers.getText().toString());
		mapForLeaveSubmit.put("Attribute12", txtVisaSponsoredByKFSHOthers.getText().toString());
		
		
		
	}
	
	
	return msg;
}

//paternity paid

public String validateAndSubmitPaternityLeavePaid(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtBirhtDateOfChildPaternityPaid.getText().toString())){
		
		msg="Please select Birth Date of Child";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute19", txtBirhtDateOfChildPaternityPaid.getText().toString());
		
		
	}
	
	return msg;
}


/////////////Professional 

public String validateAndSubmitProfessionalLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtProfessionalLeaveTypePro.getText().toString())){
		
		msg="Please select Professional Leave Type";
		
		
	}else if(TextUtils.isEmpty(txtGroupOfEmployeePro.getText().toString())){
		
		msg="Please select Group Of Employee";
		
		
	}else{
		mapForLeaveSubmit.put("Attribute3", selectedProfessionalLeaveTypeId);
		mapForLeaveSubmit.put("Attribute5", selectedContractsProId);
		mapForLeaveSubmit.put("Attribute15",selectedTravelTypeProId);
		mapForLeaveSubmit.put("Attribute17",selectedCountryOfTravellingProId);
	    mapForLeaveSubmit.put("Attribute19",txtMeetingStartDatePro.getText().toString());
	    mapForLeaveSubmit.put("Attribute20",txtMeetingEndDatePro.getText().toString());
	    mapForLeaveSubmit.put("Attribute16",editUrlForMeetingDetailsPro.getText().toString());
	    mapForLeaveSubmit.put("Attribute1", selectedVisaRequestedProId);
	    mapForLeaveSubmit.put("Attribute14", selectedCommitedForRecontractProId);
	    mapForLeaveSubmit.put("Attribute4", selectedGroupOfEmployeeProId);
		
		
		
	}
	
	
	return msg;
}


///////////Unpaid Unauthorized Leave

public String validateAndSubmitUnpaidUnauthorizedLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtExceptionUnpaidUnauthorized.getText().toString())){
		
		msg="Please select Exception";
		
		
	}else if(TextUtils.isEmpty(txtExceptionOfScholarshipUnpaidUnauthorized.getText().toString())){
		
		msg="Please select Exception for Scholarship";
		
		
	}else if(TextUtils.isEmpty(txtLeaveTypeUnpaidUnauthorized.getText().toString())){
		
		msg="Please select Leave Type";
		
	}
	
	
	return msg;
}


////Official
public String validateAndSubmitOfficialExceptionalLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtOfficialExceptionalType.getText().toString())){
		
		msg="Please select Type";
		
		
	}else if(TextUtils.isEmpty(txtVisitedCountry.getText().toString())){
		
		msg="Please select Visited Country";
		
		
	}else if(TextUtils.isEmpty(editCity.getText().toString())){
		
		msg="Please enter City";
		
		
	}else if(TextUtils.isEmpty(txtArrivalDateFromTravelling.getText().toString())){
		
		msg="Please select arrival date from travelling";
		
	}else if(!TextUtils.isEmpty(txtOfficialExceptionalType.getText().toString()) && txtOfficialExceptionalType.getText().toString().equals("Outside_KSA")){
		
		// When the type is "Outside_KSA", the attachment must be present and must not read "No".
		if(TextUtils.isEmpty(txtAttachment.getText().toString())){
			
			msg="Please select attachment";
			
		
		}else if(txtAttachment.getText().toString().equals("") || txtAttachment.getText().toString().equals("No")){
			
			msg="Kindly choose attachment as Yes if you have travel outside the kingdom";
			
		
		}
		
		
	}else{
		
		// The attachment is submitted as its stored selection, not as the displayed text.
		mapForLeaveSubmit.put("Attribute1", selectedOfficialExceptionTypeId);
		mapForLeaveSubmit.put("Attribute2", selectedVisitedCountry);
		mapForLeaveSubmit.put("Attribute3", editCity.getText().toString());
		mapForLeaveSubmit.put("Attribute4", txtArrivalDateFromTravelling.getText().toString());
		mapForLeaveSubmit.put("Attribute6", selectedAttachment);
	
		
	}
	return msg;
}



////Study

public String validateAndSubmitStudyLeave(){
	String msg="";
	
	
	if(TextUtils.isEmpty(txtStudyStartDateStudy.getText().toString())){
		
		msg="Please select Study Start Date";
		
		
	}else if(TextUtils.isEmpty(txtStudyEndDateStudy.getText().toString())){
		
		msg="Please select Study End Date";
		
		
	}else if (new Date(txtStudyStartDateStudy.getText().toString()).compareTo(new Date(txtStudyEndDateStudy.getText().toString())) > 0) {
		msg="Study End Date must be before Study Start Date";
	}else if(TextUtils.isEmpty(txtStudyLocationStudy.getText().toString())){
		msg="Please select Study Location";
	}else{
		mapForLeaveSubmit.put("Attribute19", txtStudyStartDateStudy.getText().toString());
		mapForLeaveSubmit.put("Attribute20", txtStudyEndDateStudy.getText().toString());
		mapForLeaveSubmit.put("Attribute17", editProgramNameStudy.getText().toString());
		mapForLeaveSubmit.put("Attribute13", selectedStudyLocationId);
		mapForLeaveSubmit.put("Attribute14", editCommentsStudy.getText().toString());
		
		
		
	}
	
	
	return msg;
}


			
}
