package elnovex.edu.sa.igmob.erp.leaverequest;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.ApproverListBean;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;
import org.ksoap2clone.transport.HttpTransportSE;

/**
 * Leave request form page. Each leave type has its own group of fields, and most pick-lists follow
 * one pattern: a list of LovBean entries, a SOAP envelope for the call that fills it, and a string
 * holding the chosen entry's id.
 */
public class FragmentB extends Fragment {
    private FragmentManager fragmentManager = null;
    /**
     * Starts empty, not null, so string checks and concatenation work before any leave id is
     * known.
     */
    private String tempLeaveId = "";
    private HttpTransportSE androidHttpTransport;
    /**
     * Starts false for every new instance of the page.
     */
    private boolean fault = false;
    /**
     * This envelope is built with the object, unlike the pick-list envelopes below, which start as
     * null until their requests are prepared.
     */
    private SoapSerializationEnvelope envelope_default_value = new SoapSerializationEnvelope(110);
    private SoapSerializationEnvelope envelope_create_leave;
    private ParsingUtility parsingUtility;
    private ApproverListBean approverListBean = null;

    /**
     * aryLeaveMetadata and aryLeaveMetadataMain start empty rather than null, so they can be
     * iterated or added to before any data loads.
     */
    private ArrayList<LeaveMetadataBean> aryLeaveMetadata = new ArrayList<>();
    private ArrayList<LeaveMetadataBean> aryLeaveMetadataMain = new ArrayList<>();
    private LeaveMetadataBean leaveMetadataBean = null;
    private DataBaseHelper dbHelper = null;
    /**
     * Created with the object, so entries can be put in without a null check.
     */
    private HashMap<String, String> outputParamMap = new HashMap<>();

    private ListView lstCustomDialogGeneral;
    private EditText edit_title, edit_description;

    private Button btnNext, btnBack;

    // Official Exceptional Leave
    private TextView txtOfficialExceptionalType;

    // Professional Leave
    private TextView txtProfessionalLeaveTypePro,
            txtContractPro,
            txtTravelTypePro,
            txtVisitedCountry,
            txtVisaRequestedPro,
            txtSelecctedFile,
            txtCommitedforRecontractPro,
            txtGroupOfEmployeePro,
            txtCountryOfTravellingPro,
            txtTravelDestinationBusiness;
    private EditText editCoursesFeesBusiness, editProgramNameStudy, editUrlForMeetingDetailsPro;
    private TextView txtStudyLocationStudy, txtTrainingStartDate, txtTrainingEndDate, txtLocationOfTraining, txtStudyStartDateStudy, txtStudyEndDateStudy, txtMeetingStartDatePro, txtMeetingEndDatePro;
    private EditText editCommentsStudy,
            editCommentsTraining,
            editCommentsAll;
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    private EditText editStudyProgramNameExam;

    private TextView txtExaminationLocationExam,
            txtExaminationStartDateExam,
            txtExaminationEndDateExam,
            txtAttachment,
            txtAttachmentCategory;

    // maternity leave
    private TextView txtMaternityLeaveType,
            txtExpectedDeliveryDateMaternity,
            txtMaternityBirthDate,
            txtDependentName;

    private TextView txtVisaRequestedBusiness,
            txtBusinessLeaveTypeBusiness,
            txtVisaSponsortedByKFSHBusiness,
            txtTicketSponsortedByKFSHBusiness,
            txtPerDiemBusiness,
            txtTicketRequestedBusiness,
            txtPatientAccompanyBusiness,
            txtPaidLeaveBusiness,
            txtTravelStartDateBusiness,
            txtTravelEndDateBusiness,
            txtMeetingStartDateAddPro,
            txtMeetingEndDateAddPro,
            txtCommitedforRecontractAddPro,
            txtPurposeOfTheLeaveAddPro,
            txtTravelTypeAddPro,
            txtTravelRegionAddPro,
            txtVisaRequestedAddPro;

    private EditText editPerDieamCostBusiness;
    private EditText editTicketCostBusiness;
    private TextView txtAccompanyTypeAccompany,
            txtRelationshipWithEmployeeAccompany;
    private EditText editRelativeNameAccompany,
            editRelativeNationalIDAccompany;
    private TextView txtMarriageDateMrgPaid,
            txtVisaTypeRequireCompassionate,
            txtTicketSponsoredByKFSHCompassionate,
            txtTicketRequestedMourningIddah,
            txtDegreeOfRelationshipCompassionate,
            txtDeathOfCompassionate,
            txtTravelRequireCompassionate,
            txtTicketRequireCompassionate;
    private EditText editFullNameOfDeceasedCompassionate;
    private TextView txtBirhtDateOfChildPaternityPaid,
            txtEmployeeContactAnnual,
            txtPointOfOriginAnnual,
            txtTicketSponsortedByKFSHAnnual,
            txtVisaSponsoredByKFSHUnauthorized,
            txtDependent1Annual,
            txtDependent2Annual,
            txtDependent3Annual,
            txtDependent4Annual,
            txtDependent5Annual,
            txtClassOfTicketAnnual;
    private TextView txtTicketSponsoredByKFSHMourningIddah;
    private TextView txtVisaSponsoredByKFSHOthers;
    private TextView txtEventTypeOthers;
    private TextView txtVisaRequestedOthers;

