package elnovex.edu.sa.igmob.erp.leaverequest;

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

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/**
 * Builds the extra input sections shown for particular leave types, each added into
 * dynamic_layout, and keeps the chosen list ids alongside their displayed labels.
 */
public class FragmentB extends Fragment {
	/** Views For Generate Compassionate Leave UI Start **/
	private TextView txtTravelRequireCompassionate, txtVisaTypeRequireCompassionate,
			txtTicketSponsoredByKFSHCompassionate, txtTicketRequireCompassionate, txtDegreeOfRelationshipCompassionate,
			txtDeathOfCompassionate;
	private EditText editFullNameOfDeceasedCompassionate;
	/** Views For Generate Compassionate Leave UI End **/

	/** Views For Generate Examination Leave Leave UI Start **/
	private TextView txtExaminationStartDateExam, txtExaminationEndDateExam, txtExaminationLocationExam;
	private EditText editStudyProgramNameExam;
	/** Views For Generate Examination Leave Leave UI End **/

	/** Views For Generate Maternity Leave UI Start **/
	private TextView txtExpectedDeliveryDateMaternity, txtMaternityLeaveType, txtDependentName, txtMaternityBirthDate;
	/** Views For Generate Maternity Leave UI End **/
	/** Views For Generate Marriage Leave UI Start **/
	private TextView txtMarriageDateMrgPaid;
	/** Views For Generate Marriage Leave UI End **/

	/** Maternity Leave Type List Of Values Start **/
	private String selectedMaternityLeaveTypeId = "";
	/**
	 * Each lookup keeps its own envelope, passed to the call along with the lookup name, so
	 * separate lookups do not share request state.
	 */
	private SoapSerializationEnvelope envelope_MaternityLeaveType_lov = null;
	private ArrayList<LovBean> aryMaternityLeaveType = null;
	/** Maternity Leave Type List Of Values End **/
	/** Maternity Leave Dependent Name List Of Values Start **/
	private String selectedMaternityLeaveDependentNameId = "";
	private SoapSerializationEnvelope envelope_DependentName_lov = null;
	private ArrayList<LovBean> aryDependentName = null;
	/** Maternity Leave Dependent Name List Of Values End **/

	private String selectedTravelDestinationId = "";
	/** Compassionate Leave Travel Requested List Of Values Start **/
	private ArrayList<LovBean> aryTravelRequireCompassionate = null;
	private SoapSerializationEnvelope envelope_TravelRequireCompassionate_lov = null;
	private String selectedTravelRequireCompassionateId = "";
	/** Compassionate Leave Travel Requested List Of Values End **/

	private ArrayList<LovBean> aryVisaTypeCompassionate = null;
	private SoapSerializationEnvelope envelope_VisaTypeCompassionate_lov = null;
	private String selectedVisaTypeCompassionateId = "";
	/** Compassionate Leave Ticket Sponsorship List Of Values Start **/
	private ArrayList<LovBean> aryTicketSuponsortedByKFSHCompassionate = null;
	private SoapSerializationEnvelope envelope_TicketSuponsortedByKFSHCompassionate_lov = null;
	private String selectedTicketSuponsortedByKFSHCompassionateId = "";
	/** Compassionate Leave Ticket Requested List Of Values Start **/
	private ArrayList<LovBean> aryTicketRequestedCompassionate = null;
	private SoapSerializationEnvelope envelope_TicketRequestedCompassionate_lov = null;
	private String selectedTicketRequestedCompassionateId = "";

	/** Compassionate Leave Degree Of Relationship List Of Values Start **/
	private ArrayList<LovBean> aryDegreeOfRelationshipCompassionate = null;
	private SoapSerializationEnvelope envelope_DegreeOfRelationshipCompassionate_lov = null;
	private String selectedDegreeOfRelationshipCompassionateId = "";
	/** Compassionate Leave Degree Of Relationship List Of Values End **/

	/** Compassionate Leave Death Of List Of Values Start **/
	private ArrayList<LovBean> aryDeathOfCompassionate = null;
	private SoapSerializationEnvelope envelope_DeathOfCompassionate_lov = null;
	private String selectedDeathOfCompassionateId = "";
	/** Compassionate Leave Death Of Relationship List Of Values End **/

	/** Examination Leave Location Of List Of Values Start **/
	private ArrayList<LovBean> aryExaminationLocation = null;
	private SoapSerializationEnvelope envelope_ExaminationLocation_lov = null;
	private String selectedExaminationLocationId = "";

	private LinearLayout dynamic_layout = null;

	private SharedPreferences setPref;

