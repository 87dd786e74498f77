package elnovex.edu.sa.igmob.erp.leaverequest;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Fragment that builds the extra input section for each leave type inside dynamic_layout. Each
 * list field keeps a cached LovBean list, an envelope for its web service call and the id of the
 * chosen entry, with "" meaning nothing is chosen.
 */
public class FragmentB extends Fragment {
	private LayoutInflater layoutInflater = null;
	private View view = null;
	private LinearLayout dynamic_layout = null;

	private TextView txtProfessionalLeaveTypePro;
	private TextView txtContractPro;
	private TextView txtTravelTypePro;
	private TextView txtCountryOfTravellingPro;
	private TextView txtMeetingStartDatePro;
	private TextView txtMeetingEndDatePro;
	private EditText editUrlForMeetingDetailsPro;
	private TextView txtVisaRequestedPro;
	private TextView txtCommitedforRecontractPro;
	private TextView txtGroupOfEmployeePro;

	private TextView txtStudyStartDateStudy;
	private TextView txtStudyEndDateStudy;
	private TextView txtStudyLocationStudy;
	private EditText editProgramNameStudy;
	private EditText editCommentsStudy;

	private TextView txtTrainingStartDate;
	private TextView txtTrainingEndDate;
	private TextView txtLocationOfTraining;
	private EditText editTrainingProgramName;
	private EditText editCommentsTraining;

	private TextView txtExitReEntryVisaSabbatical;
	private TextView txtVisaSponsoredByKFSHSabbatical;

	private ArrayList<LovBean> aryProfessionalLeaveType = null;
	private SoapSerializationEnvelope envelope_ProfessionalLeaveType_lov = null;
	private String selectedProfessionalLeaveTypeId = "";

	private ArrayList<LovBean> aryContractsPro = null;
	private SoapSerializationEnvelope envelope_ContractsPro_lov = null;
	private String selectedContractsProId = "";

	private ArrayList<LovBean> aryTravelTypePro = null;
	private SoapSerializationEnvelope envelope_TravelTypePro_lov = null;
	private String selectedTravelTypeProId = "";

	private ArrayList<LovBean> aryCountryOfTravellingPro = null;
	private SoapSerializationEnvelope envelope_CountryOfTravellingPro_lov = null;
	private String selectedCountryOfTravellingProId = "";

	private ArrayList<LovBean> aryVisaRequestedPro = null;
	private SoapSerializationEnvelope envelope_VisaRequestedPro_lov = null;
	private String selectedVisaRequestedProId = "";

	private ArrayList<LovBean> aryCommitedForRecontractPro = null;
	private SoapSerializationEnvelope envelope_CommitedForRecontractPro_lov = null;
	private String selectedCommitedForRecontractProId = "";

	private ArrayList<LovBean> aryGroupOfEmployeePro = null;
	private SoapSerializationEnvelope envelope_GroupOfEmployeePro_lov = null;
	private String selectedGroupOfEmployeeProId = "";

	private ArrayList<LovBean> aryStudyLocation = null;
	private SoapSerializationEnvelope envelope_StudyLocation_lov = null;
	private String selectedStudyLocationId = "";

	private ArrayList<LovBean> aryLocationOfTraining = null;
	private SoapSerializationEnvelope envelope_location_of_training_lov = null;
	private String selectedLocationOfTrainingId = "";

	private ArrayList<LovBean> aryExitReEntryVisaSabbatical = null;
	private SoapSerializationEnvelope envelope_ExitReEntryVisaSabbatical_lov = null;
	private String selectedExitReEntryVisaSabbaticalId = "";

	private ArrayList<LovBean> aryVisaSponsoredByKFSHSabbatical = null;
	private SoapSerializationEnvelope envelope_VisaSponsoredByKFSHSabbatical_lov = null;
	private String selectedVisaSponsoredByKFSHSabbaticalId = "";

	private TextView selectedView;

	private SharedPreferences setPref;

