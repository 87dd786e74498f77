package elnovex.edu.sa.igmob.erp.leaverequest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;

public class FragmentB extends Fragment
{

	private TextView txtStudyLocationStudy;
	private TextView txtLocationOfTraining;
	private TextView txtAccompanyTypeAccompany;
	private TextView txtRelationshipWithEmployeeAccompany;
	private TextView txtBusinessLeaveTypeBusiness;
	private TextView txtVisaRequestedBusiness;
	private TextView txtTicketRequestedBusiness;
	private TextView txtTravelDestinationBusiness;
	private TextView txtPatientAccompanyBusiness;
	private TextView txtPerDiemBusiness;
	private TextView txtPaidLeaveBusiness;
	private TextView txtTicketSponsortedByKFSHBusiness;
	private TextView txtVisaSponsortedByKFSHBusiness;
	private TextView lblDialogHeader;
	private TextView txtExaminationLocationExam;
	private TextView txtTravelTypeAddPro;
	private TextView txtTravelRegionAddPro;
	private TextView txtPurposeOfTheLeaveAddPro;
	private TextView txtVisaRequestedAddPro;
	private TextView txtCommitedforRecontractAddPro;
	private TextView txtTravelRequireCompassionate;
	private TextView txtVisaTypeRequireCompassionate;
	private TextView txtTicketSponsoredByKFSHCompassionate;
	private TextView txtTicketRequireCompassionate;
	private TextView txtDegreeOfRelationshipCompassionate;
	private TextView txtDeathOfCompassionate;
	private TextView txtExitReEntryVisaSabbatical;
	private TextView txtVisaSponsoredByKFSHSabbatical;
	private TextView txtVisaTypeRequestedMourningIddah;
	private TextView txtTicketSponsoredByKFSHMourningIddah;
	private TextView txtTicketRequestedMourningIddah;
	private TextView txtEventTypeOthers;
	private TextView txtVisaRequestedOthers;
	private TextView txtVisaSponsoredByKFSHOthers;
	private TextView txtProfessionalLeaveTypePro;
	private TextView txtContractPro;
	private TextView txtTravelTypePro;
	private TextView txtCountryOfTravellingPro;
	private TextView txtVisaRequestedPro;
	private TextView txtCommitedforRecontractPro;
	private TextView txtGroupOfEmployeePro;
	private TextView txtExceptionUnpaidUnauthorized;
	private TextView txtExceptionOfScholarshipUnpaidUnauthorized;
	private TextView txtLeaveTypeUnpaidUnauthorized;
	private TextView txtVisaRequestedUnpaidUnauthorized;
	private TextView txtVisaRequestedAnnual;
	private TextView txtEmployeeContactAnnual;
	private TextView txtDependent1Annual;
	private TextView txtDependent2Annual;
	private TextView txtDependent3Annual;
	private TextView txtDependent4Annual;
	private TextView txtDependent5Annual;
	private TextView txtTicketSponsortedByKFSHAnnual;
	private TextView txtVisaSponsortedByKFSHAnnual;
	private TextView txtTicketRequestedAnnual;
	private TextView txtTerminateLeaveAnnual;
	private TextView txtAttachmentCategory;
	private TextView txtMaternityLeaveType;
	private TextView txtDependentName;
	private TextView txtOfficialExceptionalType;
	private TextView selectedView;
	private TextView txtVisitedCountry;
	private TextView txtAttachment;
	private ListView lstCustomDialogGeneral;
	/**
	 * Each list stays null until it is filled; each selected id stays "" until the user picks from
	 * its dialog.
	 */
	private ArrayList<LovBean> aryAttachmentCategory = null;
	private String selectedAttachmentCategoryId = "";
	/**
	 * This holds the stored login whose "USERNAME" entry is passed to the default-value lookup.
	 */
	private SharedPreferences setPref;

	private ArrayList<LovBean> aryAccompnayType = null;
	private String selectedAccompnayTypeId = "";

	private ArrayList<LovBean> aryRelationshipWithEmployee = null;
	private String selectedrelationshipWithEmployeeId = "";