	private LayoutInflater layoutInflater = null;

	private View view = null;

	/**
	 * Holds the field the current dialog or picker writes into; one open selection at a time is
	 * assumed, since each tap replaces it.
	 */
	private TextView selectedView;

	/**
	 * Builds the compassionate leave section, restores earlier entries from setPref, wires each
	 * list field to its lookup, and appends the section to dynamic_layout. layoutInflater, setPref
	 * and dynamic_layout must be set first, and calling it again appends a second copy.
	 */
	public void generateCompassionateLeaveView() {
		// Both language branches inflate the same layout, so the language check has no effect on
		// the result.
		if (Utility.getLanguage(getActivity()).equals("US"))
			view = layoutInflater.inflate(R.layout.compassionate_leave_layout, null);
		else
			view = layoutInflater.inflate(R.layout.compassionate_leave_layout, null);
		txtTravelRequireCompassionate = (TextView) view.findViewById(R.id.txtTravelRequire);
		txtVisaTypeRequireCompassionate = (TextView) view.findViewById(R.id.txtVisaTypeRequire);
		txtTicketSponsoredByKFSHCompassionate = (TextView) view.findViewById(R.id.txtTicketSponsoredByKFSH);
		txtTicketRequireCompassionate = (TextView) view.findViewById(R.id.txtTicketRequire);
		txtDegreeOfRelationshipCompassionate = (TextView) view.findViewById(R.id.txtDegreeOfRelationship);
		txtDeathOfCompassionate = (TextView) view.findViewById(R.id.txtDeathOf);
		editFullNameOfDeceasedCompassionate = (EditText) view.findViewById(R.id.editFullNameOfDeceased);

		// Restores the label and its id separately from preferences, so the visible text and the
		// id sent later come from matching keys; each key pair must be saved together.
		Utility.getVaueFromPrefForTextView("TravelRequireCompassionate", setPref, txtTravelRequireCompassionate);
		selectedTravelRequireCompassionateId = Utility.getVaueFromPrefForString("TravelRequireCompassionateId",
				setPref);

		Utility.getVaueFromPrefForTextView("VisaTypeCompassionate", setPref, txtVisaTypeRequireCompassionate);
		selectedVisaTypeCompassionateId = Utility.getVaueFromPrefForString("VisaTypeCompassionateId", setPref);

		Utility.getVaueFromPrefForTextView("TicketSponsoredByKFSHCompassionate", setPref,
				txtTicketSponsoredByKFSHCompassionate);
		selectedTicketSuponsortedByKFSHCompassionateId = Utility
				.getVaueFromPrefForString("TicketSponsoredByKFSHCompassionateId", setPref);

		Utility.getVaueFromPrefForTextView("TicketRequireCompassionate", setPref, txtTicketRequireCompassionate);
		selectedTicketRequestedCompassionateId = Utility.getVaueFromPrefForString("TicketRequireCompassionateId",
				setPref);

		Utility.getVaueFromPrefForTextView("DegreeOfRelationshipCompassionate", setPref,
				txtDegreeOfRelationshipCompassionate);
		selectedDegreeOfRelationshipCompassionateId = Utility
				.getVaueFromPrefForString("DegreeOfRelationshipCompassionateId", setPref);

		Utility.getVaueFromPrefForTextView("DeathOfCompassionate", setPref, txtDeathOfCompassionate);
		selectedDeathOfCompassionateId = Utility.getVaueFromPrefForString("DeathOfCompassionateId", setPref);

		Utility.getVaueFromPrefForEditText("FullNameOfDeceasedCompassionate", setPref,
				editFullNameOfDeceasedCompassionate);

		txtTravelRequireCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing the id and text before choosing means a cancelled selection leaves the
				// field empty rather than showing an old label with a stale id.
				selectedTravelRequireCompassionateId = "";
				txtTravelRequireCompassionate.setText("");
				// selectedView records which field is being filled, so the shared dialog, lookup
				// and date picker know where the chosen value goes; it must be set before either
				// branch runs.
				selectedView = txtTravelRequireCompassionate;
				// Each list is fetched once and then reused: an empty list triggers the lookup
				// call, a non-empty one opens the selection dialog directly. The list must already
				// be non-null, or this throws.
				if (aryTravelRequireCompassionate.size() == 0) {
					callWebServiceLov("TRAVEL_REQUIRED_LOV_COMPASSIONATE_LEAVE",
							envelope_TravelRequireCompassionate_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtVisaTypeRequireCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedVisaTypeCompassionateId = "";
				txtVisaTypeRequireCompassionate.setText("");
				selectedView = txtVisaTypeRequireCompassionate;
				if (aryVisaTypeCompassionate.size() == 0) {
					callWebServiceLov("VISA_REQUESTED_LOV_COMPASSIONATE_LEAVE", envelope_VisaTypeCompassionate_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtTicketSponsoredByKFSHCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedTicketSuponsortedByKFSHCompassionateId = "";
				txtTicketSponsoredByKFSHCompassionate.setText("");
				selectedView = txtTicketSponsoredByKFSHCompassionate;
				if (aryTicketSuponsortedByKFSHCompassionate.size() == 0) {
					callWebServiceLov("TICKET_SPONSORED_BY_LOV_COMPASSIONATE_LEAVE",
							envelope_TicketSuponsortedByKFSHCompassionate_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtTicketRequireCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedTicketRequestedCompassionateId = "";
				txtTicketRequireCompassionate.setText("");
				selectedView = txtTicketRequireCompassionate;
				if (aryTicketRequestedCompassionate.size() == 0) {
					callWebServiceLov("TICKET_REQUESTED_LOV_COMPASSIONATE_LEAVE",
							envelope_TicketRequestedCompassionate_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtDegreeOfRelationshipCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedDegreeOfRelationshipCompassionateId = "";
				txtDegreeOfRelationshipCompassionate.setText("");
				// the "death of" values depend on the relationship, so they are reset too
				selectedDeathOfCompassionateId = "";
				txtDeathOfCompassionate.setText("");
				// Clearing the "death of" list forces the next tap on that field to refetch it for
				// the newly chosen relationship; without this it would keep offering entries
				// loaded for the previous relationship.
				aryDeathOfCompassionate.clear();
				selectedView = txtDegreeOfRelationshipCompassionate;
				if (aryDegreeOfRelationshipCompassionate.size() == 0) {
					callWebServiceLov("DEGREE_OF_RELATIONSHIP_LOV_COMPASSIONATE_LEAVE",
							envelope_DegreeOfRelationshipCompassionate_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtDeathOfCompassionate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedDeathOfCompassionateId = "";
				txtDeathOfCompassionate.setText("");
				selectedView = txtDeathOfCompassionate;
				// The dependent list is requested with the selected relationship id, so it is
				// blocked until a relationship is shown; the check reads the field text, not the
				// stored id.
				if (!TextUtils.isEmpty(txtDegreeOfRelationshipCompassionate.getText().toString())) {
					if (aryDeathOfCompassionate.size() == 0) {
						callWebServiceDependedLov("DEATH_OF_COMPASSIONATE_LEAVE",
								"DEGREE_OF_RELATIONSHIP_LOV_COMPASSIONATE_LEAVE",
								selectedDegreeOfRelationshipCompassionateId, envelope_DeathOfCompassionate_lov);
					} else {
						displayDialog();
					}
				} else
					Toast.makeText(getActivity(), "Please first Select Degree Of Relationship", Toast.LENGTH_SHORT)
							.show();
			}
		});
		// The section is added only after every field is bound and restored, so it appears already
		// filled.
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the examination leave section: two date fields use the date picker, the location uses
	 * a lookup list, and saved values are restored first. Same preconditions as the compassionate
	 * view.
	 */
	public void generateExaminationLeaveView() {
		if (Utility.getLanguage(this.getActivity()).equals("US"))
			view = layoutInflater.inflate(R.layout.examination_leave_layout, null);
		else
			view = layoutInflater.inflate(R.layout.examination_leave_layout, null);
		txtExaminationStartDateExam = (TextView) view.findViewById(R.id.txtExaminationStartDateExam);
		txtExaminationEndDateExam = (TextView) view.findViewById(R.id.txtExaminationEndDateExam);
		txtExaminationLocationExam = (TextView) view.findViewById(R.id.txtExaminationLocationExam);
		editStudyProgramNameExam = (EditText) view.findViewById(R.id.editStudyProgramName);

		Utility.getVaueFromPrefForTextView("ExaminationStartDate", setPref, txtExaminationStartDateExam);
		Utility.getVaueFromPrefForTextView("ExaminationEndDate", setPref, txtExaminationEndDateExam);
		Utility.getVaueFromPrefForTextView("ExaminationLocation", setPref, txtExaminationLocationExam);
		// Unlike the other restored fields, the saved examination location id goes into
		// selectedTravelDestinationId, not selectedExaminationLocationId, and only when the stored
		// value is non-empty, so an earlier value there is kept otherwise.
		if (!TextUtils.isEmpty(setPref.getString("ExaminationLocationId", "")))
			selectedTravelDestinationId = setPref.getString("ExaminationLocationId", "");

		Utility.getVaueFromPrefForEditText("StudyProgramName", setPref, editStudyProgramNameExam);

		// Date fields keep their text when tapped; the picker writes into selectedView.
		txtExaminationStartDateExam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtExaminationStartDateExam;
				displayDatepicker(selectedView);
			}
		});
		txtExaminationEndDateExam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtExaminationEndDateExam;
				displayDatepicker(selectedView);
			}
		});
		txtExaminationLocationExam.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedExaminationLocationId = "";
				txtExaminationLocationExam.setText("");
				selectedView = txtExaminationLocationExam;
				if (aryExaminationLocation.size() == 0) {
					callWebServiceLov("EXAMINATION_LOCATION_EXAMINATION_LEAVE", envelope_ExaminationLocation_lov);
				} else {
					displayDialog();
				}
			}
		});
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the paid marriage leave section with a single date field restored from preferences.
	 */
	public void generateMarriageLeavePaidView() {
		if (Utility.getLanguage(this.getActivity()).equals("US"))
			this.view = layoutInflater.inflate(R.layout.marriage_leave_paid_layout, null);
		else
			this.view = layoutInflater.inflate(R.layout.marriage_leave_paid_layout, null);
		txtMarriageDateMrgPaid = (TextView) view.findViewById(R.id.txtMarriageDate);

		Utility.getVaueFromPrefForTextView("MarriageDate", setPref, txtMarriageDateMrgPaid);

		txtMarriageDateMrgPaid.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtMarriageDateMrgPaid;
				displayDatepicker(selectedView);
			}
		});
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the maternity leave section: two date fields plus leave type and dependent lookups,
	 * each restored from preferences before its listener is attached.
	 */
	public void generateMaternityLeaveView() {
		if (Utility.getLanguage(this.getActivity()).equals("US"))
			this.view = layoutInflater.inflate(R.layout.maternity_leave_paid_layout, null);
		else
			this.view = layoutInflater.inflate(R.layout.maternity_leave_paid_layout, null);
		txtExpectedDeliveryDateMaternity = (TextView) view.findViewById(R.id.txtExpectedDeliveryDate);
		txtMaternityLeaveType = (TextView) view.findViewById(R.id.txtMaternityLeaveType);
		txtDependentName = (TextView) view.findViewById(R.id.txtDependentName);
		txtMaternityBirthDate = (TextView) view.findViewById(R.id.txtMaternityBirthDate);

		Utility.getVaueFromPrefForTextView("ExpectedDeliveryDate", setPref, txtExpectedDeliveryDateMaternity);

		Utility.getVaueFromPrefForTextView("MaternityLeaveTypeMaternityLeave", setPref, txtMaternityLeaveType);
		selectedMaternityLeaveTypeId = Utility.getVaueFromPrefForString("MaternityLeaveTypeMaternityLeaveId", setPref);

		// These keys are read exactly as spelled here; renaming them would stop restoring values
		// saved under the current names.
		Utility.getVaueFromPrefForTextView("DependentNameaternityLeave", setPref, txtDependentName);
		selectedMaternityLeaveDependentNameId = Utility.getVaueFromPrefForString("DependentNameaternityLeaveId",
				setPref);

		Utility.getVaueFromPrefForTextView("MaternityBirthDateaternityLeave", setPref, txtMaternityBirthDate);

		txtExpectedDeliveryDateMaternity.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtExpectedDeliveryDateMaternity;
				displayDatepicker(selectedView);
			}
		});
		txtMaternityLeaveType.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// selectedView is assigned twice in this handler; only the second assignment
				// matters, since nothing reads it in between.
				selectedView = txtMaternityLeaveType;
				selectedMaternityLeaveTypeId = "";
				txtMaternityLeaveType.setText("");
				selectedView = txtMaternityLeaveType;
				if (aryMaternityLeaveType.size() == 0) {
					callWebServiceLov("KFSH_MATERNITY_LEAVE_TYPES", envelope_MaternityLeaveType_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtDependentName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtDependentName;
				selectedMaternityLeaveDependentNameId = "";
				txtDependentName.setText("");
				selectedView = txtDependentName;
				if (aryDependentName.size() == 0) {
					// The dependent lookup takes no parent id, unlike the "death of" lookup, so it
					// can be fetched at any time.
					callWebServiceLov("KFSH_EMP_DEP_SON_DAUGHTER", envelope_DependentName_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtMaternityBirthDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedView = txtMaternityBirthDate;
				displayDatepicker(selectedView);
			}
		});

		dynamic_layout.addView(view);

	}
}