	/**
	 * Inflates the professional leave form, restores saved entries from setPref, wires each
	 * selector and date field, then appends the form to dynamic_layout. layoutInflater, setPref
	 * and dynamic_layout must be set before this runs.
	 */
	public void generateProfessionalLeaveView() {
		if (Utility.getLanguage(getActivity()).equals("US")) {
			view = layoutInflater.inflate(R.layout.professional_leave_layout,
					null);
		} else {
			view = layoutInflater.inflate(R.layout.professional_leave_layout,
					null);
		}

		txtProfessionalLeaveTypePro = (TextView) view
				.findViewById(R.id.txtProfessionalLeaveType);
		txtContractPro = (TextView) view.findViewById(R.id.txtContract);
		txtTravelTypePro = (TextView) view.findViewById(R.id.txtTravelType);
		txtCountryOfTravellingPro = (TextView) view
				.findViewById(R.id.txtCountryOfTravelling);
		txtMeetingStartDatePro = (TextView) view
				.findViewById(R.id.txtMeetingStartDate);
		txtMeetingEndDatePro = (TextView) view
				.findViewById(R.id.txtMeetingEndDate);
		txtVisaRequestedPro = (TextView) view
				.findViewById(R.id.txtVisaRequested);
		txtCommitedforRecontractPro = (TextView) view
				.findViewById(R.id.txtCommitedforRecontract);
		txtGroupOfEmployeePro = (TextView) view
				.findViewById(R.id.txtGroupOfEmployee);
		editUrlForMeetingDetailsPro = (EditText) view
				.findViewById(R.id.editUrlForMeetingDetails);

		// The shown text and its id are restored as a pair from preferences, so a value picked
		// earlier appears again and its id is ready to submit without another web service call.
		Utility.getVaueFromPrefForTextView("ProfessionalLeaveTypePro",
				setPref, txtProfessionalLeaveTypePro);
		selectedProfessionalLeaveTypeId = Utility
				.getVaueFromPrefForString("ProfessionalLeaveTypeProId",
						setPref);

		Utility.getVaueFromPrefForTextView("ContractPro",
				setPref, txtContractPro);
		selectedContractsProId = Utility
				.getVaueFromPrefForString("ContractProId",
						setPref);

		Utility.getVaueFromPrefForTextView("TravelTypePro",
				setPref, txtTravelTypePro);
		selectedTravelTypeProId = Utility
				.getVaueFromPrefForString("TravelTypeProId",
						setPref);

		Utility.getVaueFromPrefForTextView("CountryOfTravellingPro",
				setPref, txtCountryOfTravellingPro);
		selectedCountryOfTravellingProId = Utility
				.getVaueFromPrefForString("CountryOfTravellingProId",
						setPref);

		// Dates and the meeting URL have no id; only the shown text is saved and restored.
		Utility.getVaueFromPrefForTextView("MeetingStartDatePro",
				setPref, txtMeetingStartDatePro);

		Utility.getVaueFromPrefForTextView("MeetingEndDatePro",
				setPref, txtMeetingEndDatePro);

		Utility.getVaueFromPrefForEditText("UrlForMeetingDetailsPro",
				setPref, editUrlForMeetingDetailsPro);

		Utility.getVaueFromPrefForTextView("VisaRequestedPro",
				setPref, txtVisaRequestedPro);
		selectedVisaRequestedProId = Utility
				.getVaueFromPrefForString("VisaRequestedProId",
						setPref);

		Utility.getVaueFromPrefForTextView("CommitedforRecontractPro",
				setPref, txtCommitedforRecontractPro);
		selectedCommitedForRecontractProId = Utility
				.getVaueFromPrefForString("CommitedforRecontractProId",
						setPref);

		Utility.getVaueFromPrefForTextView("GroupOfEmployeePro",
				setPref, txtGroupOfEmployeePro);
		selectedGroupOfEmployeeProId = Utility
				.getVaueFromPrefForString("GroupOfEmployeeProId",
						setPref);

		// Date fields only record which view is targeted and open the picker; they keep no id.
		txtMeetingStartDatePro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtMeetingStartDatePro;
				displayDatepicker(selectedView);
			}
		});

		txtMeetingEndDatePro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtMeetingEndDatePro;
				displayDatepicker(selectedView);
			}
		});
		txtProfessionalLeaveTypePro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Every selector click clears the stored id and the shown text before the list
				// opens, so dismissing the dialog leaves the field empty rather than keeping the
				// old value.
				selectedProfessionalLeaveTypeId = "";
				txtProfessionalLeaveTypePro.setText("");
				// selectedView tells the shared list dialog and date picker which field receives
				// the chosen value, so it must be set before displayDialog, callWebServiceLov or
				// displayDatepicker runs.
				selectedView = txtProfessionalLeaveTypePro;

				// An empty list means it has not been loaded yet, so the web service is called
				// with this list's code; once filled, later clicks reuse the cached entries and
				// open the dialog directly.
				if (aryProfessionalLeaveType.size() == 0) {
					callWebServiceLov(
							"PRF_LEAVE_TYPE_PROFESSIONAL_LEAVE",
							envelope_ProfessionalLeaveType_lov);
				} else {
					displayDialog();
				}
			}
		});
		txtContractPro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedContractsProId = "";
				txtContractPro.setText("");
				selectedView = txtContractPro;

				if (aryContractsPro.size() == 0) {
					callWebServiceLov(
							"CONTRACTS_PROFESSIONAL_LEAVE",
							envelope_ContractsPro_lov);
				} else {
					displayDialog();
				}
			}
		});

		txtTravelTypePro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedTravelTypeProId = "";
				txtTravelTypePro.setText("");

				selectedCountryOfTravellingProId = "";
				txtCountryOfTravellingPro.setText("");
				aryCountryOfTravellingPro.clear();

				selectedView = txtTravelTypePro;

				if (aryTravelTypePro.size() == 0) {
					callWebServiceLov(
							"TRAVEL_TYPE_PROFESSIONAL_LEAVE",
							envelope_TravelTypePro_lov);
				} else {
					displayDialog();
				}
			}
		});

		txtCountryOfTravellingPro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedCountryOfTravellingProId = "";
				txtCountryOfTravellingPro.setText("");

				selectedView = txtCountryOfTravellingPro;

				// Countries are only offered once a travel type is shown; the check uses the
				// visible text, so a travel type restored from preferences also counts.
				if (txtTravelTypePro.getText().toString().trim().length() > 0) {
					if (aryCountryOfTravellingPro.size() == 0) {
						callWebServiceLov(
								"COUNTRY_TRAVELLING_PROFESSIONAL_LEAVE",
								envelope_CountryOfTravellingPro_lov);
					} else {
						displayDialog();
					}
				} else {
					Toast.makeText(getActivity(),
							"Please select Travel Type", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		txtVisaRequestedPro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedVisaRequestedProId = "";
				txtVisaRequestedPro.setText("");
				selectedView = txtVisaRequestedPro;

				if (aryVisaRequestedPro.size() == 0) {
					callWebServiceLov(
							"VISA_REQUESTED_PROFESSIONAL_LEAVE",
							envelope_VisaRequestedPro_lov);
				} else {
					displayDialog();
				}
			}
		});

		txtCommitedforRecontractPro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedCommitedForRecontractProId = "";
				txtCommitedforRecontractPro.setText("");
				selectedView = txtCommitedforRecontractPro;

				if (aryCommitedForRecontractPro.size() == 0) {
					callWebServiceLov(
							"COMMITED_FOR_RECONTRACT_PROFESSIONAL_LEAVE",
							envelope_CommitedForRecontractPro_lov);
				} else {
					displayDialog();
				}
			}
		});

		txtGroupOfEmployeePro.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedGroupOfEmployeeProId = "";
				txtGroupOfEmployeePro.setText("");
				selectedView = txtGroupOfEmployeePro;

				if (aryGroupOfEmployeePro.size() == 0) {
					callWebServiceLov(
							"GROUP_OF_EMPLOYEE_PROFESSIONAL_LEAVE",
							envelope_GroupOfEmployeePro_lov);
				} else {
					displayDialog();
				}
			}
		});

		// addView appends, so every call adds another copy of this form to dynamic_layout; the
		// view field only keeps the most recently inflated one.
		dynamic_layout.addView(view);

	}

	/**
	 * Inflates the study leave form, restores its saved dates, location and text entries, wires
	 * the date and location fields, then appends it to dynamic_layout.
	 */
	public void generateStudyLeaveView() {
		if (Utility.getLanguage(getActivity()).equals("US")) {
			view = layoutInflater.inflate(R.layout.study_leave_layout, null);
		} else {
			view = layoutInflater.inflate(R.layout.study_leave_layout, null);
		}

		txtStudyStartDateStudy = (TextView) view
				.findViewById(R.id.txtStudyStartDate);
		txtStudyEndDateStudy = (TextView) view
				.findViewById(R.id.txtStudyEndDate);
		txtStudyLocationStudy = (TextView) view
				.findViewById(R.id.txtStudyLocation);
		editProgramNameStudy = (EditText) view
				.findViewById(R.id.editProgramName);
		editCommentsStudy = (EditText) view.findViewById(R.id.editCommentStudy);

		Utility.getVaueFromPrefForTextView("StudyStartDate", setPref,
				txtStudyStartDateStudy);

		Utility.getVaueFromPrefForTextView("StudyEndDate", setPref,
				txtStudyEndDateStudy);

		Utility.getVaueFromPrefForTextView("StudyLocation", setPref,
				txtStudyLocationStudy);
		// The id is only replaced when a non-empty one is stored, so an id already held by this
		// fragment is kept otherwise.
		if (!TextUtils.isEmpty(setPref.getString("StudyLocationId", ""))) {
			selectedStudyLocationId = setPref.getString("StudyLocationId", "");
		}

		Utility.getVaueFromPrefForEditText("ProgramName", setPref,
				editProgramNameStudy);

		Utility.getVaueFromPrefForEditText("CommentsStudy", setPref,
				editCommentsStudy);

		txtStudyStartDateStudy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtStudyStartDateStudy;
				displayDatepicker(selectedView);
			}
		});

		txtStudyEndDateStudy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtStudyEndDateStudy;
				displayDatepicker(selectedView);
			}
		});
		txtStudyLocationStudy.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedStudyLocationId = "";
				txtStudyLocationStudy.setText("");
				selectedView = txtStudyLocationStudy;

				if (aryStudyLocation.size() == 0) {
					// A new envelope is built here before each study location request rather than
					// reusing the field.
					envelope_StudyLocation_lov = new SoapSerializationEnvelope(110);
					callWebServiceLov(
							"TRAINING_LOCATION_STUDY_LEAVE",
							envelope_StudyLocation_lov);
				} else {
					displayDialog();
				}
			}
		});

		dynamic_layout.addView(view);

	}

	/**
	 * Inflates the training leave form, restores its saved values, wires the date and location
	 * fields, then appends it to dynamic_layout.
	 */
	public void generateTrainingLeaveView() {
		if (Utility.getLanguage(getActivity()).equals("US")) {
			view = layoutInflater.inflate(R.layout.training_leave_layout, null);
		} else {
			view = layoutInflater.inflate(R.layout.training_leave_layout, null);
		}

		txtTrainingStartDate = (TextView) view
				.findViewById(R.id.txtTrainingStartDate);
		txtTrainingEndDate = (TextView) view
				.findViewById(R.id.txtTrainingEndDate);
		txtLocationOfTraining = (TextView) view
				.findViewById(R.id.txtLocationOfTraining);
		editTrainingProgramName = (EditText) view
				.findViewById(R.id.editTrainingProgramName);

		editCommentsTraining = (EditText) view
				.findViewById(R.id.editCommentsTraining);

		// Preferences are read directly here, and each key string must match the one used when
		// these values were saved; a value is only written into the field when it is non-empty, so
		// the layout default stays otherwise.
		if (!TextUtils.isEmpty(setPref.getString("TrainingStartDate", ""))) {
			txtTrainingStartDate.setText(setPref.getString("TrainingStartDate",
					""));
		}

		// This key is spelled "TrainingEndtDate" and must stay identical to the key used when
		// saving.
		if (!TextUtils.isEmpty(setPref.getString("TrainingEndtDate", ""))) {
			txtTrainingEndDate.setText(setPref.getString("TrainingEndtDate", ""));
		}

		// This key is spelled "TrainingPogramName" and must stay identical to the key used when
		// saving.
		if (!TextUtils.isEmpty(setPref.getString("TrainingPogramName", ""))) {
			editTrainingProgramName.setText(setPref.getString(
					"TrainingPogramName", ""));
		}

		// Only the location text is restored here; selectedLocationOfTrainingId is not read from
		// preferences.
		if (!TextUtils.isEmpty(setPref.getString("LocationOfTraining", ""))) {
			txtLocationOfTraining.setText(setPref.getString("LocationOfTraining",
					""));
		}

		if (!TextUtils.isEmpty(setPref.getString("CommentsTraining", ""))) {
			editCommentsTraining.setText(setPref.getString("CommentsTraining",
					""));
		}

		txtTrainingStartDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtTrainingStartDate;
				displayDatepicker(selectedView);
			}
		});

		txtTrainingEndDate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedView = txtTrainingEndDate;
				displayDatepicker(selectedView);
			}
		});
		txtLocationOfTraining.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedLocationOfTrainingId = "";
				txtLocationOfTraining.setText("");
				selectedView = txtLocationOfTraining;

				if (aryLocationOfTraining.size() == 0) {
					// As with study location, a new envelope is built before each training
					// location request.
					envelope_location_of_training_lov = new SoapSerializationEnvelope(110);
					callWebServiceLov(
							"LOCATION_OF_TRAINING_TRAINING_LEAVE",
							envelope_location_of_training_lov);
				} else {
					displayDialog();
				}
			}
		});

		dynamic_layout.addView(view);

	}

	/**
	 * Inflates the sabbatical leave form, restores its two saved selections with their ids, wires
	 * both selectors, then appends it to dynamic_layout.
	 */
	public void generateSabbaticalLeaveView() {

		if (Utility.getLanguage(getActivity()).equals("US")) {
			view = layoutInflater
					.inflate(R.layout.sabbatical_leave_layout, null);
		} else {
			view = layoutInflater
					.inflate(R.layout.sabbatical_leave_layout, null);
		}

		txtExitReEntryVisaSabbatical = (TextView) view
				.findViewById(R.id.txtExitReEntryVisaSabbatical);
		txtVisaSponsoredByKFSHSabbatical = (TextView) view
				.findViewById(R.id.txtVisaSponsoredByKFSHSabbatical);

		Utility.getVaueFromPrefForTextView("ExitReEntryVisaSabbatical",
				setPref, txtExitReEntryVisaSabbatical);
		selectedExitReEntryVisaSabbaticalId = Utility
				.getVaueFromPrefForString("ExitReEntryVisaSabbaticalId",
						setPref);

		Utility.getVaueFromPrefForTextView("VisaSponsoredByKFSHSabbatical",
				setPref, txtVisaSponsoredByKFSHSabbatical);
		selectedVisaSponsoredByKFSHSabbaticalId = Utility
				.getVaueFromPrefForString("VisaSponsoredByKFSHSabbaticalId",
						setPref);

		txtExitReEntryVisaSabbatical.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				selectedExitReEntryVisaSabbaticalId = "";
				txtExitReEntryVisaSabbatical.setText("");
				selectedView = txtExitReEntryVisaSabbatical;

				if (aryExitReEntryVisaSabbatical.size() == 0) {
					callWebServiceLov(
							"EXIT_RE_ENTRY_VISA_SABBATICAL_LEAVE",
							envelope_ExitReEntryVisaSabbatical_lov);
				} else {
					displayDialog();
				}
			}
		});

		txtVisaSponsoredByKFSHSabbatical
				.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						selectedVisaSponsoredByKFSHSabbaticalId = "";
						txtVisaSponsoredByKFSHSabbatical.setText("");
						selectedView = txtVisaSponsoredByKFSHSabbatical;

						if (aryVisaSponsoredByKFSHSabbatical.size() == 0) {
							callWebServiceLov(
									"VISA_SPONSORED_BY_KFSH_SABBATICAL_LEAVE",
									envelope_VisaSponsoredByKFSHSabbatical_lov);
						} else {
							displayDialog();
						}
					}
				});
		dynamic_layout.addView(view);
	}
}
