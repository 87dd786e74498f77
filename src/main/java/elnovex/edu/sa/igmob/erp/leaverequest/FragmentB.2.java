package elnovex.edu.sa.igmob.erp.leaverequest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;

/**
 * Second step of the leave request flow. It builds the form for the chosen absence type, collects
 * attachments and comments, and on Next validates the input and sends it to the create-absence web
 * service. Each list-of-values field is a pair: an ArrayList of LovBean entries and the
 * SoapSerializationEnvelope used to fetch them.
 */
public class FragmentB extends Fragment {

    private FragmentManager fragmentManager = null;
    private Button btnNext, btnBack;
    private SoapSerializationEnvelope envelope_create_leave;
    private SharedPreferences setPref;

    /**
     * Absence type id read from preferences in onCreateView. It selects which form generateView
     * builds and is passed to validation and storage, so it must stay the same for the life of the
     * view.
     */
    private String tempLeaveId = "";

    /**
     * Static, so the attachment list is shared by every FragmentB instance and outlives view
     * recreation. Entries added before are shown again when the view is rebuilt, until something
     * clears the list.
     */
    public static ArrayList<AttachmentListBean> aryAttachment = new ArrayList<AttachmentListBean>();
    private ListView lstAttachment;
    private DataBaseHelper dbHelper = null;
    private TextView lblAttachment ;
    private EditText editCommentsAll;
    private ParsingUtility parsingUtility;

    private String[] aryMonth;

    // attachment
    private ArrayList<LovBean> aryAttachmentCategory = null;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;

    /// accompnay
    private ArrayList<LovBean> aryAccompnayType = null;
    private SoapSerializationEnvelope envelope_AccompnayType_lov = null;

    private ArrayList<LovBean> aryRelationshipWithEmployee = null;
    private SoapSerializationEnvelope envelope_relationshipWithEmployee_lov = null;


    // Annual
    private ArrayList<LovBean> aryVisaRequestedAnnual = null;
    private SoapSerializationEnvelope envelope_VisaRequestedAnnual_lov = null;

    private ArrayList<LovBean> aryEmployeeContractAnnual = null;
    private SoapSerializationEnvelope envelope_EmployeeContract_lov = null;

    private ArrayList<LovBean> aryDepended1Annual = null;
    private SoapSerializationEnvelope envelope_Depended1_lov = null;

    private ArrayList<LovBean> aryDepended1Annua2 = null;
    private SoapSerializationEnvelope envelope_Depended2_lov = null;

    private ArrayList<LovBean> aryDepended1Annua3 = null;
    private SoapSerializationEnvelope envelope_Depended3_lov = null;

    private ArrayList<LovBean> aryDepended1Annua4 = null;
    private SoapSerializationEnvelope envelope_Depended4_lov = null;

    private ArrayList<LovBean> aryDepended1Annua5 = null;
    private SoapSerializationEnvelope envelope_Depended5_lov = null;

    private ArrayList<LovBean> aryTicketSponsortedByKFSHAnnual = null;
    private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHAnnual_lov = null;

    private ArrayList<LovBean> aryVisaSponsortedByKFSHAnnual = null;
    private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHAnnual_lov = null;

    private ArrayList<LovBean> aryTicketRequestedAnnual = null;
    private SoapSerializationEnvelope envelope_TicketRequestedAnnual_lov = null;


    private ArrayList<LovBean> aryTerminateLeaveAnnual = null;
    private SoapSerializationEnvelope envelope_TerminateLeaveAnnual_lov = null;

    // maternity leave
    private SoapSerializationEnvelope envelope_MaternityLeaveType_lov = null;
    private ArrayList<LovBean> aryMaternityLeaveType = null;

    private SoapSerializationEnvelope envelope_DependentName_lov = null;
    private ArrayList<LovBean> aryDependentName = null;


    // business
    private ArrayList<LovBean> aryBusinessLeave = null;
    private SoapSerializationEnvelope envelope_businessLeave_lov = null;

    private ArrayList<LovBean> aryVisaRequested = null;
    private SoapSerializationEnvelope envelope_visaRequested_lov = null;

    private ArrayList<LovBean> aryTicketRequested = null;
    private SoapSerializationEnvelope envelope_ticketRequested_lov = null;

    private ArrayList<LovBean> aryTravelDestination = null;
    private SoapSerializationEnvelope envelope_TravelDestination_lov = null;