    private TextView txtVisaRequestedAnnual;
    private TextView txtVisaSponsortedByKFSHAnnual;
    private TextView txtTerminateLeaveAnnual;
    private TextView txtTicketAmountAnnual;
    private TextView txtTicketRequestedAnnual,
            txtVisaTypeRequestedMourningIddah;
    private TextView txtArrivalDateFromTravelling;

    private TextView editCity;
    private EditText editTrainingProgramName, editReasonForLeaveOthers, editUrlForMeetingDetailsAddPro;
    private TextView txtLeaveTypeUnpaidUnauthorized,
            txtExceptionOfScholarshipUnpaidUnauthorized, txtExceptionUnpaidUnauthorized,
            txtVisaRequestedUnpaidUnauthorized, txtExitReEntryVisaSabbatical,
            txtVisaSponsoredByKFSHSabbatical;

    private ListView lstAttachment;
    private TextView lblAttachment;
    private TextView lblDialogHeader;

    private String strFault;
    private AttachmentListBean attachmentListBean;
    /**
     * Static, so the list is shared by every instance of this page and outlives any one of them.
     * Entries left from an earlier request stay until something clears them.
     */
    public static ArrayList<AttachmentListBean> aryAttachment = new ArrayList<>();
    private CustomListViewAdapter customListViewAdapter;
    /**
     * Static like aryAttachment: approver entries are shared across instances and are not reset
     * when a new page is created.
     */
    public static ArrayList<ApproverListBean> aryApproverName = new ArrayList<>();
    private String filePath = "";
    /**
     * Request code for the camera image result. It differs from PERMISSION_REQUEST_CODE, so the
     * two callbacks can be told apart.
     */
    private static final int PICK_Camera_IMAGE = 2;
    private String selectedFile = "";
    /**
     * Request code for the permission result. Keep it distinct from PICK_Camera_IMAGE.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private String destinationUri = "";
    private File destination = null;
    private String[] aryMonth;

    /**
     * Each pick-list below starts as null, meaning not loaded yet, which is different from loaded
     * but empty. Code must check for null before indexing or showing it.
     */
    private ArrayList<LovBean> aryAttachmentCategory = null;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;
    /**
     * Each selected...Id below starts as the empty string until the user makes a choice. Read it
     * as "nothing chosen", not null.
     */
    private String selectedAttachmentCategoryId = "";

    private ArrayList<LovBean> aryAccompnayType = null;
    private SoapSerializationEnvelope envelope_AccompnayType_lov = null;
    private String selectedAccompnayTypeId = "";

    private ArrayList<LovBean> aryRelationshipWithEmployee = null;
    private SoapSerializationEnvelope envelope_relationshipWithEmployee_lov = null;
    private String selectedrelationshipWithEmployeeId = "";

    private ArrayList<LovBean> aryVisaRequestedAnnual = null;
    private SoapSerializationEnvelope envelope_VisaRequestedAnnual_lov = null;
    private String selectedrVisaRequestedAnnualId = "";

    private ArrayList<LovBean> aryEmployeeContractAnnual = null;
    private SoapSerializationEnvelope envelope_EmployeeContract_lov = null;
    private String selectedrEmployeeContractAnnualId = "";

    private ArrayList<LovBean> aryDepended1Annual = null;
    private SoapSerializationEnvelope envelope_Depended1_lov = null;
    private String selectedrDepended1AnnualId = "";

    private ArrayList<LovBean> aryDepended1Annua2 = null;
    private SoapSerializationEnvelope envelope_Depended2_lov = null;
    private String selectedrDepended2AnnualId = "";

    private ArrayList<LovBean> aryDepended1Annua3 = null;
    private SoapSerializationEnvelope envelope_Depended3_lov = null;
    private String selectedrDepended3AnnualId = "";

    private ArrayList<LovBean> aryDepended1Annua4 = null;
    private SoapSerializationEnvelope envelope_Depended4_lov = null;
    private String selectedrDepended4AnnualId = "";

    private ArrayList<LovBean> aryDepended1Annua5 = null;
    private SoapSerializationEnvelope envelope_Depended5_lov = null;
    private String selectedrDepended5AnnualId = "";

