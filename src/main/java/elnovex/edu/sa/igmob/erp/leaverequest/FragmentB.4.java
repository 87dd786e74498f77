package elnovex.edu.sa.igmob.erp.leaverequest;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/**
 * Builds the "additional professional" leave section from a layout, restores its earlier entries
 * from preferences and appends it to dynamic_layout.
 */
public class FragmentB extends Fragment {

	private EditText editUrlForMeetingDetailsAddPro;
	private TextView txtTravelTypeAddPro,txtTravelRegionAddPro,
	txtMeetingStartDateAddPro,txtMeetingEndDateAddPro,txtPurposeOfTheLeaveAddPro,txtVisaRequestedAddPro,txtCommitedforRecontractAddPro,selectedView;
	private SharedPreferences setPref;
	
	private ArrayList<LovBean> aryTravelTypeAdd = null;
	private SoapSerializationEnvelope envelope_TravelTypeAdd_lov = null;
	private String selectedTravelTypeAddId = "";
	
	private ArrayList<LovBean> aryTravelRegionAdd = null;
	private SoapSerializationEnvelope envelope_TravelRegionAdd_lov = null;
	private String selectedTravelRegionAddId = "";
	
	private ArrayList<LovBean> aryPurposeOfTheLeaveAdd = null;
	private SoapSerializationEnvelope envelope_PurposeOfTheLeaveAdd_lov = null;
	private String selectedPurposeOfTheLeaveAddId = "";
	
	private ArrayList<LovBean> aryVisaRequestedAdd = null;
	private SoapSerializationEnvelope envelope_VisaRequestedAdd_lov = null;
	private String selectedVisaRequestedAddId = "";
	
	private ArrayList<LovBean> aryCommitforRecontractAdd = null;
	private SoapSerializationEnvelope envelope_CommitforRecontractAdd_lov = null;
	private String selectedCommitforRecontractAddId = "";

	private LinearLayout dynamic_layout = null;	
	private LayoutInflater layoutInflater = null;
	private View view = null;
	