	private ArrayList<LovBean> aryVisaRequestedAnnual = null;
	private String selectedrVisaRequestedAnnualId = "";

	private ArrayList<LovBean> aryEmployeeContractAnnual = null;
	private String selectedrEmployeeContractAnnualId = "";

	private ArrayList<LovBean> aryDepended1Annual = null;
	private String selectedrDepended1AnnualId = "";

	private ArrayList<LovBean> aryDepended1Annua2 = null;
	private String selectedrDepended2AnnualId = "";

	private ArrayList<LovBean> aryDepended1Annua3 = null;
	private String selectedrDepended3AnnualId = "";

	private ArrayList<LovBean> aryDepended1Annua4 = null;
	private String selectedrDepended4AnnualId = "";

	private ArrayList<LovBean> aryDepended1Annua5 = null;
	private String selectedrDepended5AnnualId = "";

	private ArrayList<LovBean> aryTicketSponsortedByKFSHAnnual = null;
	private String selectedrTicketSponsortedByKFSHAnnualId = "";

	private ArrayList<LovBean> aryVisaSponsortedByKFSHAnnual = null;
	private String selectedrVisaSponsortedByKFSHAnnualId = "";

	private ArrayList<LovBean> aryTicketRequestedAnnual = null;
	/**
	 * This id is set by the per diem pick in the business section.
	 */
	private String selectedPerDimId = "";

	// Shows the lookup dialog for the field in selectedView: fills its list, filters it as
	// the user types, and writes the picked value back to the field and its selected id.
	public void displayDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view;
		// Only the exact code "US" gets the English layout; any other value, including an empty
		// one, gets the Arabic layout.
		if (Utility.getLanguage(getActivity()).equals("US"))
			view = inflater.inflate(R.layout.custom_dialog, null);
		else
			view = inflater.inflate(R.layout.custom_dialog_ar, null);
		lblDialogHeader = (TextView) view.findViewById(R.id.lblDialogHeader);
		final EditText editSearch = (EditText) view.findViewById(R.id.txtSearch);
		// setTextSize(float) takes scaled pixels, so the header follows the user's font scale.
		lblDialogHeader.setTextSize(20);

		lstCustomDialogGeneral = (ListView) view.findViewById(R.id.lstSpeciality);

