package elnovex.edu.sa.igmob.erp.leaverequest;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class FragmentB extends Fragment {

    private TextView txtAccompanyTypeAccompany;
    private TextView txtRelationshipWithEmployeeAccompany;
    private EditText editRelativeNameAccompany;
    private EditText editRelativeNationalIDAccompany;

    private EditText editCoursesFeesBusiness;
    private EditText editPerDieamCostBusiness;
    private EditText editTicketCostBusiness;
    private TextView txtBusinessLeaveTypeBusiness;
    private TextView txtPaidLeaveBusiness;
    private TextView txtPatientAccompanyBusiness;
    private TextView txtPerDiemBusiness;
    private TextView txtTicketRequestedBusiness;
    private TextView txtTicketSponsortedByKFSHBusiness;
    private TextView txtTravelDestinationBusiness;
    private TextView txtTravelEndDateBusiness;
    private TextView txtTravelStartDateBusiness;
    private TextView txtVisaRequestedBusiness;
    private TextView txtVisaSponsortedByKFSHBusiness;

    /**
     * Preferences hold the draft form values that are restored when the forms are rebuilt.
     */
    private SharedPreferences setPref;
    /**
     * The field most recently tapped. It is the single target for whatever value the shared list
     * dialog or date picker returns, so only one selection can be pending at a time.
     */
    private TextView selectedView;

    /**
     * Each lookup keeps three things: the cached entries, the envelope used to fetch them, and the
     * id of the current pick. An empty id means nothing is chosen yet.
     */
    private ArrayList<LovBean> aryAccompnayType = null;
    private SoapSerializationEnvelope envelope_AccompnayType_lov = null;
    private String selectedAccompnayTypeId = "";
    private ArrayList<LovBean> aryRelationshipWithEmployee = null;
    private SoapSerializationEnvelope envelope_relationshipWithEmployee_lov = null;
    private String selectedrelationshipWithEmployeeId = "";
    private ArrayList<LovBean> aryBusinessLeave = null;
    private SoapSerializationEnvelope envelope_businessLeave_lov = null;
    private String selectedBusinessLeaveId = "";
    private ArrayList<LovBean> aryVisaRequested = null;
    private SoapSerializationEnvelope envelope_visaRequested_lov = null;
    private String selectedVisaRequestedId = "";
    private ArrayList<LovBean> aryTicketRequested = null;
    private SoapSerializationEnvelope envelope_ticketRequested_lov = null;
    private String selectedTicketRequestedId = "";
    private ArrayList<LovBean> aryTravelDestination = null;
    private SoapSerializationEnvelope envelope_TravelDestination_lov = null;
    private String selectedTravelDestinationId = "";
    private ArrayList<LovBean> aryVisaSponsortedByKFSHBusiness = null;
    private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHBusiness_lov = null;
    private String selectedVisaSponsortedByKFSHBusinessId = "";
    private ArrayList<LovBean> aryTicketSponsortedByKFSHBusiness = null;
    private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHBusiness_lov = null;
    private String selectedTicketSponsortedByKFSHBusinessId = "";
    private ArrayList<LovBean> aryPatientAccompany = null;
    private SoapSerializationEnvelope envelope_patientAccompany_lov = null;
    private String selectedPatientAccompanyId = "";
    private ArrayList<LovBean> aryPerDim = null;
    private SoapSerializationEnvelope envelope_perDim_lov = null;
    private String selectedPerDimId = "";
    private ArrayList<LovBean> aryPaidLeave = null;
    private SoapSerializationEnvelope envelope_PaidLeave_lov = null;
    private String selectedPaidLeaveId = "";
    /**
     * The container that the generated forms are appended to. It and layoutInflater must be set
     * before either generate method runs.
     */
    private LinearLayout dynamic_layout = null;
    private LayoutInflater layoutInflater = null;
    private View view = null;

    /**
     * Builds the accompany-leave form, fills it from saved preferences and appends it to
     * dynamic_layout. Each call inflates a fresh view and adds it again, so calling it twice shows
     * two forms.
     */
    public void generateAccompanyLeaveView() {
        // Any language other than "US" gets the Arabic layout variant. Both layouts must declare
        // the same view ids, or the lookups below return null.
        if (Utility.getLanguage(getActivity()).equals("US")) {
            // Inflating with a null parent means layout_ attributes on the layout's root element
            // are not applied until the view is added below.
            view = layoutInflater.inflate(R.layout.accompany_leave_layout, null);
        } else {
            view = layoutInflater.inflate(R.layout.accompany_leave_layout_ar, null);
        }
        txtAccompanyTypeAccompany = (TextView) view.findViewById(R.id.txtAccompanyType);
        txtRelationshipWithEmployeeAccompany = (TextView) view.findViewById(R.id.txtRelationshipWithEmployee);
        editRelativeNameAccompany = (EditText) view.findViewById(R.id.editRelativeName);
        editRelativeNationalIDAccompany = (EditText) view.findViewById(R.id.editRelativeNationalID);
        // Saved values are restored only when they are non-empty, so an empty preference leaves
        // the layout's default text in place. In this form only the visible text is restored, not
        // the selected ids.
        if (!TextUtils.isEmpty(setPref.getString("AccompanyType", ""))) {
            txtAccompanyTypeAccompany.setText(setPref.getString("AccompanyType", ""));
        }
        if (!TextUtils.isEmpty(setPref.getString("RelationshipWithEmployee", ""))) {
            txtRelationshipWithEmployeeAccompany.setText(setPref.getString("RelationshipWithEmployee", ""));
        }
        if (!TextUtils.isEmpty(setPref.getString("RelativeName", ""))) {
            editRelativeNameAccompany.setText(setPref.getString("RelativeName", ""));
        }
        if (!TextUtils.isEmpty(setPref.getString("RelativeNationalId", ""))) {
            editRelativeNationalIDAccompany.setText(setPref.getString("RelativeNationalId", ""));
        }
        // Each list field opens the same shared dialog; the click handlers differ only in the
        // lookup code, the cache and the id they reset.
        txtAccompanyTypeAccompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap clears both the stored id and the visible text before a new choice is
                // made. If the user dismisses the dialog, the field stays blank, not showing its
                // previous value.
                selectedAccompnayTypeId = "";
                txtAccompanyTypeAccompany.setText("");
                // selectedView must be set before the list is fetched or shown, because the one
                // shared dialog and web service callback use it to decide which field receives the
                // chosen value. Moving this line after the call would send the pick to whichever
                // field was tapped before.
                selectedView = txtAccompanyTypeAccompany;
                // An empty list means this lookup has not been loaded yet, so it is fetched once
                // with its own code and envelope. Later taps reuse the cached entries and open the
                // dialog straight away. The list must be non-null before this view is built.
                if (aryAccompnayType.size() == 0) {
                    callWebServiceLov("ACCOMPANY_TYPE_LOV_ACCOMPANY_LEAVE", envelope_AccompnayType_lov);
                } else {
                    displayDialog();
                }
            }
        });
        txtRelationshipWithEmployeeAccompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedrelationshipWithEmployeeId = "";
                txtRelationshipWithEmployeeAccompany.setText("");
                selectedView = txtRelationshipWithEmployeeAccompany;
                if (aryRelationshipWithEmployee.size() == 0) {
                    callWebServiceLov("RELATIONSHIP_WITH_EMPLOYEE_LOV_ACCOMPANY_LEAVE", envelope_relationshipWithEmployee_lov);
                } else {
                    displayDialog();
                }
            }
        });

        // The view is attached last, after every field is filled and wired, so it appears already
        // populated.
        dynamic_layout.addView(view);
    }

    /**
     * Builds the business-leave form the same way as the accompany form: inflate, restore saved
     * values, wire the pickers, then append.
     */
    public void generateBusinessLeaveView() {
        if (Utility.getLanguage(getActivity()).equals("US")) {
            view = layoutInflater.inflate(R.layout.business_leave_layout, null);
        } else {
            view = layoutInflater.inflate(R.layout.business_leave_layout, null);
        }
        txtBusinessLeaveTypeBusiness = (TextView) view.findViewById(R.id.txtBusinessLeaveType);
        txtVisaRequestedBusiness = (TextView) view.findViewById(R.id.txtVisaRequested);
        txtTicketRequestedBusiness = (TextView) view.findViewById(R.id.txtTicketRequested);
        txtVisaSponsortedByKFSHBusiness = (TextView) view.findViewById(R.id.txtVisaSponsortedByKFSH);
        txtTicketSponsortedByKFSHBusiness = (TextView) view.findViewById(R.id.txtTicketSponsortedByKFSH);
        txtTravelDestinationBusiness = (TextView) view.findViewById(R.id.txtTravelDestination);
        txtPatientAccompanyBusiness = (TextView) view.findViewById(R.id.txtPatientAccompany);
        txtPerDiemBusiness = (TextView) view.findViewById(R.id.txtPerDiem);
        txtPaidLeaveBusiness = (TextView) view.findViewById(R.id.txtPaidLeave);
        txtTravelStartDateBusiness = (TextView) view.findViewById(R.id.txtTravelStartDate);
        txtTravelEndDateBusiness = (TextView) view.findViewById(R.id.txtTravelEndDate);
        editCoursesFeesBusiness = (EditText) view.findViewById(R.id.editCoursesFees);
        editTicketCostBusiness = (EditText) view.findViewById(R.id.editTicketCost);
        editPerDieamCostBusiness = (EditText) view.findViewById(R.id.editPerDieamCost);

        // For each list field, the visible text and its id are restored under separate preference
        // keys, for example "BusinessLeave" and "BusinessLeaveId". Both must be saved together so
        // the shown label matches the id that is sent.
        Utility.getVaueFromPrefForTextView("BusinessLeave", setPref, txtBusinessLeaveTypeBusiness);
        // The id is overwritten only when a saved value exists. Otherwise it keeps its current
        // value, which is "" on a fresh fragment.
        if (!TextUtils.isEmpty(setPref.getString("BusinessLeaveId", ""))) {
            selectedBusinessLeaveId = setPref.getString("BusinessLeaveId", "");
        }

        Utility.getVaueFromPrefForTextView("VisaRequestedBusiness", setPref, txtVisaRequestedBusiness);
        if (!TextUtils.isEmpty(setPref.getString("VisaRequestedBusinessId", ""))) {
            selectedVisaRequestedId = setPref.getString("VisaRequestedBusinessId", "");
        }


        Utility.getVaueFromPrefForTextView("TicketRequestedBusiness", setPref, txtTicketRequestedBusiness);
        if (!TextUtils.isEmpty(setPref.getString("TicketRequestedBusinessId", ""))) {
            selectedTicketRequestedId = setPref.getString("TicketRequestedBusinessId", "");
        }

        Utility.getVaueFromPrefForTextView("TravelStartDate", setPref, txtTravelStartDateBusiness);
        Utility.getVaueFromPrefForTextView("TravelEndDate", setPref, txtTravelEndDateBusiness);

        Utility.getVaueFromPrefForTextView("VisaSponsortedByKFSHBusiness", setPref, txtVisaSponsortedByKFSHBusiness);
        // Unlike the neighbouring fields, these two ids are taken directly from the helper's
        // result with no emptiness check.
        selectedVisaSponsortedByKFSHBusinessId = Utility.getVaueFromPrefForString("VisaSponsortedByKFSHBusinessId", setPref);

        Utility.getVaueFromPrefForTextView("TicketSponsortedByKFSHBusiness", setPref, txtTicketSponsortedByKFSHBusiness);
        selectedTicketSponsortedByKFSHBusinessId = Utility.getVaueFromPrefForString("TicketSponsortedByKFSHBusinessId", setPref);


        Utility.getVaueFromPrefForTextView("TravelDestination", setPref, txtTravelDestinationBusiness);
        if (!TextUtils.isEmpty(setPref.getString("TravelDestinationId", ""))) {
            selectedTravelDestinationId = setPref.getString("TravelDestinationId", "");
        }

        // Free-text amounts are restored as saved strings. Nothing here checks that they are
        // numeric.
        Utility.getVaueFromPrefForEditText("CoursesFees", setPref, editCoursesFeesBusiness);
        Utility.getVaueFromPrefForEditText("TicketCost", setPref, editTicketCostBusiness);
        Utility.getVaueFromPrefForEditText("PerDiemCost", setPref, editPerDieamCostBusiness);


        Utility.getVaueFromPrefForTextView("PatientAccompany", setPref, txtPatientAccompanyBusiness);
        if (!TextUtils.isEmpty(setPref.getString("PatientAccompanyId", ""))) {
            selectedPatientAccompanyId = setPref.getString("PatientAccompanyId", "");
        }

        // The key really contains a hyphen, "Per-Diem" and "Per-DiemId". Whatever saves these
        // values must use the same spelling.
        Utility.getVaueFromPrefForTextView("Per-Diem", setPref, txtPerDiemBusiness);
        if (!TextUtils.isEmpty(setPref.getString("Per-DiemId", ""))) {
            selectedPerDimId = setPref.getString("Per-DiemId", "");
        }
        Utility.getVaueFromPrefForTextView("PaidLeave", setPref, txtPaidLeaveBusiness);
        if (!TextUtils.isEmpty(setPref.getString("PaidLeaveId", ""))) {
            selectedPaidLeaveId = setPref.getString("PaidLeaveId", "");
        }

        // The lookup codes passed below must match the service's list names exactly. Each field
        // uses a different code and envelope, so they must not be swapped between handlers.
        txtBusinessLeaveTypeBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBusinessLeaveId = "";
                txtBusinessLeaveTypeBusiness.setText("");
                selectedView = txtBusinessLeaveTypeBusiness;
                if (aryBusinessLeave.size() == 0) {
                    callWebServiceLov("BUSINESS_LEAVE_TYPE_LOV_BUSINESS_LEAVE", envelope_businessLeave_lov);
                } else {
                    displayDialog();
                }
            }
        });
        txtVisaRequestedBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVisaRequestedId = "";
                txtVisaRequestedBusiness.setText("");
                selectedView = txtVisaRequestedBusiness;
                if (aryVisaRequested.size() == 0) {
                    callWebServiceLov("VISA_REQUESTED_LOV_BUSINESS_LEAVE", envelope_visaRequested_lov);
                } else {
                    displayDialog();
                }
            }
        });
        txtTicketRequestedBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTicketRequestedId = "";
                txtTicketRequestedBusiness.setText("");
                selectedView = txtTicketRequestedBusiness;
                if (aryTicketRequested.size() == 0) {
                    callWebServiceLov("TICKET_REQUESTED_LOV_BUSINESS_LEAVE", envelope_ticketRequested_lov);
                } else {
                    displayDialog();
                }
            }
        });

        // Date fields have no id and are not cleared on tap. The picker writes its result back
        // through selectedView, so that assignment must come first.
        txtTravelStartDateBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtTravelStartDateBusiness;
                displayDatepicker(selectedView);
            }
        });
        txtTravelEndDateBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtTravelEndDateBusiness;
                displayDatepicker(selectedView);
            }
        });


        txtVisaSponsortedByKFSHBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVisaSponsortedByKFSHBusinessId = "";
                txtVisaSponsortedByKFSHBusiness.setText("");
                selectedView = txtVisaSponsortedByKFSHBusiness;
                if (aryVisaSponsortedByKFSHBusiness.size() == 0) {
                    callWebServiceLov("VISA_SPONSORED_BY_LOV_BUSINESS_LEAVE", envelope_VisaSponsortedByKFSHBusiness_lov);
                } else {
                    displayDialog();
                }
            }
        });

        txtTicketSponsortedByKFSHBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTicketSponsortedByKFSHBusinessId = "";
                txtTicketSponsortedByKFSHBusiness.setText("");
                selectedView = txtTicketSponsortedByKFSHBusiness;
                if (aryTicketSponsortedByKFSHBusiness.size() == 0) {
                    callWebServiceLov("TICKET_SPONSORED_BY_LOV_BUSINESS_LEAVE", envelope_TicketSponsortedByKFSHBusiness_lov);
                } else {
                    displayDialog();
                }
            }
        });


        txtTravelDestinationBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTravelDestinationId = "";
                txtTravelDestinationBusiness.setText("");
                selectedView = txtTravelDestinationBusiness;
                if (aryTravelDestination.size() == 0) {
                    callWebServiceLov("TRAVEL_DESTINATION_LOV_BUSINESS_LEAVE", envelope_TravelDestination_lov);
                } else {
                    displayDialog();
                }
            }
        });

        txtPatientAccompanyBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPatientAccompanyId = "";
                txtPatientAccompanyBusiness.setText("");
                selectedView = txtPatientAccompanyBusiness;
                if (aryPatientAccompany.size() == 0) {
                    callWebServiceLov("PATIENT_ACCOMPANY_LOV_BUSINESS_LEAVE", envelope_patientAccompany_lov);
                } else {
                    displayDialog();
                }
            }
        });


        txtPerDiemBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPerDimId = "";
                txtPerDiemBusiness.setText("");
                selectedView = txtPerDiemBusiness;
                if (aryPerDim.size() == 0) {
                    callWebServiceLov("PER_DIEM_LOV_BUSINESS_LEAVE", envelope_perDim_lov);
                } else {
                    displayDialog();
                }
            }
        });


        txtPaidLeaveBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaidLeaveId = "";
                txtPaidLeaveBusiness.setText("");
                selectedView = txtPaidLeaveBusiness;
                if (aryPaidLeave.size() == 0) {
                    callWebServiceLov("PAID_LEAVE_LOV_BUSINESS_LEAVE", envelope_PaidLeave_lov);
                } else {
                    displayDialog();
                }
            }
        });

        dynamic_layout.addView(view);
    }

}