    private ArrayList<LovBean> aryVisaSponsortedByKFSHBusiness = null;
    private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHBusiness_lov = null;

    private ArrayList<LovBean> aryTicketSponsortedByKFSHBusiness = null;
    private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHBusiness_lov = null;

    // patient accompany
    private ArrayList<LovBean> aryPatientAccompany = null;
    private SoapSerializationEnvelope envelope_patientAccompany_lov = null;

    private ArrayList<LovBean> aryPerDim = null;
    private SoapSerializationEnvelope envelope_perDim_lov = null;

    // paid leave
    private ArrayList<LovBean> aryPaidLeave = null;
    private SoapSerializationEnvelope envelope_PaidLeave_lov = null;

    private ArrayList<LovBean> aryTravelRequireCompassionate = null;
    private SoapSerializationEnvelope envelope_TravelRequireCompassionate_lov = null;

    private ArrayList<LovBean> aryVisaTypeCompassionate = null;
    private SoapSerializationEnvelope envelope_VisaTypeCompassionate_lov = null;

    private ArrayList<LovBean> aryTicketSuponsortedByKFSHCompassionate = null;

    private ArrayList<LovBean> aryTicketRequestedCompassionate = null;

    private View viewMain = null;
    private CustomListViewAdapter customListViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // viewMain must be inflated before initArray, which looks up dynamic_layout inside it.
        // Calling initArray earlier would fail on a null view.
        viewMain = inflater.inflate(R.layout.fragment_leave_request_two, container, false);
        // initArray also assigns setPref. It must run before the preference read below, or setPref
        // is still null.
        initArray();
        // The default "" matches no branch in generateView, so a missing key leaves the form
        // without type-specific fields rather than failing.
        tempLeaveId = setPref.getString("AbsenceTypeId","");
        // Runs after initArray so the form builders find the layout, inflater source and empty
        // value lists they fill.
        generateView(tempLeaveId);

        dbHelper = new DataBaseHelper(getContext());
        lstAttachment = (ListView) viewMain.findViewById(R.id.lstAttachment);
        lblAttachment = (TextView) viewMain.findViewById(R.id.lblAttachment);
        editCommentsAll = (EditText) viewMain.findViewById(R.id.editCommentsAll);


        lblAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission();
            }
        });

        btnNext = (Button) viewMain.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty message means validation passed. Any other text is shown to the user
                // and nothing is submitted.
                String mMsg = validateAndSubmit(tempLeaveId);
                if (mMsg.length() != 0) {
                    Toast.makeText(getActivity(), mMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // Order matters here. The selections are stored first, then the output map is
                    // reset and refilled from metadata, and only after that is the request sent.
                    storeSelectedData(tempLeaveId);
                    initOutParamMap();
                    getMetadataMainFirstHalf();
                    getMetadata();
                    dispalyData();
                    // A new envelope is built on every Next press, so a retry never reuses the
                    // state of an earlier call. 110 is the same value every envelope in this class
                    // is built with.
                    envelope_create_leave = new SoapSerializationEnvelope(110);
                    callWebServiceForValidateCreateAbsence(envelope_create_leave);
                }
            }
        });
        btnBack = (Button) viewMain.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the current selections before leaving, so they can be restored when this
                // step is shown again.
                storeSelectedData(tempLeaveId);

                // Switches the step indicator in the host activity back to step one: the first
                // circle turns green and the second dark blue. These views are static fields of
                // LeaveRequestMainActivity and must exist before Back is pressed.
                LeaveRequestMainActivity.tv1.setBackgroundResource(R.drawable.green_circle);
                LeaveRequestMainActivity.tv2.setBackgroundResource(R.drawable.darkblue_circle);

                // Looks up this step by the tag "frag2". If no fragment carries that tag, a new
                // unattached FragmentB is used instead, and removing it changes nothing on screen.
                Fragment fragment = fragmentManager.findFragmentByTag("frag2");
                if (fragment == null) {
                    fragment = new FragmentB();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The removal is added to the back stack, so the system back button can bring this
                // step back.
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        // The adapter is only attached when attachments already exist. With an empty list the
        // ListView keeps no adapter until one is set elsewhere.
        if (aryAttachment.size() != 0) {
            customListViewAdapter = new CustomListViewAdapter(getActivity(), R.layout.custom_textview_attachment_list, aryAttachment);
            lstAttachment.setAdapter(customListViewAdapter);
            customListViewAdapter.notifyDataSetChanged();
        }
        return viewMain;
    }

    /**
     * Does the same removal as the Back button but does not store the selections first, so input
     * entered on this step is not saved by this path.
     */
    public void onBackPressed() {
        Fragment fragment = fragmentManager.findFragmentByTag("frag2");
        if (fragment == null) {
            fragment = new FragmentB();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Prepares everything that generateView and the web service calls rely on: month names, the
     * container for dynamic fields, the fragment manager, preferences, the parser, and an empty
     * list plus a fresh envelope for each value list. Calling it again replaces every list with an
     * empty one, so values loaded earlier are dropped.
     */
    public void initArray() {
        aryMonth = getResources().getStringArray(R.array.aryMonth);
        // Needs viewMain to be inflated already. See onCreateView.
        dynamic_layout = (LinearLayout) viewMain.findViewById(R.id.dynamic_layout);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Mode 0 is Context.MODE_PRIVATE. The name must match the file where the absence type id
        // was written.
        setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", 0);
        parsingUtility = new ParsingUtility(getActivity());

        // Every list starts empty and non-null, so later code can add to it or read its size
        // without a null check. Every envelope uses the same value, 110.
        aryStudyLocation = new ArrayList<LovBean>();
        envelope_StudyLocation_lov = new SoapSerializationEnvelope(110);

        aryLocationOfTraining = new ArrayList<LovBean>();
        envelope_location_of_training_lov = new SoapSerializationEnvelope(110);

        /// accompnay
        aryAccompnayType = new ArrayList<LovBean>();
        envelope_AccompnayType_lov = new SoapSerializationEnvelope(110);

        aryRelationshipWithEmployee = new ArrayList<LovBean>();
        envelope_relationshipWithEmployee_lov = new SoapSerializationEnvelope(110);

        // business
        aryBusinessLeave = new ArrayList<LovBean>();
        envelope_businessLeave_lov = new SoapSerializationEnvelope(110);

        aryVisaRequested = new ArrayList<LovBean>();
        envelope_visaRequested_lov = new SoapSerializationEnvelope(110);

        aryTicketRequested = new ArrayList<LovBean>();
        envelope_ticketRequested_lov = new SoapSerializationEnvelope(110);

        aryTravelDestination = new ArrayList<LovBean>();
        envelope_TravelDestination_lov = new SoapSerializationEnvelope(110);

        // Patient accompany
        aryPatientAccompany = new ArrayList<LovBean>();
        envelope_patientAccompany_lov = new SoapSerializationEnvelope(110);

        aryPerDim = new ArrayList<LovBean>();
        envelope_perDim_lov = new SoapSerializationEnvelope(110);

        aryPaidLeave = new ArrayList<LovBean>();
        envelope_PaidLeave_lov = new SoapSerializationEnvelope(110);

        aryExaminationLocation = new ArrayList<LovBean>();
        envelope_ExaminationLocation_lov = new SoapSerializationEnvelope(110);

        aryTravelTypeAdd = new ArrayList<LovBean>();
        envelope_TravelTypeAdd_lov = new SoapSerializationEnvelope(110);

        aryTravelRegionAdd = new ArrayList<LovBean>();
        envelope_TravelRegionAdd_lov = new SoapSerializationEnvelope(110);

        aryPurposeOfTheLeaveAdd = new ArrayList<LovBean>();
        envelope_PurposeOfTheLeaveAdd_lov = new SoapSerializationEnvelope(110);

        aryVisaRequestedAdd = new ArrayList<LovBean>();
        envelope_VisaRequestedAdd_lov = new SoapSerializationEnvelope(110);

        aryCommitforRecontractAdd = new ArrayList<LovBean>();
        envelope_CommitforRecontractAdd_lov = new SoapSerializationEnvelope(110);

        aryTravelRequireCompassionate = new ArrayList<LovBean>();
        envelope_TravelRequireCompassionate_lov = new SoapSerializationEnvelope(110);

        aryVisaTypeCompassionate = new ArrayList<LovBean>();
        envelope_VisaTypeCompassionate_lov = new SoapSerializationEnvelope(110);

        aryTicketSuponsortedByKFSHCompassionate = new ArrayList<LovBean>();
        envelope_TicketSuponsortedByKFSHCompassionate_lov = new SoapSerializationEnvelope(110);

        aryTicketRequestedCompassionate = new ArrayList<LovBean>();
        envelope_TicketRequestedCompassionate_lov = new SoapSerializationEnvelope(110);

        aryDegreeOfRelationshipCompassionate = new ArrayList<LovBean>();
        envelope_DegreeOfRelationshipCompassionate_lov = new SoapSerializationEnvelope(110);

        aryDeathOfCompassionate = new ArrayList<LovBean>();
        envelope_DeathOfCompassionate_lov = new SoapSerializationEnvelope(110);


        // sabbatical
        aryExitReEntryVisaSabbatical = new ArrayList<LovBean>();
        envelope_ExitReEntryVisaSabbatical_lov = new SoapSerializationEnvelope(110);

        aryVisaSponsoredByKFSHSabbatical = new ArrayList<LovBean>();
        envelope_VisaSponsoredByKFSHSabbatical_lov = new SoapSerializationEnvelope(110);

        // m iddah
        aryVisaTypeRequestedMourningIddah = new ArrayList<LovBean>();
        envelope_VisaTypeRequestedMourningIddah_lov = new SoapSerializationEnvelope(110);

        aryTicketSponsoredByKFSHMourningIddah = new ArrayList<LovBean>();
        envelope_TicketSponsoredByKFSHMourningIddah_lov = new SoapSerializationEnvelope(110);

        aryTicketRequestedMourningIddah = new ArrayList<LovBean>();
        envelope_TicketRequestedMourningIddah_lov = new SoapSerializationEnvelope(110);

        //Others
        aryEventTypeOthers = new ArrayList<LovBean>();
        envelope_EventTypeOthers_lov = new SoapSerializationEnvelope(110);

        aryVisaRequestedOthers = new ArrayList<LovBean>();
        envelope_VisaRequestedOthers_lov = new SoapSerializationEnvelope(110);

        aryVisaSponsoredByKFSHOthers = new ArrayList<LovBean>();
        envelope_VisaSponsoredByKFSHOthers = new SoapSerializationEnvelope(110);

        //professional
        aryProfessionalLeaveType = new ArrayList<LovBean>();
        envelope_ProfessionalLeaveType_lov = new SoapSerializationEnvelope(110);

        aryContractsPro = new ArrayList<LovBean>();
        envelope_ContractsPro_lov = new SoapSerializationEnvelope(110);

        aryTravelTypePro = new ArrayList<LovBean>();
        envelope_TravelTypePro_lov = new SoapSerializationEnvelope(110);

        aryCountryOfTravellingPro = new ArrayList<LovBean>();
        envelope_CountryOfTravellingPro_lov = new SoapSerializationEnvelope(110);

        aryVisaRequestedPro = new ArrayList<LovBean>();
        envelope_VisaRequestedPro_lov = new SoapSerializationEnvelope(110);

        aryCommitedForRecontractPro = new ArrayList<LovBean>();
        envelope_CommitedForRecontractPro_lov = new SoapSerializationEnvelope(110);

        aryGroupOfEmployeePro = new ArrayList<LovBean>();
        envelope_GroupOfEmployeePro_lov = new SoapSerializationEnvelope(110);

        // unpaid unauthorized
        aryExceptionUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_ExceptionUnpaidUnauthorized_lov = new SoapSerializationEnvelope(110);

        aryExceptionOfScholarshipUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov = new SoapSerializationEnvelope(110);

        aryLeaveTypeUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_LeaveTypeUnpaidUnauthorized_lov = new SoapSerializationEnvelope(110);

        aryVisaRequestedUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_VisaRequestedUnpaidUnauthorized_lov = new SoapSerializationEnvelope(110);

        // annual
        aryVisaRequestedAnnual = new ArrayList<LovBean>();
        envelope_VisaRequestedAnnual_lov = new SoapSerializationEnvelope(110);

        aryEmployeeContractAnnual = new ArrayList<LovBean>();
        envelope_EmployeeContract_lov = new SoapSerializationEnvelope(110);

        aryDepended1Annual = new ArrayList<LovBean>(); // dependent1
        envelope_Depended1_lov = new SoapSerializationEnvelope(110);

        aryDepended1Annua2 = new ArrayList<LovBean>(); // Dependent2
        envelope_Depended2_lov = new SoapSerializationEnvelope(110);

        aryDepended1Annua3 = new ArrayList<LovBean>(); // Dependent3
        envelope_Depended3_lov = new SoapSerializationEnvelope(110);

        aryDepended1Annua4 = new ArrayList<LovBean>(); // Dependent4
        envelope_Depended4_lov = new SoapSerializationEnvelope(110);

        aryDepended1Annua5 = new ArrayList<LovBean>(); // Dependent5
        envelope_Depended5_lov = new SoapSerializationEnvelope(110);

        aryTicketSponsortedByKFSHAnnual = new ArrayList<LovBean>();
        envelope_TicketSponsortedByKFSHAnnual_lov = new SoapSerializationEnvelope(110);

        aryVisaSponsortedByKFSHAnnual = new ArrayList<LovBean>();
        envelope_VisaSponsortedByKFSHAnnual_lov = new SoapSerializationEnvelope(110);

        aryTicketRequestedAnnual = new ArrayList<LovBean>();
        envelope_TicketRequestedAnnual_lov = new SoapSerializationEnvelope(110);

        aryTerminateLeaveAnnual = new ArrayList<LovBean>();
        envelope_TerminateLeaveAnnual_lov = new SoapSerializationEnvelope(110);


        // business
        aryVisaSponsortedByKFSHBusiness = new ArrayList<LovBean>();
        envelope_VisaSponsortedByKFSHBusiness_lov = new SoapSerializationEnvelope(110);

        aryTicketSponsortedByKFSHBusiness = new ArrayList<LovBean>();
        envelope_TicketSponsortedByKFSHBusiness_lov = new SoapSerializationEnvelope(110);

        // attachment category
        aryAttachmentCategory = new ArrayList<LovBean>();
        envelope_attachment_category_lov = new SoapSerializationEnvelope(110);

        ///maternity
        aryMaternityLeaveType = new ArrayList<LovBean>();
        envelope_MaternityLeaveType_lov = new SoapSerializationEnvelope(110);

        aryDependentName = new ArrayList<LovBean>();
        envelope_DependentName_lov = new SoapSerializationEnvelope(110);

        // 4062 official exceptional
        aryOfficialExceptionLeaveType = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_type = new SoapSerializationEnvelope(110);

        aryOfficialExceptionLeaveVisitedCountry = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_visited_country = new SoapSerializationEnvelope(110);

        aryOfficialExceptionLeaveAttachment = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_attachment = new SoapSerializationEnvelope(110);


    }

    /**
     * Chooses one form builder from the absence type id. The ids are compared as strings, so "062"
     * or " 62" match nothing. Exactly one builder runs for a known id, and an unknown or empty id
     * builds no extra fields. Adding a new absence type means adding a branch here and its value
     * lists in initArray.
     */
    public void generateView(String tempLeaveId) {
        // The builders below use this inflater to add rows to dynamic_layout. It must be set
        // before any of them run.
        layoutInflater = LayoutInflater.from(getActivity());

        // accompnay
        if (tempLeaveId.equals("62")) {
            generateAccompanyLeaveView();

        } else if (tempLeaveId.equals("64")) {
            generateBusinessLeaveView();
        }else
        if (tempLeaveId.equals("67")) {
            generateAdditionalProfessionalView();

        } else if (tempLeaveId.equals("63")) {
            generateAnnualLeaveView();
        }else if (tempLeaveId.equals("65")) {
            generateCompassionateLeaveView();
        }else if (tempLeaveId.equals("66")) {
            generateExaminationLeaveView();
        }else if (tempLeaveId.equals("70")) {
            generateMarriageLeavePaidView();
        }else if (tempLeaveId.equals("71")) {
            generateMaternityLeaveView();
        }else if (tempLeaveId.equals("72")) {
            generateMourningIddahLeaveView();
        }
        else if (tempLeaveId.equals("74")) {
            generateOthersLeaveView();
        }else if (tempLeaveId.equals("75")) {
            generatePaternityLeavePaidView();
        }else if (tempLeaveId.equals("77")) {
            generateProfessionalLeaveView();
        }
        else if (tempLeaveId.equals("85")) {
            generateStudyLeaveView();
        }else if (tempLeaveId.equals("87")) {
            generateTrainingLeaveView();
        }else if (tempLeaveId.equals("3062")) {
            generateSabbaticalLeaveView();
        }else if (tempLeaveId.equals("88")) {
            generateUnpaidUnauthorizedLeaveView();
        }else if (tempLeaveId.equals("4062")) {
            generateOfficialExceptionalLeave();
        }

    }

}