		// Fields are matched by reference with ==, so selectedView must hold one of these exact
		// TextView fields before this method is called.
		if (selectedView == txtStudyLocationStudy)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.location_of_training);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.location_of_training_ar);
			}

			// Rows use the same layout resource in both languages; only the header and hint
			// change.
			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryStudyLocation);
		}

		else if (selectedView == txtLocationOfTraining)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.location_of_training);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.location_of_training_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryLocationOfTraining);
		}
		else if (selectedView == txtAccompanyTypeAccompany)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.accompnay_type_lable);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.accompnay_type_lable_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryAccompnayType);
		}
		else if (selectedView == txtRelationshipWithEmployeeAccompany)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.relationship_with_employee_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.relationship_with_employee_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryRelationshipWithEmployee);
		}
		else if (selectedView == txtBusinessLeaveTypeBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.business_leave_type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.business_leave_type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryBusinessLeave);
		}

		else if (selectedView == txtVisaRequestedBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.visa_requested_labell);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.visa_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequested);
		}
		else if (selectedView == txtTicketRequestedBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.ticket_requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.ticket_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketRequested);
		}
		else if (selectedView == txtTravelDestinationBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.travel_destination_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.travel_destination_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTravelDestination);
		}
		else if (selectedView == txtPatientAccompanyBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.patient_accompany_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.patient_accompany_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryPatientAccompany);
		}

		else if (selectedView == txtPerDiemBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.per_dim_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.per_dim_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryPerDim);
		}
		else if (selectedView == txtPaidLeaveBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.paid_leave_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.paid_leave_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryPaidLeave);
		}
		else if (selectedView == txtVisaSponsortedByKFSHBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Sponsored_By_KFSH_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_Sponsored_By_KFSH_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaSponsortedByKFSHBusiness);
		}
		else if (selectedView == txtTicketSponsortedByKFSHBusiness)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketSponsortedByKFSHBusiness);
		}
		else if (selectedView == txtExaminationLocationExam)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.examination_location);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.examination_location_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryExaminationLocation);
		}
		else if (selectedView == txtTravelTypeAddPro)

		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Travel_Type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Travel_Type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTravelTypeAdd);
		}

		else if (selectedView == txtTravelRegionAddPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Travel_Region_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Travel_Region_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTravelRegionAdd);
		}
		else if (selectedView == txtPurposeOfTheLeaveAddPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Purpose_Of_The_Leave_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Purpose_Of_The_Leave_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryPurposeOfTheLeaveAdd);
		}
		else if (selectedView == txtVisaRequestedAddPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_Requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequestedAdd);
		}
		else if (selectedView == txtCommitedforRecontractAddPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Commit_For_Recontract_lable);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Commit_For_Recontract_lable_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryCommitforRecontractAdd);
		}
		else if (selectedView == txtTravelRequireCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Travel_Require_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Travel_Require_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTravelRequireCompassionate);
		}
		else if (selectedView == txtVisaTypeRequireCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Type_Require_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_Type_Require_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaTypeCompassionate);
		}
		else if (selectedView == txtTicketSponsoredByKFSHCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketSuponsortedByKFSHCompassionate);
		}
		else if (selectedView == txtTicketRequireCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.ticket_requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.ticket_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketRequestedCompassionate);
		}
		else if (selectedView == txtDegreeOfRelationshipCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Degree_of_Relationship_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Degree_of_Relationship_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDegreeOfRelationshipCompassionate);
		}
		else if (selectedView == txtDeathOfCompassionate)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Death_Of_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Death_Of_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDeathOfCompassionate);
		}
		else if (selectedView == txtExitReEntryVisaSabbatical)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Exit_Re_Entry_Visa_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Exit_Re_Entry_Visa_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryExitReEntryVisaSabbatical);
		}
		else if (selectedView == txtVisaSponsoredByKFSHSabbatical)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaSponsoredByKFSHSabbatical);
		}
		else if (selectedView == txtVisaTypeRequestedMourningIddah)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.visa_requested_labell);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.visa_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaTypeRequestedMourningIddah);
		}
		else if (selectedView == txtTicketSponsoredByKFSHMourningIddah)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketSponsoredByKFSHMourningIddah);
		}
		else if (selectedView == txtTicketRequestedMourningIddah)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.ticket_requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.ticket_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketRequestedMourningIddah);
		}
		else if (selectedView == txtEventTypeOthers)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Event_Type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Event_Type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryEventTypeOthers);
		}
		else if (selectedView == txtVisaRequestedOthers)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.visa_requested_labell);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.visa_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequestedOthers);
		}
		else if (selectedView == txtVisaSponsoredByKFSHOthers)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaSponsoredByKFSHOthers);
		}

		else if (selectedView == txtProfessionalLeaveTypePro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Professional_Leave_Type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Professional_Leave_Type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryProfessionalLeaveType);
		}
		else if (selectedView == txtContractPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Contract_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Contract_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryContractsPro);
		}
		else if (selectedView == txtTravelTypePro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Travel_Type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Travel_Type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTravelTypePro);
		}
		else if (selectedView == txtCountryOfTravellingPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Country_Of_Travelling_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Country_Of_Travelling_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryCountryOfTravellingPro);
		}
		else if (selectedView == txtVisaRequestedPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.visa_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequestedPro);
		}

		else if (selectedView == txtCommitedforRecontractPro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Commit_For_Recontract_lable);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Commit_For_Recontract_lable_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryCommitedForRecontractPro);
		}
		else if (selectedView == txtGroupOfEmployeePro)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Group_Of_Employee_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Group_Of_Employee_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryGroupOfEmployeePro);
		}
		else if (selectedView == txtExceptionUnpaidUnauthorized)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Exception_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Exception_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryExceptionUnpaidUnauthorized);
		}
		else if (selectedView == txtExceptionOfScholarshipUnpaidUnauthorized)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Exception_for_Scholarship_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Exception_for_Scholarship_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryExceptionOfScholarshipUnpaidUnauthorized);
		}
		else if (selectedView == txtLeaveTypeUnpaidUnauthorized)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Leave_Type_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Leave_Type_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryLeaveTypeUnpaidUnauthorized);
		}
		else if (selectedView == txtVisaRequestedUnpaidUnauthorized)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_Requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequestedUnpaidUnauthorized);
		}
		else if (selectedView == txtVisaRequestedAnnual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_Requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_Requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaRequestedAnnual);
		}
		else if (selectedView == txtEmployeeContactAnnual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Employee_Contract_labell);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Employee_Contract_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryEmployeeContractAnnual);
		}
		else if (selectedView == txtDependent1Annual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Dependent1_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Dependent1_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDepended1Annual);
		}
		else if (selectedView == txtDependent2Annual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Dependent2_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Dependent2_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDepended1Annua2);
		}
		else if (selectedView == txtDependent3Annual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Dependent3_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Dependent3_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDepended1Annua3);
		}
		else if (selectedView == txtDependent4Annual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Dependent4_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Dependent4_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDepended1Annua4);
		}
		else if (selectedView == txtDependent5Annual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Dependent5_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Dependent5_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDepended1Annua5);
		}
		else if (selectedView == txtTicketSponsortedByKFSHAnnual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Ticket_Sponsored_By_KFSH_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketSponsortedByKFSHAnnual);
		}
		else if (selectedView == txtVisaSponsortedByKFSHAnnual)
		{

			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Visa_sponsored_by_KFSH_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryVisaSponsortedByKFSHAnnual);
		}
		else if (selectedView == txtTicketRequestedAnnual)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.ticket_requested_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.ticket_requested_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTicketRequestedAnnual);

		}

		else if (selectedView == txtTerminateLeaveAnnual)

		{
			if (Utility.getLanguage(getActivity()).equals("US"))

			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText(R.string.Terminate_Leave_label);
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText(R.string.Terminate_Leave_label_ar);
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryTerminateLeaveAnnual);

		}

		else if (selectedView == txtAttachmentCategory)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				// These headers are literal text, so both languages show the same English words.
				lblDialogHeader.setText("Attachment Category");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Attachment Category");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryAttachmentCategory);
		}
		else if (selectedView == txtMaternityLeaveType)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText("Maternity Leave Type");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Maternity Leave Type");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryMaternityLeaveType);
		}

		else if (selectedView == txtDependentName)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText("Dependent Name");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Dependent Name");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryDependentName);
		}

		else if (selectedView == txtOfficialExceptionalType)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText("Type");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Type");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryOfficialExceptionLeaveType);
		}

		else if (selectedView == txtVisitedCountry)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText("Visited Country");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Visited Country");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryOfficialExceptionLeaveVisitedCountry);
		}
		else if (selectedView == txtAttachment)
		{
			if (Utility.getLanguage(getActivity()).equals("US"))
			{

				editSearch.setHint(R.string.TypeToSearch);
				lblDialogHeader.setText("Attachment");
			}
			else
			{
				editSearch.setHint(R.string.TypeToSearch_ar);
				lblDialogHeader.setText("Attachment");
			}

			customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog,
					aryOfficialExceptionLeaveAttachment);
		}

		// If selectedView matched no branch, the adapter set here is the one left by the previous
		// call.
		lstCustomDialogGeneral.setAdapter(customBaseAdapterProject);

		editSearch.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// This runs once per edit with the whole current search text, so each filter pass
				// starts from the full text rather than adding to the previous filter.
				customBaseAdapterProject.getFilter().filter(s.toString());

			}
		});

		builder.setView(view);
		// The shown dialog is kept in a field so the item click listener can dismiss it.
		alert = builder.show();

		// Every pick writes both the visible text and the matching selected id, and submission
		// reads the ids rather than the labels.
		lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Dismissing first is safe because the adapter and selectedView stay set after the
				// dialog closes.
				alert.dismiss();

				// The search box may still hold focus and the keyboard after the dialog closes, so
				// it is hidden here.
				Utility.hideKeyboard(getActivity());

				// Study Location
				if (selectedView == txtStudyLocationStudy)
				{
					txtStudyLocationStudy
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					// Position indexes the filtered list the ListView shows, not the source array.
					// After typing "ro", row 0 is the first matching entry, so reading the source
					// array would pick the wrong item.
					selectedStudyLocationId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Location Of Training
				if (selectedView == txtLocationOfTraining)
				{
					txtLocationOfTraining
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedLocationOfTrainingId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Accompany Type
				else if (selectedView == txtAccompanyTypeAccompany)
				{
					txtAccompanyTypeAccompany
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedAccompnayTypeId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Relationship with employee
				else if (selectedView == txtRelationshipWithEmployeeAccompany)
				{
					txtRelationshipWithEmployeeAccompany
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrelationshipWithEmployeeId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Business Leave Type
				else if (selectedView == txtBusinessLeaveTypeBusiness)
				{
					txtBusinessLeaveTypeBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedBusinessLeaveId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Business Visa Requested
				else if (selectedView == txtVisaRequestedBusiness)
				{
					txtVisaRequestedBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaRequestedId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Business Ticket Requested
				else if (selectedView == txtTicketRequestedBusiness)
				{
					txtTicketRequestedBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketRequestedId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Business Travel Destination
				else if (selectedView == txtTravelDestinationBusiness)
				{
					txtTravelDestinationBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTravelDestinationId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Patient Accompany
				else if (selectedView == txtPatientAccompanyBusiness)
				{
					txtPatientAccompanyBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedPatientAccompanyId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Per Diem business
				else if (selectedView == txtPerDiemBusiness)
				{
					txtPerDiemBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedPerDimId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
				}

				// Paid Leave
				else if (selectedView == txtPaidLeaveBusiness)
				{
					txtPaidLeaveBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedPaidLeaveId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
				}

				// Visa Sponsored By KFSH
				else if (selectedView == txtVisaSponsortedByKFSHBusiness)
				{
					txtVisaSponsortedByKFSHBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaSponsortedByKFSHBusinessId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				else if (selectedView == txtTicketSponsortedByKFSHBusiness)
				{
					txtTicketSponsortedByKFSHBusiness
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketSponsortedByKFSHBusinessId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Examination Location
				else if (selectedView == txtExaminationLocationExam)
				{
					txtExaminationLocationExam
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedExaminationLocationId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Add Travel Type
				else if (selectedView == txtTravelTypeAddPro)
				{
					txtTravelTypeAddPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTravelTypeAddId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Add Travel Region
				else if (selectedView == txtTravelRegionAddPro)
				{
					txtTravelRegionAddPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTravelRegionAddId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Add Purpose Of The Leave
				else if (selectedView == txtPurposeOfTheLeaveAddPro)
				{
					txtPurposeOfTheLeaveAddPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedPurposeOfTheLeaveAddId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Add Visa Requested
				else if (selectedView == txtVisaRequestedAddPro)
				{
					txtVisaRequestedAddPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaRequestedAddId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Add Commit for Recontract
				else if (selectedView == txtCommitedforRecontractAddPro)
				{
					txtCommitedforRecontractAddPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedCommitforRecontractAddId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Compassionate Travel Required
				else if (selectedView == txtTravelRequireCompassionate)
				{
					txtTravelRequireCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTravelRequireCompassionateId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Compassionate Visa Type Required
				else if (selectedView == txtVisaTypeRequireCompassionate)
				{
					txtVisaTypeRequireCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaTypeCompassionateId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Compassionate Ticket sponsored by KFSH
				else if (selectedView == txtTicketSponsoredByKFSHCompassionate)
				{
					txtTicketSponsoredByKFSHCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketSuponsortedByKFSHCompassionateId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Compassionate Ticket Required
				else if (selectedView == txtTicketRequireCompassionate)
				{
					txtTicketRequireCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketRequestedCompassionateId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Compassionate Degree Of Relationship
				else if (selectedView == txtDegreeOfRelationshipCompassionate)
				{
					txtDegreeOfRelationshipCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedDegreeOfRelationshipCompassionateId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Compassionate Death Of
				else if (selectedView == txtDeathOfCompassionate)
				{
					txtDeathOfCompassionate
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedDeathOfCompassionateId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Sabbatical Exit Re-entry Visa
				else if (selectedView == txtExitReEntryVisaSabbatical)
				{
					txtExitReEntryVisaSabbatical
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedExitReEntryVisaSabbaticalId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}
				// Sabbatical Visa Sponsored by KFSH
				else if (selectedView == txtVisaSponsoredByKFSHSabbatical)
				{
					txtVisaSponsoredByKFSHSabbatical
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaSponsoredByKFSHSabbaticalId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Mourning Iddah Visa Type Requested
				else if (selectedView == txtVisaTypeRequestedMourningIddah)
				{
					txtVisaTypeRequestedMourningIddah
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaTypeRequestedMourningIddahId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Mourning Iddah Ticket Sponsored By KFSH
				else if (selectedView == txtTicketSponsoredByKFSHMourningIddah)
				{
					txtTicketSponsoredByKFSHMourningIddah
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketSponsoredByKFSHMourningIddahId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Mourning Iddah Ticket Requested
				else if (selectedView == txtTicketRequestedMourningIddah)
				{
					txtTicketRequestedMourningIddah
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTicketRequestedMourningIddahId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// OTHER - Event Type
				else if (selectedView == txtEventTypeOthers)
				{
					txtEventTypeOthers
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedEventTypeOthersId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// OTHER - Visa Requested
				else if (selectedView == txtVisaRequestedOthers)
				{
					txtVisaRequestedOthers
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaRequestedOthersId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// OTHER - Visa Sponsored By KFSH
				else if (selectedView == txtVisaSponsoredByKFSHOthers)
				{
					txtVisaSponsoredByKFSHOthers
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaSponsoredByKFSHOthersId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Professional - Professional Leave Type
				else if (selectedView == txtProfessionalLeaveTypePro)

				{
					txtProfessionalLeaveTypePro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedProfessionalLeaveTypeId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Professional - Contract
				else if (selectedView == txtContractPro)
				{
					txtContractPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedContractsProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Professional - Travel Type
				else if (selectedView == txtTravelTypePro)
				{
					txtTravelTypePro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedTravelTypeProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Professional - Country Of Travelling
				else if (selectedView == txtCountryOfTravellingPro)
				{
					txtCountryOfTravellingPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedCountryOfTravellingProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Professional - Visa Requested
				else if (selectedView == txtVisaRequestedPro)
				{
					txtVisaRequestedPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaRequestedProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Professional - Commit For Recontract
				else if (selectedView == txtCommitedforRecontractPro)
				{
					txtCommitedforRecontractPro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedCommitedForRecontractProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Professional - Group Of Employee
				else if (selectedView == txtGroupOfEmployeePro)
				{
					txtGroupOfEmployeePro
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedGroupOfEmployeeProId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Unpaid Unauthorized Leave - Exception
				else if (selectedView == txtExceptionUnpaidUnauthorized)
				{
					txtExceptionUnpaidUnauthorized
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedExceptionUnpaidUnauthorizedId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}
				// Unpaid Unauthorized Leave - Exception Of Scholarship
				else if (selectedView == txtExceptionOfScholarshipUnpaidUnauthorized)
				{
					txtExceptionOfScholarshipUnpaidUnauthorized
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedExceptionOfScholarshipUnpaidUnauthorizedId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}
				// Unpaid Unauthorized Leave - Leave Type
				else if (selectedView == txtLeaveTypeUnpaidUnauthorized)
				{
					txtLeaveTypeUnpaidUnauthorized
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedLeaveTypeUnpaidUnauthorizedId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Unpaid Unauthorized Leave - Visa Requested
				else if (selectedView == txtVisaRequestedUnpaidUnauthorized)
				{
					txtVisaRequestedUnpaidUnauthorized
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisaRequestedUnpaidUnauthorizedId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Annual Leave - Visa Requested
				else if (selectedView == txtVisaRequestedAnnual)
				{
					txtVisaRequestedAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrVisaRequestedAnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Annual Leave - Employee Contract
				else if (selectedView == txtEmployeeContactAnnual)
				{
					txtEmployeeContactAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrEmployeeContractAnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();

					// Picking a contract or picking a ticket both send both ids. Whichever is
					// chosen second sends a complete pair; until the other is picked, its id is
					// still "".
					if (TextUtils.isEmpty(txtEmployeeContactAnnual.getText().toString()) == false)
					{
						callWebServiceForDefaultValue("TICKET_AMOUNT_ANNUAL_LEAVE",
								selectedrEmployeeContractAnnualId, selectedrTicketRequestedAnnualId, "", "",
								setPref.getString("USERNAME", ""));

					}

				}
				// Annual Leave - Dependent 1
				else if (selectedView == txtDependent1Annual)
				{
					txtDependent1Annual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrDepended1AnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}
				// Annual Leave - Dependent 2
				else if (selectedView == txtDependent2Annual)
				{
					txtDependent2Annual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrDepended2AnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Annual Leave - Dependent 3
				else if (selectedView == txtDependent3Annual)
				{
					txtDependent3Annual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrDepended3AnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Annual Leave - Dependent 4
				else if (selectedView == txtDependent4Annual)
				{
					txtDependent4Annual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrDepended4AnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Annual Leave - Dependent 5
				else if (selectedView == txtDependent5Annual)
				{
					txtDependent5Annual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrDepended5AnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				// Annual Leave - Ticket Sponsored By KFSH
				else if (selectedView == txtTicketSponsortedByKFSHAnnual)
				{
					txtTicketSponsortedByKFSHAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrTicketSponsortedByKFSHAnnualId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Annual Leave - Visa Sponsored By KFSH
				else if (selectedView == txtVisaSponsortedByKFSHAnnual)
				{
					txtVisaSponsortedByKFSHAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrVisaSponsortedByKFSHAnnualId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				// Annual Leave - Ticket Requested
				else if (selectedView == txtTicketRequestedAnnual)
				{
					txtTicketRequestedAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrTicketRequestedAnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();

					// This mirrors the contract pick, so the default ticket amount is requested
					// again whenever either half of the pair changes.
					if (TextUtils.isEmpty(txtTicketRequestedAnnual.getText().toString()) == false)
					{
						callWebServiceForDefaultValue("TICKET_AMOUNT_ANNUAL_LEAVE",
								selectedrEmployeeContractAnnualId, selectedrTicketRequestedAnnualId, "", "",
								setPref.getString("USERNAME", ""));

					}

				}
				// Annual Leave - Terminate Leave
				else if (selectedView == txtTerminateLeaveAnnual)
				{
					txtTerminateLeaveAnnual
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedrTerminateLeaveAnnualId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				else if (selectedView == txtAttachmentCategory)
				{
					txtAttachmentCategory
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedAttachmentCategoryId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				else if (selectedView == txtMaternityLeaveType)
				{
					txtMaternityLeaveType
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedMaternityLeaveTypeId = customBaseAdapterProject.filteredData.get(position)
							.getLookupValue();
				}

				else if (selectedView == txtDependentName)
				{
					txtDependentName
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedMaternityLeaveDependentNameId = customBaseAdapterProject.filteredData
							.get(position).getLookupValue();
				}

				else if (selectedView == txtOfficialExceptionalType)
				{
					txtOfficialExceptionalType
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					// These last three branches store the shown meaning, not the lookup value, in
					// their selected field.
					selectedOfficialExceptionTypeId = customBaseAdapterProject.filteredData.get(position)
							.getLookupMeaning();
				}

				else if (selectedView == txtVisitedCountry)
				{
					txtVisitedCountry
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedVisitedCountry = customBaseAdapterProject.filteredData.get(position)
							.getLookupMeaning();
				}

				else if (selectedView == txtAttachment)
				{
					txtAttachment.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
					selectedAttachment = customBaseAdapterProject.filteredData.get(position).getLookupMeaning();
				}

			}
		});

	}
}