	public void generateAdditionalProfessionalView(){

		if(Utility.getLanguage(getActivity()).equals("US")){

			// Both language branches inflate the same layout, so the language setting does not
			// change this view.
			view = layoutInflater.inflate(R.layout.additional_professional_leave_layout, null);

		}else{
			view = layoutInflater.inflate(R.layout.additional_professional_leave_layout, null);			
		}

		// The views are looked up on the freshly inflated view, so each call to this method
		// rebinds every field to the newest copy.
		txtTravelTypeAddPro = (TextView) view.findViewById(R.id.txtTravelType);
		txtTravelRegionAddPro = (TextView) view.findViewById(R.id.txtTravelRegion);
		txtMeetingStartDateAddPro = (TextView) view.findViewById(R.id.txtMeetingStartDate);
		txtMeetingEndDateAddPro= (TextView) view.findViewById(R.id.txtMeetingEndDate);
		txtPurposeOfTheLeaveAddPro = (TextView) view.findViewById(R.id.txtPurposeOfTheLeave);
		txtVisaRequestedAddPro= (TextView) view.findViewById(R.id.txtVisaRequested);
		txtCommitedforRecontractAddPro = (TextView) view.findViewById(R.id.txtCommitedforRecontract);
		editUrlForMeetingDetailsAddPro = (EditText) view.findViewById(R.id.editUrlForMeetingDetails);

		// Each chosen label and its id are restored as a pair under keys ending in "Pro" and
		// "ProId", so the shown text and the id match after a restore.
		Utility.getVaueFromPrefForTextView("TravelTypePro", setPref, txtTravelTypeAddPro);
		selectedTravelTypeAddId = Utility.getVaueFromPrefForString("TravelTypeProId", setPref);

		Utility.getVaueFromPrefForTextView("TravelRegionPro", setPref, txtTravelRegionAddPro);
		selectedTravelRegionAddId = Utility.getVaueFromPrefForString("TravelRegionProId", setPref);

		Utility.getVaueFromPrefForTextView("MeetingStartDatePro", setPref, txtMeetingStartDateAddPro);
		Utility.getVaueFromPrefForTextView("MeetingEndDatePro", setPref, txtMeetingEndDateAddPro);

		Utility.getVaueFromPrefForEditText("UrlForMeetingDetailPro", setPref, editUrlForMeetingDetailsAddPro);

		Utility.getVaueFromPrefForTextView("PurposeOfTheLeavePro", setPref, txtPurposeOfTheLeaveAddPro);
		selectedPurposeOfTheLeaveAddId = Utility.getVaueFromPrefForString("PurposeOfTheLeaveProId", setPref);

		Utility.getVaueFromPrefForTextView("VisaRequestedPro", setPref, txtVisaRequestedAddPro);
		selectedVisaRequestedAddId = Utility.getVaueFromPrefForString("VisaRequestedProId", setPref);

		Utility.getVaueFromPrefForTextView("CommitedForContractPro", setPref, txtCommitedforRecontractAddPro);
		selectedCommitforRecontractAddId = Utility.getVaueFromPrefForString("CommitedForContractProId", setPref);

		// Every list field follows the same pattern. A tap clears the previous choice, records the
		// tapped view in selectedView, and either fetches the list or shows the cached one.
		txtTravelTypeAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The id and the text are cleared before a new value is picked, so if the pick is
				// abandoned the field is left empty rather than holding a stale id.
				selectedTravelTypeAddId = "";
				txtTravelTypeAddPro.setText("");

				// selectedView has to be set before the fetch or dialog runs, because it is the
				// only record of which field started the request.
				selectedView = txtTravelTypeAddPro;

				// An empty list means it has not been loaded yet, so the web service is called.
				// Otherwise the cached entries are shown without a network call. This dereferences
				// the list, so it must be set to a non-null list before any tap.
				if(aryTravelTypeAdd.size() == 0){
					callWebServiceLov("TRAVEL_TYPE_LOV_ADDITIONAL_PROFESSIONAL", envelope_TravelTypeAdd_lov);
				}
				else{
					displayDialog();
				}

			}
		});

		txtTravelRegionAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedTravelRegionAddId = "";
				txtTravelRegionAddPro.setText("");				

				selectedView = txtTravelRegionAddPro;

				if(aryTravelRegionAdd.size() == 0){
					callWebServiceLov("TRAVEL_REGION_LOV_ADDITIONAL_PROFESSIONAL", envelope_TravelRegionAdd_lov);
				}
				else{
					displayDialog();
				}
			}
		});

		// The date fields keep no id and are not cleared on tap. The picker gets the view it
		// should write into.
		txtMeetingStartDateAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedView = txtMeetingStartDateAddPro;

				displayDatepicker(selectedView);
			}
		});

		txtMeetingEndDateAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedView = txtMeetingEndDateAddPro;

				displayDatepicker(selectedView);

			}
		});

		txtPurposeOfTheLeaveAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedPurposeOfTheLeaveAddId = "";
				txtPurposeOfTheLeaveAddPro.setText("");

				selectedView = txtPurposeOfTheLeaveAddPro;

				if(aryPurposeOfTheLeaveAdd.size() == 0){
					callWebServiceLov("PURPOSE_OF_THE_LEAVE_LOV_ADDITIONAL_PROFESSIONAL", envelope_PurposeOfTheLeaveAdd_lov);
				}
				else{
					displayDialog();
				}

			}
		});

		txtVisaRequestedAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedVisaRequestedAddId = "";
				txtVisaRequestedAddPro.setText("");

				selectedView = txtVisaRequestedAddPro;

				if(aryVisaRequestedAdd.size() == 0){
					callWebServiceLov("VISA_REQUESTED_LOV_ADDITIONAL_PROFESSIONAL", envelope_VisaRequestedAdd_lov);
				}
				else{
					displayDialog();
				}

			}
		});

		txtCommitedforRecontractAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedCommitforRecontractAddId = "";
				txtCommitedforRecontractAddPro.setText("");

				selectedView = txtCommitedforRecontractAddPro;

				if(aryCommitforRecontractAdd.size() == 0){
					callWebServiceLov("COMMITED_FOR_RECONTRACT_ADDITIONAL_PROFESSIONAL", envelope_CommitforRecontractAdd_lov);
				}
				else{
					displayDialog();
				}

			}
		});

		// The section is appended, not swapped in, so each call adds one more copy to
		// dynamic_layout.
		dynamic_layout.addView(view);
	}

}