    private ArrayList<LovBean> aryTicketSponsortedByKFSHAnnual = null;
    private SoapSerializationEnvelope envelope_TicketSponsortedByKFSHAnnual_lov = null;
    private String selectedrTicketSponsortedByKFSHAnnualId = "";

    private ArrayList<LovBean> aryVisaSponsortedByKFSHAnnual = null;
    private SoapSerializationEnvelope envelope_VisaSponsortedByKFSHAnnual_lov = null;
    private String selectedrVisaSponsortedByKFSHAnnualId = "";

    private ArrayList<LovBean> aryTicketRequestedAnnual = null;
    private SoapSerializationEnvelope envelope_TicketRequestedAnnual_lov = null;
    private String selectedrTicketRequestedAnnualId = "";

    private ArrayList<LovBean> aryTerminateLeaveAnnual = null;
    private SoapSerializationEnvelope envelope_TerminateLeaveAnnual_lov = null;
    private String selectedrTerminateLeaveAnnualId = "";

    /**
     * Same triple as above, declared in the reverse order: selected id, envelope, list.
     */
    private String selectedMaternityLeaveTypeId = "";
    private SoapSerializationEnvelope envelope_MaternityLeaveType_lov = null;
    private ArrayList<LovBean> aryMaternityLeaveType = null;

    private String selectedMaternityLeaveDependentNameId = "";
    private SoapSerializationEnvelope envelope_DependentName_lov = null;
    private ArrayList<LovBean> aryDependentName = null;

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

    private ArrayList<LovBean> aryTravelRequireCompassionate = null;
    private SoapSerializationEnvelope envelope_TravelRequireCompassionate_lov = null;
    private String selectedTravelRequireCompassionateId = "";

    private ArrayList<LovBean> aryVisaTypeCompassionate = null;
    private SoapSerializationEnvelope envelope_VisaTypeCompassionate_lov = null;
    private String selectedVisaTypeCompassionateId = "";

    private ArrayList<LovBean> aryTicketSuponsortedByKFSHCompassionate = null;
    private SoapSerializationEnvelope envelope_TicketSuponsortedByKFSHCompassionate_lov = null;
    private String selectedTicketSuponsortedByKFSHCompassionateId = "";

    private ArrayList<LovBean> aryTicketRequestedCompassionate = null;
    private SoapSerializationEnvelope envelope_TicketRequestedCompassionate_lov = null;
    private String selectedTicketRequestedCompassionateId = "";

    private ArrayList<LovBean> aryDegreeOfRelationshipCompassionate = null;
    private SoapSerializationEnvelope envelope_DegreeOfRelationshipCompassionate_lov = null;
    private String selectedDegreeOfRelationshipCompassionateId = "";

    private ArrayList<LovBean> aryDeathOfCompassionate = null;
    private SoapSerializationEnvelope envelope_DeathOfCompassionate_lov = null;
    private String selectedDeathOfCompassionateId = "";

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

    private ArrayList<LovBean> aryExaminationLocation = null;
    private SoapSerializationEnvelope envelope_ExaminationLocation_lov = null;
    private String selectedExaminationLocationId = "";

    private ArrayList<LovBean> aryVisaTypeRequestedMourningIddah = null;
    private SoapSerializationEnvelope envelope_VisaTypeRequestedMourningIddah_lov = null;
    private String selectedVisaTypeRequestedMourningIddahId = "";

    private ArrayList<LovBean> aryTicketSponsoredByKFSHMourningIddah = null;
    private SoapSerializationEnvelope envelope_TicketSponsoredByKFSHMourningIddah_lov = null;
    private String selectedTicketSponsoredByKFSHMourningIddahId = "";

    private ArrayList<LovBean> aryTicketRequestedMourningIddah = null;
    private SoapSerializationEnvelope envelope_TicketRequestedMourningIddah_lov = null;
    private String selectedTicketRequestedMourningIddahId = "";

    private ArrayList<LovBean> aryEventTypeOthers = null;
    private SoapSerializationEnvelope envelope_EventTypeOthers_lov = null;
    private String selectedEventTypeOthersId = "";

    private ArrayList<LovBean> aryVisaRequestedOthers = null;
    private SoapSerializationEnvelope envelope_VisaRequestedOthers_lov = null;
    private String selectedVisaRequestedOthersId = "";

    private ArrayList<LovBean> aryVisaSponsoredByKFSHOthers = null;
    /**
     * Unlike its neighbours, this envelope's name has no _lov suffix. Search for it by its exact
     * name.
     */
    private SoapSerializationEnvelope envelope_VisaSponsoredByKFSHOthers = null;
    private String selectedVisaSponsoredByKFSHOthersId = "";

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

    private ArrayList<LovBean> aryExceptionUnpaidUnauthorized = null;
    private SoapSerializationEnvelope envelope_ExceptionUnpaidUnauthorized_lov = null;
    private String selectedExceptionUnpaidUnauthorizedId = "";

    private ArrayList<LovBean> aryExceptionOfScholarshipUnpaidUnauthorized = null;
    private SoapSerializationEnvelope envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov = null;
    private String selectedExceptionOfScholarshipUnpaidUnauthorizedId = "";

    private ArrayList<LovBean> aryLeaveTypeUnpaidUnauthorized = null;
    private SoapSerializationEnvelope envelope_LeaveTypeUnpaidUnauthorized_lov = null;
    private String selectedLeaveTypeUnpaidUnauthorizedId = "";

    private ArrayList<LovBean> aryVisaRequestedUnpaidUnauthorized = null;
    private SoapSerializationEnvelope envelope_VisaRequestedUnpaidUnauthorized_lov = null;
    private String selectedVisaRequestedUnpaidUnauthorizedId = "";

    private ArrayList<LovBean> aryExitReEntryVisaSabbatical = null;
    private SoapSerializationEnvelope envelope_ExitReEntryVisaSabbatical_lov = null;
    private String selectedExitReEntryVisaSabbaticalId = "";

    private ArrayList<LovBean> aryVisaSponsoredByKFSHSabbatical = null;
    private SoapSerializationEnvelope envelope_VisaSponsoredByKFSHSabbatical_lov = null;
    private String selectedVisaSponsoredByKFSHSabbaticalId = "";

    private LovBean lovBean = null;

    private LinearLayout dynamic_layout = null;
    private LayoutInflater layoutInflater = null;
    private View view = null;
    private View viewMain = null;
    private TextView selectedView;

    /**
     * dDay, dMonth and dYear are set by the date listener. The e..., hour and minute fields are
     * only declared here and start at 0, so a 0 means not set rather than a real midnight or a
     * real day. dMonth is zero-based, as DatePicker reports it.
     */
    private int dDay = 0, dMonth = 0, dYear = 0, eDay = 0, eMonth = 0, eYear = 0, sartHour = 0, startMinute = 0,
            endHour = 0, endMinute = 0;
    /**
     * Created with the object, so entries can be put in without a null check.
     */
    private HashMap<String, String> mapForLeaveSubmit = new HashMap<>();

    private AlertDialog alert = null;
    private CustomBaseAdapter customBaseAdapterProject = null;

    //Official Exceptional Leave
    private String selectedOfficialExceptionTypeId = "";
    /**
     * An empty string means no visited country has been chosen.
     */
    private String selectedVisitedCountry = "";
    /**
     * An empty string means no attachment entry has been chosen.
     */
    private String selectedAttachment = "";

    /**
     * The three Official Exceptional Leave pick-lists start as null, meaning not loaded yet, which
     * is different from loaded but empty. The envelopes below start the same way.
     */
    private ArrayList<LovBean> aryOfficialExceptionLeaveType = null;
    private ArrayList<LovBean> aryOfficialExceptionLeaveVisitedCountry = null;
    private ArrayList<LovBean> aryOfficialExceptionLeaveAttachment = null;

    private SoapSerializationEnvelope envelope_official_exceptional_lov_type = null;
    private SoapSerializationEnvelope envelope_official_exceptional_lov_visited_country = null;
    private SoapSerializationEnvelope envelope_official_exceptional_lov_attachment = null;

    private AlertDialog alertAttachment = null;

    /**
     * Adds nothing beyond the superclass call. No view or field set-up happens here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Stores the picked date and shows it as day-month name-year in the currently selected view
    private DatePickerDialog.OnDateSetListener lblStartDateLisner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picked values stay in dDay, dMonth and dYear, so a later read sees the most
            // recent pick from any date field that shares this listener, not necessarily the field
            // being read.
            dDay = dayOfMonth;
            // DatePicker reports the month zero-based, from 0 for January to 11 for December, and
            // it is stored unshifted. Code that builds a date from dMonth must add one itself.
            dMonth = monthOfYear;
            dYear = year;
            // aryMonth is indexed by the zero-based month, so it must hold twelve names with
            // January first. If it is shorter, or still unset when a date is picked, this line
            // throws. For example, 5 March 2024 arrives as year 2024, month 2, day 5, and shows as
            // "5-" + aryMonth[2] + "-2024".
            String strDate = String.valueOf(dayOfMonth) + "-" + aryMonth[monthOfYear] + "-" + String.valueOf(year);
            // selectedView must point at the target field before the dialog opens, since one
            // listener serves every date field. If it is still null, this throws.
            selectedView.setText(strDate);
        }
    };

}
