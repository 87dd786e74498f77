/*
 * Runs the second step of a leave request. It reads the absence type id from shared preferences,
 * inflates that type's form into dynamic_layout, restores earlier entries from the same
 * preferences, and lets each picker fetch its choices over SOAP the first time it is tapped. All
 * pickers share one list dialog and one reply handler, and both find their target by comparing the
 * shared selectedView with each field. Next validates the form, saves it back to preferences,
 * builds a parameter map from local database metadata and calls the create-absence service;
 * success opens the review screen. A separate dialog uploads and deletes supporting attachments.
 */
package elnovex.edu.sa.igmob.erp.leaverequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.model.ApproverListBean;
import elnovex.edu.sa.igmob.erp.model.AttachmentListBean;
import elnovex.edu.sa.igmob.erp.model.LeaveMetadataBean;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.DatePickerFragment;
import elnovex.edu.sa.igmob.erp.utility.FileUtil;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.Utility;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Keeps view references and selection state for every leave type, but generateView builds only one
 * form per view creation, so only that form's fields are ever assigned. The per-type validate and
 * store code is reached only through the matching type id, which keeps it away from the fields of
 * forms that were never built.
 */
@SuppressLint("InflateParams")
public class FragmentB extends Fragment {
    /**
     * Set in initArray from the host activity; the Back button and onBackPressed use it to remove
     * this step through a back-stack transaction.
     */
    private FragmentManager fragmentManager = null;
    /**
     * Absence type id read from the AbsenceTypeId preference in onCreateView; the same value picks
     * the form to build, the validator to run and the set of preference keys that
     * storeSelectedData writes.
     */
    private String tempLeaveId = "";
    /**
     * Transport of the most recent direct SOAP call made by getLeaveBalanceAsync; parsingXml reads
     * its raw responseDump after a SOAP fault, so it has to be the same object that made that
     * call.
     */
    private HttpTransportSE androidHttpTransport;
    /**
     * Set in the background task when there is no connection or the call times out; onPostExecute
     * shows strFault once and then clears both this flag and the text.
     */
    private boolean fault = false;
    /**
     * One envelope reused by every default-value call; each call writes its reply into it before
     * the callback runs.
     */
    private SoapSerializationEnvelope envelope_default_value = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    /**
     * Rebuilt on every Next press and passed to the create-absence call; the success handlers
     * parse the approver list from this field, so it must still hold the envelope that call used.
     */
    private SoapSerializationEnvelope envelope_create_leave;
    /**
     * Created in initArray; turns the envelopes filled by the LOV and create-absence calls into
     * bean lists.
     */
    private ParsingUtility parsingUtility;
    private ApproverListBean approverListBean = null;

    /**
     * Metadata rows for the current absence type, loaded from the local database when Next is
     * pressed.
     */
    private ArrayList<LeaveMetadataBean> aryLeaveMetadata = new ArrayList<>();
    /**
     * Metadata rows stored under leave id "0"; they are applied to every absence type before the
     * type-specific rows.
     */
    private ArrayList<LeaveMetadataBean> aryLeaveMetadataMain = new ArrayList<>();
    private LeaveMetadataBean leaveMetadataBean = null;
    /**
     * Opened in onCreateView and used only when Next builds the request from metadata.
     */
    private DataBaseHelper dbHelper = null;
    /**
     * Request body for create-absence: initOutParamMap resets it to a fixed key set, the two
     * metadata passes fill values from preferences, and both send paths copy every entry into the
     * SOAP request.
     */
    private HashMap<String, String> outputParamMap = new HashMap<>();

    /**
     * List inside the picker dialog; reassigned each time displayDialog inflates a new dialog.
     */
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
    /**
     * Preferences holding the absence type id, the user name and password used for calls, and
     * every saved form value; created in initArray.
     */
    private SharedPreferences setPref;
    /**
     * Reassigned from setPref.edit() before each batch of writes, then committed.
     */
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

    /**
     * Shows uploaded attachments; its adapter is replaced after each successful upload.
     */
    private ListView lstAttachment;
    private TextView lblAttachment;
    private TextView lblDialogHeader;

    /**
     * Text shown by onPostExecute when fault is set; filled by the no-connection branch, the
     * timeout branch or parsingXml.
     */
    private String strFault;
    private AttachmentListBean attachmentListBean;
    /**
     * Static, so uploaded attachments outlive this fragment instance and are shared by every
     * instance; onCreateView shows them again when the list is non-empty, and upload and delete
     * replies add or remove entries.
     */
    public static ArrayList<AttachmentListBean> aryAttachment = new ArrayList<>();
    private CustomListViewAdapter customListViewAdapter;
    /**
     * Static list of approvers filled from a successful create-absence reply just before the
     * review activity starts.
     */
    public static ArrayList<ApproverListBean> aryApproverName = new ArrayList<>();
    /**
     * URI string of the chosen file; the upload button parses it back into a Uri. Cleared together
     * with selectedFile when the user picks again.
     */
    private String filePath = "";
    private static final int PICK_Camera_IMAGE = 2;
    /**
     * Display name of the chosen file, or the photo's path for a camera capture; the upload button
     * refuses to run while it is empty.
     */
    private String selectedFile = "";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * File name the camera app is asked to write, also shown as the selected file after a capture.
     */
    private String destinationUri = "";
    /**
     * File the camera app writes into; onActivityResult reads its path and URI for request code 2.
     */
    private File destination = null;
    /**
     * Month names from resources; index i is month i as the date picker reports it (0-based), and
     * displayDatepicker turns a name back into its index by exact text match.
     */
    private String[] aryMonth;

    /**
     * Each picker field uses a trio like this one: a list of choices (empty means not fetched
     * yet), an envelope the LOV call writes its reply into, and the lookup value of the chosen
     * item. initArray creates every list and envelope before any click can use them.
     */
    private ArrayList<LovBean> aryAttachmentCategory = null;
    private SoapSerializationEnvelope envelope_attachment_category_lov = null;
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

    /**
     * Container in the step layout that receives the single inflated form.
     */
    private LinearLayout dynamic_layout = null;
    /**
     * Set in generateView before any form is inflated; validateAndSubmit sets it again.
     */
    private LayoutInflater layoutInflater = null;
    /**
     * Most recently inflated form; each generate method reassigns it before adding it to
     * dynamic_layout.
     */
    private View view = null;
    private View viewMain = null;
    /**
     * Field whose picker or date dialog is open. The LOV callbacks, displayDialog, its item click
     * and the date listener all route by identity comparison with it, so it must be set before any
     * of them is started.
     */
    private TextView selectedView;

    /**
     * Last date shown or picked; displayDatepicker fills the d fields from the field text or
     * today, and the date listener overwrites them with the picked date.
     */
    private int dDay = 0, dMonth = 0, dYear = 0, eDay = 0, eMonth = 0, eYear = 0, sartHour = 0, startMinute = 0,
            endHour = 0, endMinute = 0;
    /**
     * Validators write the chosen ids and texts here under AttributeN keys once all of their
     * checks pass.
     */
    private HashMap<String, String> mapForLeaveSubmit = new HashMap<>();

    /**
     * The open picker dialog; the item click dismisses it before copying the choice.
     */
    private AlertDialog alert = null;
    /**
     * Adapter of the open picker dialog; the item click reads filteredData from it, so click
     * positions refer to the filtered list.
     */
    private CustomBaseAdapter customBaseAdapterProject = null;

    //Official Exceptional Leave
    private String selectedOfficialExceptionTypeId = "";
    /**
     * For the official/exceptional pickers the stored selection is the item's display meaning
     * rather than its lookup value; the item-click handler sets it that way.
     */
    private String selectedVisitedCountry = "";
    private String selectedAttachment = "";

    /**
     * Choice lists for the three official/exceptional pickers; empty until their first reply.
     */
    private ArrayList<LovBean> aryOfficialExceptionLeaveType = null;
    private ArrayList<LovBean> aryOfficialExceptionLeaveVisitedCountry = null;
    private ArrayList<LovBean> aryOfficialExceptionLeaveAttachment = null;

    private SoapSerializationEnvelope envelope_official_exceptional_lov_type = null;
    private SoapSerializationEnvelope envelope_official_exceptional_lov_visited_country = null;
    private SoapSerializationEnvelope envelope_official_exceptional_lov_attachment = null;

    /**
     * Attachment dialog; the cancel button and a successful upload dismiss it.
     */
    private AlertDialog alertAttachment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Stores the picked date and shows it as day-month name-year in the currently selected view
    private DatePickerDialog.OnDateSetListener lblStartDateLisner = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            dDay = dayOfMonth;
            dMonth = monthOfYear;
            dYear = year;
            // The day-monthname-year text is the format displayDatepicker later splits on "-".
            // Example: dayOfMonth 5 and monthOfYear 2 produce "5-" followed by aryMonth[2], "-"
            // and the year.
            String strDate = String.valueOf(dayOfMonth) + "-" + aryMonth[monthOfYear] + "-" + String.valueOf(year);
            selectedView.setText(strDate);
        }
    };

    /**
     * Builds the step view in an order that matters: initArray needs viewMain for dynamic_layout
     * and creates setPref, which the next line and every form builder read; the form must exist
     * before the Next or Back handlers touch its fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewMain = inflater.inflate(R.layout.fragment_leave_request_two, container, false);
        initArray();
        tempLeaveId = setPref.getString("AbsenceTypeId","");
        generateView(tempLeaveId);

        dbHelper = new DataBaseHelper(getContext());
        lstAttachment = (ListView) viewMain.findViewById(R.id.lstAttachment);
        lblAttachment = (TextView) viewMain.findViewById(R.id.lblAttachment);
        editCommentsAll = (EditText) viewMain.findViewById(R.id.editCommentsAll);


        // Tapping the attachment label starts the permission flow; the attachment dialog opens
        // only once read access to storage is held.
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
                // An empty message means the current form passed its checks; any other text is
                // shown as a toast and nothing is saved or sent.
                String mMsg = validateAndSubmit(tempLeaveId);
                if (mMsg.length() != 0) {
                    Toast.makeText(getActivity(), mMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // Order is required here: preferences are written first because the metadata
                    // passes copy values out of them, and initOutParamMap must clear the map
                    // before those passes fill it.
                    storeSelectedData(tempLeaveId);
                    initOutParamMap();
                    getMetadataMainFirstHalf();
                    getMetadata();
                    dispalyData();
                    // A new envelope is built on every Next press, so a retry never reuses the
                    // state of an earlier call.
                    envelope_create_leave = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebServiceForValidateCreateAbsence(envelope_create_leave);
                }
            }
        });
        btnBack = (Button) viewMain.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Current entries are saved so the form can restore them when this step is built
                // again.
                storeSelectedData(tempLeaveId);

                // Step indicators on the host activity: step one is shown active again and step
                // two inactive.
                LeaveRequestMainActivity.tv1.setBackgroundResource(R.drawable.green_circle);
                LeaveRequestMainActivity.tv2.setBackgroundResource(R.drawable.darkblue_circle);

                // Removes the fragment tagged frag2, or a fresh instance when none is found, and
                // records the removal on the back stack so the system back key can undo it.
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
        });

        // Attachments uploaded earlier are shown again because the list is static and survives
        // view re-creation.
        if (aryAttachment.size() != 0) {
            customListViewAdapter = new CustomListViewAdapter(getActivity(), R.layout.custom_textview_attachment_list, aryAttachment);
            lstAttachment.setAdapter(customListViewAdapter);
            customListViewAdapter.notifyDataSetChanged();
        }
        return viewMain;
    }

    /**
     * Same removal as the Back button but without saving the form; callable by the host activity.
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
     * Must run after viewMain is inflated and while the fragment is attached, because it reads
     * resources, the activity's fragment manager and its preferences.
     */
    public void initArray() {
        // Loaded once per view; both the date listener and displayDatepicker index into it.
        aryMonth = getResources().getStringArray(R.array.aryMonth);
        dynamic_layout = (LinearLayout) viewMain.findViewById(R.id.dynamic_layout);
        fragmentManager = getActivity().getSupportFragmentManager();
        // The name must match the file where the absence type id
        // was written.
        setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        parsingUtility = new ParsingUtility(getActivity());

        // Every list starts empty and non-null, so later code can add to it or read its size
        // without a null check.
        aryStudyLocation = new ArrayList<LovBean>();
        envelope_StudyLocation_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryLocationOfTraining = new ArrayList<LovBean>();
        envelope_location_of_training_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        /// accompnay
        aryAccompnayType = new ArrayList<LovBean>();
        envelope_AccompnayType_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryRelationshipWithEmployee = new ArrayList<LovBean>();
        envelope_relationshipWithEmployee_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // business
        aryBusinessLeave = new ArrayList<LovBean>();
        envelope_businessLeave_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaRequested = new ArrayList<LovBean>();
        envelope_visaRequested_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketRequested = new ArrayList<LovBean>();
        envelope_ticketRequested_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTravelDestination = new ArrayList<LovBean>();
        envelope_TravelDestination_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Patient accompany
        aryPatientAccompany = new ArrayList<LovBean>();
        envelope_patientAccompany_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryPerDim = new ArrayList<LovBean>();
        envelope_perDim_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryPaidLeave = new ArrayList<LovBean>();
        envelope_PaidLeave_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryExaminationLocation = new ArrayList<LovBean>();
        envelope_ExaminationLocation_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTravelTypeAdd = new ArrayList<LovBean>();
        envelope_TravelTypeAdd_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTravelRegionAdd = new ArrayList<LovBean>();
        envelope_TravelRegionAdd_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryPurposeOfTheLeaveAdd = new ArrayList<LovBean>();
        envelope_PurposeOfTheLeaveAdd_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaRequestedAdd = new ArrayList<LovBean>();
        envelope_VisaRequestedAdd_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryCommitforRecontractAdd = new ArrayList<LovBean>();
        envelope_CommitforRecontractAdd_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTravelRequireCompassionate = new ArrayList<LovBean>();
        envelope_TravelRequireCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaTypeCompassionate = new ArrayList<LovBean>();
        envelope_VisaTypeCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketSuponsortedByKFSHCompassionate = new ArrayList<LovBean>();
        envelope_TicketSuponsortedByKFSHCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketRequestedCompassionate = new ArrayList<LovBean>();
        envelope_TicketRequestedCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDegreeOfRelationshipCompassionate = new ArrayList<LovBean>();
        envelope_DegreeOfRelationshipCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDeathOfCompassionate = new ArrayList<LovBean>();
        envelope_DeathOfCompassionate_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);


        // sabbatical
        aryExitReEntryVisaSabbatical = new ArrayList<LovBean>();
        envelope_ExitReEntryVisaSabbatical_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaSponsoredByKFSHSabbatical = new ArrayList<LovBean>();
        envelope_VisaSponsoredByKFSHSabbatical_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // m iddah
        aryVisaTypeRequestedMourningIddah = new ArrayList<LovBean>();
        envelope_VisaTypeRequestedMourningIddah_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketSponsoredByKFSHMourningIddah = new ArrayList<LovBean>();
        envelope_TicketSponsoredByKFSHMourningIddah_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketRequestedMourningIddah = new ArrayList<LovBean>();
        envelope_TicketRequestedMourningIddah_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //Others
        aryEventTypeOthers = new ArrayList<LovBean>();
        envelope_EventTypeOthers_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaRequestedOthers = new ArrayList<LovBean>();
        envelope_VisaRequestedOthers_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaSponsoredByKFSHOthers = new ArrayList<LovBean>();
        envelope_VisaSponsoredByKFSHOthers = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //professional
        aryProfessionalLeaveType = new ArrayList<LovBean>();
        envelope_ProfessionalLeaveType_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryContractsPro = new ArrayList<LovBean>();
        envelope_ContractsPro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTravelTypePro = new ArrayList<LovBean>();
        envelope_TravelTypePro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryCountryOfTravellingPro = new ArrayList<LovBean>();
        envelope_CountryOfTravellingPro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaRequestedPro = new ArrayList<LovBean>();
        envelope_VisaRequestedPro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryCommitedForRecontractPro = new ArrayList<LovBean>();
        envelope_CommitedForRecontractPro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryGroupOfEmployeePro = new ArrayList<LovBean>();
        envelope_GroupOfEmployeePro_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // unpaid unauthorized
        aryExceptionUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_ExceptionUnpaidUnauthorized_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryExceptionOfScholarshipUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryLeaveTypeUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_LeaveTypeUnpaidUnauthorized_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaRequestedUnpaidUnauthorized = new ArrayList<LovBean>();
        envelope_VisaRequestedUnpaidUnauthorized_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // annual
        aryVisaRequestedAnnual = new ArrayList<LovBean>();
        envelope_VisaRequestedAnnual_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryEmployeeContractAnnual = new ArrayList<LovBean>();
        envelope_EmployeeContract_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDepended1Annual = new ArrayList<LovBean>(); // dependent1
        envelope_Depended1_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDepended1Annua2 = new ArrayList<LovBean>(); // Dependent2
        envelope_Depended2_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDepended1Annua3 = new ArrayList<LovBean>(); // Dependent3
        envelope_Depended3_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDepended1Annua4 = new ArrayList<LovBean>(); // Dependent4
        envelope_Depended4_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDepended1Annua5 = new ArrayList<LovBean>(); // Dependent5
        envelope_Depended5_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketSponsortedByKFSHAnnual = new ArrayList<LovBean>();
        envelope_TicketSponsortedByKFSHAnnual_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryVisaSponsortedByKFSHAnnual = new ArrayList<LovBean>();
        envelope_VisaSponsortedByKFSHAnnual_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketRequestedAnnual = new ArrayList<LovBean>();
        envelope_TicketRequestedAnnual_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTerminateLeaveAnnual = new ArrayList<LovBean>();
        envelope_TerminateLeaveAnnual_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);


        // business
        aryVisaSponsortedByKFSHBusiness = new ArrayList<LovBean>();
        envelope_VisaSponsortedByKFSHBusiness_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryTicketSponsortedByKFSHBusiness = new ArrayList<LovBean>();
        envelope_TicketSponsortedByKFSHBusiness_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // attachment category
        aryAttachmentCategory = new ArrayList<LovBean>();
        envelope_attachment_category_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        ///maternity
        aryMaternityLeaveType = new ArrayList<LovBean>();
        envelope_MaternityLeaveType_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryDependentName = new ArrayList<LovBean>();
        envelope_DependentName_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // 4062 official exceptional
        aryOfficialExceptionLeaveType = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_type = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryOfficialExceptionLeaveVisitedCountry = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_visited_country = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        aryOfficialExceptionLeaveAttachment = new ArrayList<LovBean>();
        envelope_official_exceptional_lov_attachment = new SoapSerializationEnvelope(SoapEnvelope.VER11);


    }

    /**
     * Maps the absence type id to one form builder. An id with no branch adds no form, and
     * validateAndSubmit then returns an empty message for it, so Next goes straight to saving and
     * submission.
     */
    public void generateView(String tempLeaveId) {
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

    /**
     * Builds the accompany form. A non-US language selects the _ar layout, each field is restored
     * only when its stored text is non-empty, and the two picker fields fetch their lists on first
     * tap.
     */
    public void generateAccompanyLeaveView() {
        if (Utility.getLanguage(getActivity()).equals("US")) {
            view = layoutInflater.inflate(R.layout.accompany_leave_layout, null);
        } else {
            view = layoutInflater.inflate(R.layout.accompany_leave_layout_ar, null);
        }
        txtAccompanyTypeAccompany = (TextView) view.findViewById(R.id.txtAccompanyType);
        txtRelationshipWithEmployeeAccompany = (TextView) view.findViewById(R.id.txtRelationshipWithEmployee);
        editRelativeNameAccompany = (EditText) view.findViewById(R.id.editRelativeName);
        editRelativeNationalIDAccompany = (EditText) view.findViewById(R.id.editRelativeNationalID);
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
        // Tapping a picker clears its old choice first, so a dismissed dialog leaves the field
        // empty and validation asks for it again. An empty list means not fetched: the LOV call
        // fills it and opens the dialog from its callback; otherwise the cached list is shown at
        // once.
        txtAccompanyTypeAccompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAccompnayTypeId = "";
                txtAccompanyTypeAccompany.setText("");
                selectedView = txtAccompanyTypeAccompany;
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

        dynamic_layout.addView(view);
    }

    /**
     * Builds the business form with nine pickers, two date fields and three free-text amounts;
     * display texts and chosen ids come back from the keys storeSelectedData writes for this type.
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

        // Each display text is restored together with its id, so a field left untouched submits
        // the same lookup value it had before.
        Utility.getVaueFromPrefForTextView("BusinessLeave", setPref, txtBusinessLeaveTypeBusiness);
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
        selectedVisaSponsortedByKFSHBusinessId = Utility.getVaueFromPrefForString("VisaSponsortedByKFSHBusinessId", setPref);

        Utility.getVaueFromPrefForTextView("TicketSponsortedByKFSHBusiness", setPref, txtTicketSponsortedByKFSHBusiness);
        selectedTicketSponsortedByKFSHBusinessId = Utility.getVaueFromPrefForString("TicketSponsortedByKFSHBusinessId", setPref);


        Utility.getVaueFromPrefForTextView("TravelDestination", setPref, txtTravelDestinationBusiness);
        if (!TextUtils.isEmpty(setPref.getString("TravelDestinationId", ""))) {
            selectedTravelDestinationId = setPref.getString("TravelDestinationId", "");
        }

        Utility.getVaueFromPrefForEditText("CoursesFees", setPref, editCoursesFeesBusiness);
        Utility.getVaueFromPrefForEditText("TicketCost", setPref, editTicketCostBusiness);
        Utility.getVaueFromPrefForEditText("PerDiemCost", setPref, editPerDieamCostBusiness);


        Utility.getVaueFromPrefForTextView("PatientAccompany", setPref, txtPatientAccompanyBusiness);
        if (!TextUtils.isEmpty(setPref.getString("PatientAccompanyId", ""))) {
            selectedPatientAccompanyId = setPref.getString("PatientAccompanyId", "");
        }

        Utility.getVaueFromPrefForTextView("Per-Diem", setPref, txtPerDiemBusiness);
        if (!TextUtils.isEmpty(setPref.getString("Per-DiemId", ""))) {
            selectedPerDimId = setPref.getString("Per-DiemId", "");
        }
        Utility.getVaueFromPrefForTextView("PaidLeave", setPref, txtPaidLeaveBusiness);
        if (!TextUtils.isEmpty(setPref.getString("PaidLeaveId", ""))) {
            selectedPaidLeaveId = setPref.getString("PaidLeaveId", "");
        }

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

        // Date fields fetch nothing; they open the date dialog seeded from their current text, and
        // the listener writes the pick back into selectedView.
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

	/**
	 * Builds the additional-professional form. It reads the same TravelTypePro, VisaRequestedPro
	 * and meeting-date keys as the professional form, so entries saved under one of these two
	 * types appear in the other.
	 */
	public void generateAdditionalProfessionalView(){

		if(Utility.getLanguage(getActivity()).equals("US")){

			view = layoutInflater.inflate(R.layout.additional_professional_leave_layout, null);

		}else{
			view = layoutInflater.inflate(R.layout.additional_professional_leave_layout, null);			
		}

		txtTravelTypeAddPro = (TextView) view.findViewById(R.id.txtTravelType);
		txtTravelRegionAddPro = (TextView) view.findViewById(R.id.txtTravelRegion);
		txtMeetingStartDateAddPro = (TextView) view.findViewById(R.id.txtMeetingStartDate);
		txtMeetingEndDateAddPro= (TextView) view.findViewById(R.id.txtMeetingEndDate);
		txtPurposeOfTheLeaveAddPro = (TextView) view.findViewById(R.id.txtPurposeOfTheLeave);
		txtVisaRequestedAddPro= (TextView) view.findViewById(R.id.txtVisaRequested);
		txtCommitedforRecontractAddPro = (TextView) view.findViewById(R.id.txtCommitedforRecontract);
		editUrlForMeetingDetailsAddPro = (EditText) view.findViewById(R.id.editUrlForMeetingDetails);

		// Display texts and ids are restored in pairs from the keys storeSelectedData writes for
		// this type.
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

		txtTravelTypeAddPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				selectedTravelTypeAddId = "";
				txtTravelTypeAddPro.setText("");

				selectedView = txtTravelTypeAddPro;

				// These lists belong to this form only; the professional form keeps separate lists
				// and calls different LOV names.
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

		dynamic_layout.addView(view);
	}

	/* Annual Leave View Generation */
	public void generateAnnualLeaveView(){
		// (Language Specific)
		if((Utility.getLanguage(getActivity()).equals("US"))){
			view = layoutInflater.inflate(R.layout.annual_leave_layout, null);
		}else{
			view = layoutInflater.inflate(R.layout.annual_leave_layout, null);
		}
			txtVisaRequestedAnnual = (TextView)view.findViewById(R.id.txtVisaRequested);
			txtPointOfOriginAnnual = (TextView)view.findViewById(R.id.txtPointOfOrigin);
			txtEmployeeContactAnnual = (TextView)view.findViewById(R.id.txtEmployeeContact);
			txtDependent1Annual = (TextView)view.findViewById(R.id.txtDependent1);
			txtDependent2Annual = (TextView)view.findViewById(R.id.txtDependent2);
			txtDependent3Annual = (TextView)view.findViewById(R.id.txtDependent3);
			txtDependent4Annual = (TextView)view.findViewById(R.id.txtDependent4);
			txtDependent5Annual = (TextView)view.findViewById(R.id.txtDependent5);
			txtTicketSponsortedByKFSHAnnual = (TextView)view.findViewById(R.id.txtTicketSponsortedByKFSH);
			txtVisaSponsortedByKFSHAnnual = (TextView)view.findViewById(R.id.txtVisaSponsortedByKFSH);
			txtTicketRequestedAnnual = (TextView)view.findViewById(R.id.txtTicketRequested);
			txtClassOfTicketAnnual = (TextView)view.findViewById(R.id.txtClassOfTicket);
			txtTicketAmountAnnual = (TextView)view.findViewById(R.id.txtTicketAmount);
			txtTerminateLeaveAnnual = (TextView)view.findViewById(R.id.txtTerminateLeave);
			
			Utility.getVaueFromPrefForTextView("VisaRequestedAnnual", setPref, txtVisaRequestedAnnual);
			selectedrVisaRequestedAnnualId = Utility.getVaueFromPrefForString("VisaRequestedAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("EmployeeContactAnnual", setPref, txtEmployeeContactAnnual);
			selectedrEmployeeContractAnnualId = Utility.getVaueFromPrefForString("EmployeeContactAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual1", setPref, txtDependent1Annual);
			selectedrDepended1AnnualId = Utility.getVaueFromPrefForString("DependentAnnual1Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual2", setPref, txtDependent2Annual);
			selectedrDepended2AnnualId = Utility.getVaueFromPrefForString("DependentAnnual2Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual3", setPref, txtDependent3Annual);
			selectedrDepended3AnnualId = Utility.getVaueFromPrefForString("DependentAnnual3Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual4", setPref, txtDependent4Annual);
			selectedrDepended4AnnualId = Utility.getVaueFromPrefForString("DependentAnnual4Id", setPref);
			
			Utility.getVaueFromPrefForTextView("DependentAnnual5", setPref, txtDependent5Annual);
			selectedrDepended5AnnualId = Utility.getVaueFromPrefForString("DependentAnnual5Id", setPref);
			
			Utility.getVaueFromPrefForTextView("TicketSponsortedByKFSHAnnual", setPref, txtTicketSponsortedByKFSHAnnual);
			selectedrTicketSponsortedByKFSHAnnualId = Utility.getVaueFromPrefForString("TicketSponsortedByKFSHAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("VisaSponsortedByKFSHAnnual", setPref, txtVisaSponsortedByKFSHAnnual);
			selectedrVisaSponsortedByKFSHAnnualId = Utility.getVaueFromPrefForString("VisaSponsortedByKFSHAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("TicketRequestedAnnual", setPref, txtTicketRequestedAnnual);
			selectedrTicketRequestedAnnualId = Utility.getVaueFromPrefForString("TicketRequestedAnnualId", setPref);
			
			Utility.getVaueFromPrefForTextView("TerminateLeaveAnnual", setPref, txtTerminateLeaveAnnual);
			selectedrTerminateLeaveAnnualId = Utility.getVaueFromPrefForString("TerminateLeaveAnnualId", setPref);
			
			// Ticket amount, point of origin and class of ticket are restored as text only;
			// callWebServiceForDefaultValue refreshes them after an employee contract or ticket
			// requested choice.
			Utility.getVaueFromPrefForTextView("TicketAmountAnnual", setPref, txtTicketAmountAnnual);
			
			
			Utility.getVaueFromPrefForTextView("PointOfOriginAnnualLeave", setPref, txtPointOfOriginAnnual);
			Utility.getVaueFromPrefForTextView("ClassOfTicket", setPref, txtClassOfTicketAnnual);
			
		//ON VISA REQUEST ANNUAL LEAVE
		     txtVisaRequestedAnnual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrVisaRequestedAnnualId = "";
					txtVisaRequestedAnnual.setText("");
					selectedView = txtVisaRequestedAnnual;
					if(aryVisaRequestedAnnual.size() == 0){
						callWebServiceLov("VISA_REQUESTED_LOV_ANNUAL_LEAVE", envelope_VisaRequestedAnnual_lov);
					}else{
						displayDialog();
					}
				}
		     });
			
		 //ON EMPLOYEE CONTACT ANNUAL LEAVE
		     txtEmployeeContactAnnual.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v){
				 // A new contract makes the point of origin from the previous one stale, so it is
				 // cleared on screen and in preferences before the list opens.
				 txtPointOfOriginAnnual.setText("");
				 editor = setPref.edit();
				 editor.putString("PointOfOriginAnnualLeave", "");
				 editor.commit(); 
				 
				 selectedrEmployeeContractAnnualId = "";
				 txtEmployeeContactAnnual.setText("");
				 selectedView = txtEmployeeContactAnnual;
				 if(aryEmployeeContractAnnual.size() == 0){
					 callWebServiceLov("EMPLOYEE_CONTRACT_LOV_ANNUAL_LEAVE", envelope_EmployeeContract_lov);
				}else{
					displayDialog();
				}
			 }
			 });
			 
			 //ON DEPENDENT LEAVE
			 txtDependent1Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended1AnnualId = "";
					txtDependent1Annual.setText("");
					selectedView = txtDependent1Annual;
					if(aryDepended1Annual.size() == 0){
						// The five dependent pickers each have their own list and envelope, so
						// choices fetched for one slot do not fill another.
						callWebServiceLov("DEPENDENT1_LOV_ANNUAL_LEAVE", envelope_Depended1_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent2Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended2AnnualId = "";
					txtDependent2Annual.setText("");
					selectedView = txtDependent2Annual;
					if(aryDepended1Annua2.size() == 0){
						callWebServiceLov("DEPENDENT2_LOV_ANNUAL_LEAVE", envelope_Depended2_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent3Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended3AnnualId = "";
					txtDependent3Annual.setText("");
					selectedView = txtDependent3Annual;
					if(aryDepended1Annua3.size() == 0){
						callWebServiceLov("DEPENDENT3_LOV_ANNUAL_LEAVE", envelope_Depended3_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent4Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended4AnnualId = "";
					txtDependent4Annual.setText("");
					selectedView = txtDependent4Annual;
					if(aryDepended1Annua4.size() == 0){
						callWebServiceLov("DEPENDENT4_LOV_ANNUAL_LEAVE", envelope_Depended4_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 txtDependent5Annual.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedrDepended5AnnualId = "";
					txtDependent5Annual.setText("");
					selectedView = txtDependent5Annual;
					if(aryDepended1Annua5.size() == 0){
						callWebServiceLov("DEPENDENT5_LOV_ANNUAL_LEAVE", envelope_Depended5_lov);
					}else{
						displayDialog();
					}
				}
			});
			 
			 //ON TICKET SPONSOR ANNUAL LEAVE
			 txtTicketSponsortedByKFSHAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
						// Changing the ticket sponsor resets the fields that depend on it
						selectedrVisaSponsortedByKFSHAnnualId = "";
						txtVisaSponsortedByKFSHAnnual.setText("");
						// Clearing the dependent lists forces them to be fetched again with the
						// newly chosen sponsor as the parent value.
						aryVisaSponsortedByKFSHAnnual.clear();
						
						selectedrTicketRequestedAnnualId = "";
						txtTicketRequestedAnnual.setText("");
						aryTicketRequestedAnnual.clear();
						
						selectedrTicketSponsortedByKFSHAnnualId = "";
						txtTicketSponsortedByKFSHAnnual.setText("");
						selectedView = txtTicketSponsortedByKFSHAnnual;
						// The sponsor list itself stays cached; only the lists that depend on it
						// were cleared above.
						if(aryTicketSponsortedByKFSHAnnual.size() == 0){
							callWebServiceLov("TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", envelope_TicketSponsortedByKFSHAnnual_lov);
						}else{
							displayDialog();
						}
				 }
			 });
			 
			 txtVisaSponsortedByKFSHAnnual.setOnClickListener(new View.OnClickListener(){
				   @Override
				   public void onClick(View v) {
						selectedrVisaSponsortedByKFSHAnnualId = "";
						txtVisaSponsortedByKFSHAnnual.setText("");
						selectedView = txtVisaSponsortedByKFSHAnnual;
						// Visa sponsor and ticket requested depend on the ticket sponsor, so they
						// are offered only once a sponsor is shown; the dependent call sends the
						// sponsor id as the parent value.
						if(!TextUtils.isEmpty(txtTicketSponsortedByKFSHAnnual.getText().toString())){
							if(aryVisaSponsortedByKFSHAnnual.size() == 0){
								callWebServiceDependedLov("VISA_SPONSORED_BY_KFSH_ANNUAL_LEAVE","TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", selectedrTicketSponsortedByKFSHAnnualId, envelope_VisaSponsortedByKFSHAnnual_lov);
							}else{
								displayDialog();
							}
						}else{
							Toast.makeText(getActivity(), "Please select Ticket Sponsored by Northwind Medical", Toast.LENGTH_SHORT).show();
						}
				   }
			   }); 
			 
			 txtTicketRequestedAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 	selectedrTicketRequestedAnnualId = "";
						txtTicketRequestedAnnual.setText("");
						selectedView = txtTicketRequestedAnnual;
						// Class of ticket came from the previous ticket choice, so it is cleared
						// here and in preferences before a new one is picked.
						txtClassOfTicketAnnual.setText("");
						editor = setPref.edit();
						editor.putString("ClassOfTicket", "");
						editor.commit();
						if(!TextUtils.isEmpty(txtTicketSponsortedByKFSHAnnual.getText().toString())){
							if(aryTicketRequestedAnnual.size() == 0){
								callWebServiceDependedLov("TICKET_REQUESTED_ANNUAL_LEAVE","TICKET_SPONSORED_BY_LOV_ANNUAL_LEAVE", selectedrTicketSponsortedByKFSHAnnualId, envelope_TicketRequestedAnnual_lov);
							}else{
								displayDialog();
							}
						}else{
							Toast.makeText(getActivity(), "Please select Ticket Sponsored by Northwind Medical", Toast.LENGTH_SHORT).show();
						}
				 }
			 });
			 
			 txtTerminateLeaveAnnual.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View v) {
					 	selectedrTerminateLeaveAnnualId = "";
						txtTerminateLeaveAnnual.setText("");
						selectedView = txtTerminateLeaveAnnual;
						
						if(aryTerminateLeaveAnnual.size() == 0){
							callWebServiceLov("TERMINAL_LEAVE_LOV_ANNUAL_LEAVE", envelope_TerminateLeaveAnnual_lov);
						}else{
							displayDialog();
						}
				 }
			 });
			 
			 dynamic_layout.addView(view);
			 
			 
	}

	/**
	 * Builds the compassionate form with six pickers and the deceased's full name; the death-of
	 * list depends on the chosen degree of relationship.
	 */
	public void generateCompassionateLeaveView() {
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

		// Each display text is restored from preferences together with its lookup id.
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
				selectedTravelRequireCompassionateId = "";
				txtTravelRequireCompassionate.setText("");
				selectedView = txtTravelRequireCompassionate;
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
				// Clearing the cached list forces a new dependent fetch with the next relationship
				// id.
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
				// Death-of is offered only after a relationship is shown; the dependent call sends
				// the relationship id so the server returns the matching choices.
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
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the examination form with start and end dates, a location picker and the programme
	 * name.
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
		// Unlike the other restored fields, the saved examination location id is restored only
		// when the stored value is non-empty, so an earlier value there is kept otherwise.
		if (!TextUtils.isEmpty(setPref.getString("ExaminationLocationId", "")))
			selectedExaminationLocationId = setPref.getString("ExaminationLocationId", "");

		Utility.getVaueFromPrefForEditText("StudyProgramName", setPref, editStudyProgramNameExam);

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
					// The location list is fetched once and then reused from its cache.
					callWebServiceLov("EXAMINATION_LOCATION_EXAMINATION_LEAVE", envelope_ExaminationLocation_lov);
				} else {
					displayDialog();
				}
			}
		});
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the marriage form: a single date field restored from MarriageDate.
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
	 * Builds the maternity form with two date fields and two pickers; both pickers use plain LOV
	 * calls with no parent value.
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

		// The preference keys are spelled exactly as storeSelectedData writes them, so a rename
		// must change both places.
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

	/**
	 * Builds the mourning form with three independent pickers, each restored with its id.
	 */
	public void generateMourningIddahLeaveView() {
		
		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			view = layoutInflater.inflate(R.layout.mourning_iddah_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.mourning_iddah_layout, null);
		}

		txtVisaTypeRequestedMourningIddah=(TextView)view.findViewById(R.id.txtVisaTypeRequested);		
		txtTicketSponsoredByKFSHMourningIddah=(TextView)view.findViewById(R.id.txtTicketSponsoredByKFSH);
		txtTicketRequestedMourningIddah=(TextView)view.findViewById(R.id.txtTicketRequested);

		Utility.getVaueFromPrefForTextView("VisaTypeRequestedMourningIddah", setPref, txtVisaTypeRequestedMourningIddah);
		selectedVisaTypeRequestedMourningIddahId=Utility.getVaueFromPrefForString("VisaTypeRequestedMourningIddahId", setPref);
		
		Utility.getVaueFromPrefForTextView("TicketSponsoredByKFSHMourningIddah", setPref, txtTicketSponsoredByKFSHMourningIddah);
		selectedTicketSponsoredByKFSHMourningIddahId=Utility.getVaueFromPrefForString("TicketSponsoredByKFSHMourningIddahId", setPref);
		
	
		Utility.getVaueFromPrefForTextView("TicketRequestedMourningIddah", setPref, txtTicketRequestedMourningIddah);
		selectedTicketRequestedMourningIddahId=Utility.getVaueFromPrefForString("TicketRequestedMourningIddahId", setPref);


		txtVisaTypeRequestedMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedVisaTypeRequestedMourningIddahId="";
				txtVisaTypeRequestedMourningIddah.setText("");
				selectedView=txtVisaTypeRequestedMourningIddah;
				if(aryVisaTypeRequestedMourningIddah.size()==0){
					callWebServiceLov("VISA_TYPE_REQUESTED_MOURNING_IDDAH_LEAVE",envelope_VisaTypeRequestedMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtTicketSponsoredByKFSHMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedTicketSponsoredByKFSHMourningIddahId="";
				txtTicketSponsoredByKFSHMourningIddah.setText("");
				selectedView=txtTicketSponsoredByKFSHMourningIddah;
				if(aryTicketSponsoredByKFSHMourningIddah.size()==0){
					callWebServiceLov("TICKET_SPONSORED_BY_KFSH_MOURNING_IDDAH_LEAVE",envelope_TicketSponsoredByKFSHMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtTicketRequestedMourningIddah.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedTicketRequestedMourningIddahId="";
				txtTicketRequestedMourningIddah.setText("");
				selectedView=txtTicketRequestedMourningIddah;
				if(aryTicketRequestedMourningIddah.size()==0){
					callWebServiceLov("TICKET_REQUESTED_MOURNING_IDDAH_LEAVE",envelope_TicketRequestedMourningIddah_lov);
				}else{
					displayDialog();
				}			
			}
		});


		dynamic_layout.addView(view);
	}

	/**
	 * Builds the others form with three pickers and a free-text reason.
	 */
	public void generateOthersLeaveView() {
		
		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			view = layoutInflater.inflate(R.layout.other_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.other_layout, null);
		}

		//Request Leave Others
		txtEventTypeOthers=(TextView)view.findViewById(R.id.txtEventType);
		txtVisaRequestedOthers=(TextView)view.findViewById(R.id.txtVisaRequested);
		txtVisaSponsoredByKFSHOthers=(TextView)view.findViewById(R.id.txtVisaSponsoredByKFSH);
		editReasonForLeaveOthers=(EditText)view.findViewById(R.id.editReasonForLeave);
		
		// Each picker text is restored with its id; the reason text is restored separately.
		Utility.getVaueFromPrefForTextView("EventTypeOthers", setPref, txtEventTypeOthers);
		selectedEventTypeOthersId=Utility.getVaueFromPrefForString("EventTypeOthersId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaRequestedOthers", setPref, txtVisaRequestedOthers);
		selectedVisaRequestedOthersId=Utility.getVaueFromPrefForString("VisaRequestedOthersId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaSponsoredByKFSHOthers", setPref, txtVisaSponsoredByKFSHOthers);
		selectedVisaSponsoredByKFSHOthersId=Utility.getVaueFromPrefForString("VisaSponsoredByKFSHOthersId", setPref);

		
		Utility.getVaueFromPrefForEditText("ReasonForLeaveOthers", setPref, editReasonForLeaveOthers);
		

		txtEventTypeOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedEventTypeOthersId="";
				txtEventTypeOthers.setText("");
				selectedView=txtEventTypeOthers;
				if(aryEventTypeOthers.size()==0){
					callWebServiceLov("EVENT_TYPE_OTHERS",envelope_EventTypeOthers_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtVisaRequestedOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedVisaRequestedOthersId="";
				txtVisaRequestedOthers.setText("");
				selectedView=txtVisaRequestedOthers;
				if(aryVisaRequestedOthers.size()==0){
					callWebServiceLov("VISA_REQUESTED_OTHERS",envelope_VisaRequestedOthers_lov);
				}else{
					displayDialog();
				}			
			}
		});

		txtVisaSponsoredByKFSHOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedVisaSponsoredByKFSHOthersId="";
				txtVisaSponsoredByKFSHOthers.setText("");
				selectedView=txtVisaSponsoredByKFSHOthers;
				if(aryVisaSponsoredByKFSHOthers.size()==0){
					callWebServiceLov("VISA_SPONSORED_BY_KFSH_OTHERS",envelope_VisaSponsoredByKFSHOthers);
				}else{
					displayDialog();
				}			
			}
		});

		dynamic_layout.addView(view);
	}

	/**
	 * Builds the paternity form: one date field restored from BirthDateOfChild.
	 */
	public void generatePaternityLeavePaidView() {

		if(Utility.getLanguage(FragmentB.this.getActivity()).equals("US")){		
			view = layoutInflater.inflate(R.layout.paternity_leave_paid_layout, null);				
		}else{
			view = layoutInflater.inflate(R.layout.paternity_leave_paid_layout, null);
		}

		//Request Leave Paternity Leave Paid
		txtBirhtDateOfChildPaternityPaid=(TextView)view.findViewById(R.id.txtBirhtDateOfChild);

		Utility.getVaueFromPrefForTextView("BirthDateOfChild", setPref, txtBirhtDateOfChildPaternityPaid);
	
		txtBirhtDateOfChildPaternityPaid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				selectedView=txtBirhtDateOfChildPaternityPaid;
				displayDatepicker(selectedView);	
			}
		});

		dynamic_layout.addView(view);
	}

	/**
	 * Builds the professional form. Country of travelling depends on travel type: it is offered
	 * only after a type is chosen, callWebServiceLov sends the type text as in_extra1 for it, and
	 * changing the type clears the cached countries.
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

		// Display texts and lookup ids are restored in pairs; meeting dates and the URL have no
		// id.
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
				selectedProfessionalLeaveTypeId = "";
				txtProfessionalLeaveTypePro.setText("");
				selectedView = txtProfessionalLeaveTypePro;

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
				// Emptying the country list forces a new fetch filtered by the next travel type.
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

				// Travel type text is trimmed, so whitespace alone does not count as a chosen
				// type.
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

		dynamic_layout.addView(view);

	}

	/**
	 * Builds the study form with two dates, a location picker, the programme name and comments.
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
		// As with the examination form, the saved location id replaces the current one only when
		// it is non-empty.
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
					// A fresh envelope is assigned to the field before the call, and the reply
					// handler parses that same field, so the reply is read from the envelope this
					// request used.
					envelope_StudyLocation_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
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
	 * Builds the training form with two dates, a location picker, the programme name and comments.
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

		// Training values are restored only when stored non-empty; the keys TrainingEndtDate and
		// TrainingPogramName are spelled exactly as storeSelectedData writes them, so a rename
		// must change both places.
		if (!TextUtils.isEmpty(setPref.getString("TrainingStartDate", ""))) {
			txtTrainingStartDate.setText(setPref.getString("TrainingStartDate",
					""));
		}

		if (!TextUtils.isEmpty(setPref.getString("TrainingEndtDate", ""))) {
			txtTrainingEndDate.setText(setPref.getString("TrainingEndtDate", ""));
		}

		if (!TextUtils.isEmpty(setPref.getString("TrainingPogramName", ""))) {
			editTrainingProgramName.setText(setPref.getString(
					"TrainingPogramName", ""));
		}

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
					// As for study location, the envelope field is replaced before the call so the
					// reply handler reads the envelope this request filled.
					envelope_location_of_training_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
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
	 * Builds the sabbatical form with two independent pickers restored with their ids.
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

						// The list is fetched once and reused from its cache afterwards.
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

	// END Official/Exceptional

	

	@SuppressLint("InflateParams")
	public void generateUnpaidUnauthorizedLeaveView(){
		
		if( (Utility.getLanguage(getActivity())).equals("US") )
		{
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
		selectedExceptionUnpaidUnauthorizedId = Utility.getVaueFromPrefForString("ExceptionUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("ExceptionOfScholarshipUnpaidUnauthorized", setPref, txtExceptionOfScholarshipUnpaidUnauthorized);
		selectedExceptionOfScholarshipUnpaidUnauthorizedId = Utility.getVaueFromPrefForString("ExceptionOfScholarshipUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("LeaveTypeUnpaidUnauthorized", setPref, txtLeaveTypeUnpaidUnauthorized);
		selectedLeaveTypeUnpaidUnauthorizedId = Utility.getVaueFromPrefForString("LeaveTypeUnpaidUnauthorizedId", setPref);
		
		Utility.getVaueFromPrefForTextView("VisaRequestedUnpaidUnauthorized", setPref, txtVisaRequestedUnpaidUnauthorized);
		selectedVisaRequestedUnpaidUnauthorizedId = Utility.getVaueFromPrefForString("VisaRequestedUnpaidUnauthorizedId", setPref);

		Utility.getVaueFromPrefForTextView("VisaSponsoredByKFSHUnpaidUnauthorized", setPref, txtVisaSponsoredByKFSHUnauthorized);
		
		
		
		txtExceptionUnpaidUnauthorized.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				selectedExceptionUnpaidUnauthorizedId = "";
				txtExceptionUnpaidUnauthorized.setText("");
				selectedView = txtExceptionUnpaidUnauthorized;
				// A toast asks for the leave type first when it is empty, and nothing is fetched.
				if(!TextUtils.isEmpty(txtLeaveTypeUnpaidUnauthorized.getText().toString()))
				{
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
				
				// Picking the leave type again invalidates both dependent fields and their cached
				// lists before the new choice is made.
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
		
		
		dynamic_layout.addView(view);
	}

	/**
	 * Builds the official/exceptional form with a type picker, a visited-country picker, a city
	 * text, an arrival date and a yes/no attachment picker.
	 */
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
				// Types, countries and the attachment answer each come from their own LOV name.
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
				displayDatepicker(selectedView);
			}
		});
		txtAttachment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedAttachment = "";
				txtAttachment.setText("");
				selectedView = txtAttachment;
				// The attachment picker is a yes/no list; its chosen text is what the validator
				// compares with "No".
				if(aryOfficialExceptionLeaveAttachment.size()==0)
					callWebServiceLov("OFFICIAL_LEAVE_YES_NO", envelope_official_exceptional_lov_attachment) ;
				else
					displayDialog();
			}
		});
		
		dynamic_layout.addView(view);
	}

	/**
	 * Returns the first problem found in the current form as user text, or an empty string when
	 * the form passes; an id with no branch also gives an empty string.
	 */
	public String validateAndSubmit(String id)
	{
		String message="";
		
		layoutInflater = LayoutInflater.from(getActivity());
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
	 * Checks the accompany fields in screen order and returns the first missing one; only when all
	 * pass are the values placed under attribute keys.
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
			// Only on success are the chosen lookup ids and texts stored under the attribute keys.
			mapForLeaveSubmit.put("Attribute4", selectedrelationshipWithEmployeeId);
			mapForLeaveSubmit.put("Attribute3", selectedAccompnayTypeId);
			mapForLeaveSubmit.put("Attribute5", editRelativeNameAccompany.getText().toString());
			mapForLeaveSubmit.put("Attribute6", editRelativeNationalIDAccompany.getText().toString());
		}
		return message;	
	}

	/**
	 * Checks the additional-professional fields in order, including the date order, then records
	 * ids and texts; commit-for-recontract is submitted without being checked.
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
			mapForLeaveSubmit.put("Attribute3", txtPurposeOfTheLeaveAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute1", txtVisaRequestedAddPro.getText().toString());
			mapForLeaveSubmit.put("Attribute14", txtCommitedforRecontractAddPro.getText().toString());
		}
		return message;	
		
	}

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
			
			
			// Class of ticket, point of origin and ticket amount are sent as display text because
			// they come from the default-value service and have no lookup id.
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
			msg="Please Enter Location of Training";
		}else{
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
		
		if(TextUtils.isEmpty(txtAttachment.getText().toString())){
			
			msg="Please select attachment";
			
		
		}else if(txtAttachment.getText().toString().equals("") || txtAttachment.getText().toString().equals("No")){
			
			msg="Kindly choose attachment as Yes if you have travel outside the kingdom";
			
		
		}
		
		
	}else{
		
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

 // Saves the selected form data into shared preferences, branching on the selected leave type code.
 public void storeSelectedData(String id) {
        // CommentsAll is stored for every type; the remaining keys depend on the type and must
        // match the keys each generate method restores from.
        editor = setPref.edit();
        editor.putString("CommentsAll", editCommentsAll.getText().toString());
        if (id.equals("62")) {//Accompany

            editor.putString("AccompanyType", txtAccompanyTypeAccompany.getText().toString());
            editor.putString("AccompanyTypeId", selectedAccompnayTypeId);
            editor.putString("RelationshipWithEmployee", txtRelationshipWithEmployeeAccompany.getText().toString());
            editor.putString("RelationshipWithEmployeeId", selectedrelationshipWithEmployeeId);
            editor.putString("RelativeName", editRelativeNameAccompany.getText().toString());
            editor.putString("RelativeNationalId", editRelativeNationalIDAccompany.getText().toString());
        } else if (id.equals("64")) {//Business

            editor.putString("BusinessLeave", txtBusinessLeaveTypeBusiness.getText().toString());
            editor.putString("BusinessLeaveId", selectedBusinessLeaveId);
            editor.putString("VisaRequestedBusiness", txtVisaRequestedBusiness.getText().toString());
            editor.putString("VisaRequestedBusinessId", selectedVisaRequestedId);
            editor.putString("TicketRequestedBusiness", txtTicketRequestedBusiness.getText().toString());
            editor.putString("TicketRequestedBusinessId", selectedTicketRequestedId);
            editor.putString("TravelStartDate", txtTravelStartDateBusiness.getText().toString());
            editor.putString("TravelEndDate", txtTravelEndDateBusiness.getText().toString());
            editor.putString("VisaSponsortedByKFSHBusiness", txtVisaSponsortedByKFSHBusiness.getText().toString());
            editor.putString("VisaSponsortedByKFSHBusinessId", selectedVisaSponsortedByKFSHBusinessId);

            editor.putString("TicketSponsortedByKFSHBusiness", txtTicketSponsortedByKFSHBusiness.getText().toString());
            editor.putString("TicketSponsortedByKFSHBusinessId", selectedTicketSponsortedByKFSHBusinessId);

            editor.putString("TravelDestination", txtTravelDestinationBusiness.getText().toString());
            editor.putString("TravelDestinationId", selectedTravelDestinationId);

            editor.putString("CoursesFees", editCoursesFeesBusiness.getText().toString());
            editor.putString("TicketCost", editTicketCostBusiness.getText().toString());
            editor.putString("PerDiemCost", editPerDieamCostBusiness.getText().toString());
            editor.putString("PatientAccompany", txtPatientAccompanyBusiness.getText().toString());
            editor.putString("PatientAccompanyId", selectedPatientAccompanyId);
            editor.putString("Per-Diem", txtPerDiemBusiness.getText().toString());
            editor.putString("Per-DiemId", selectedPerDimId);
            editor.putString("PaidLeave", txtPaidLeaveBusiness.getText().toString());
            editor.putString("PaidLeaveId", selectedPaidLeaveId);



        } else if (id.equals("67")) {//Professional Add

            // TravelTypePro, VisaRequestedPro and the meeting-date keys are also written for the
            // professional type, so whichever type saved last provides the restored values.
            editor.putString("TravelTypePro", txtTravelTypeAddPro.getText().toString());
            editor.putString("TravelTypeProId", selectedTravelTypeAddId);
            editor.putString("TravelRegionPro", txtTravelRegionAddPro.getText().toString());
            editor.putString("TravelRegionProId", selectedTravelRegionAddId);
            editor.putString("MeetingStartDatePro", txtMeetingStartDateAddPro.getText().toString());
            editor.putString("MeetingEndDatePro", txtMeetingEndDateAddPro.getText().toString());
            editor.putString("UrlForMeetingDetailPro", editUrlForMeetingDetailsAddPro.getText().toString());
            editor.putString("PurposeOfTheLeavePro", txtPurposeOfTheLeaveAddPro.getText().toString());
            editor.putString("PurposeOfTheLeaveProId", selectedPurposeOfTheLeaveAddId);
            editor.putString("VisaRequestedPro", txtVisaRequestedAddPro.getText().toString());
            editor.putString("VisaRequestedProId", selectedVisaRequestedAddId);
            editor.putString("CommitedForContractPro", txtCommitedforRecontractAddPro.getText().toString());
            editor.putString("CommitedForContractProId", selectedCommitforRecontractAddId);

        } else if (id.equals("63")) {//Annual

            editor.putString("VisaRequestedAnnual", txtVisaRequestedAnnual.getText().toString());
            editor.putString("VisaRequestedAnnualId", selectedrVisaRequestedAnnualId);
            editor.putString("EmployeeContactAnnual", txtEmployeeContactAnnual.getText().toString());
            editor.putString("EmployeeContactAnnualId", selectedrEmployeeContractAnnualId);
            editor.putString("DependentAnnual1", txtDependent1Annual.getText().toString());
            editor.putString("DependentAnnual1Id", selectedrDepended1AnnualId);
            editor.putString("DependentAnnual2", txtDependent2Annual.getText().toString());
            editor.putString("DependentAnnual2Id", selectedrDepended2AnnualId);
            editor.putString("DependentAnnual3", txtDependent3Annual.getText().toString());
            editor.putString("DependentAnnual3Id", selectedrDepended3AnnualId);
            editor.putString("DependentAnnual4", txtDependent4Annual.getText().toString());
            editor.putString("DependentAnnual4Id", selectedrDepended4AnnualId);
            editor.putString("DependentAnnual5", txtDependent5Annual.getText().toString());
            editor.putString("DependentAnnual5Id", selectedrDepended5AnnualId);
            editor.putString("TicketSponsortedByKFSHAnnual", txtTicketSponsortedByKFSHAnnual.getText().toString());
            editor.putString("TicketSponsortedByKFSHAnnualId", selectedrTicketSponsortedByKFSHAnnualId);
            editor.putString("VisaSponsortedByKFSHAnnual", txtVisaSponsortedByKFSHAnnual.getText().toString());
            editor.putString("VisaSponsortedByKFSHAnnualId", selectedrVisaSponsortedByKFSHAnnualId);
            editor.putString("TicketRequestedAnnual", txtTicketRequestedAnnual.getText().toString());
            editor.putString("TicketRequestedAnnualId", selectedrTicketRequestedAnnualId);
            editor.putString("TerminateLeaveAnnual", txtTerminateLeaveAnnual.getText().toString());
            editor.putString("TerminateLeaveAnnualId", selectedrTerminateLeaveAnnualId);

        } else if (id.equals("65")) {//Compassionate

            editor.putString("TravelRequireCompassionate", txtTravelRequireCompassionate.getText().toString());
            editor.putString("TravelRequireCompassionateId", selectedTravelRequireCompassionateId);
            editor.putString("VisaTypeCompassionate", txtVisaTypeRequireCompassionate.getText().toString());
            editor.putString("VisaTypeCompassionateId", selectedVisaTypeCompassionateId);
            editor.putString("TicketSponsoredByKFSHCompassionate", txtTicketSponsoredByKFSHCompassionate.getText().toString());
            editor.putString("TicketSponsoredByKFSHCompassionateId", selectedTicketSuponsortedByKFSHCompassionateId);
            editor.putString("TicketRequireCompassionate", txtTicketRequireCompassionate.getText().toString());
            editor.putString("TicketRequireCompassionateId", selectedTicketRequestedCompassionateId);
            editor.putString("DegreeOfRelationshipCompassionate", txtDegreeOfRelationshipCompassionate.getText().toString());
            editor.putString("DegreeOfRelationshipCompassionateId", selectedDegreeOfRelationshipCompassionateId);
            editor.putString("DeathOfCompassionate", txtDeathOfCompassionate.getText().toString());
            editor.putString("DeathOfCompassionateId", selectedDeathOfCompassionateId);
            editor.putString("FullNameOfDeceasedCompassionate", editFullNameOfDeceasedCompassionate.getText().toString());

        } else if (id.equals("66")) {//Exam

            editor.putString("ExaminationStartDate", txtExaminationStartDateExam.getText().toString());
            editor.putString("ExaminationEndDate", txtExaminationEndDateExam.getText().toString());
            editor.putString("ExaminationLocation", txtExaminationLocationExam.getText().toString());
            editor.putString("ExaminationLocationId", selectedExaminationLocationId);
            editor.putString("StudyProgramName", editStudyProgramNameExam.getText().toString());

        } else if (id.equals("70")) {//Marriage Paid

            editor.putString("MarriageDate", txtMarriageDateMrgPaid.getText().toString());


        } else if (id.equals("71")) {//Maternity

            editor.putString("ExpectedDeliveryDate", txtExpectedDeliveryDateMaternity.getText().toString());
            editor.putString("MaternityLeaveTypeMaternityLeave", txtMaternityLeaveType.getText().toString());
            editor.putString("MaternityLeaveTypeMaternityLeaveId", selectedMaternityLeaveTypeId);
            editor.putString("DependentNameaternityLeave", txtDependentName.getText().toString());
            editor.putString("DependentNameaternityLeaveId", selectedMaternityLeaveDependentNameId);
            editor.putString("MaternityBirthDateaternityLeave", txtMaternityBirthDate.getText().toString());

        } else if (id.equals("72")) {//Mourning Iddah

            editor.putString("VisaTypeRequestedMourningIddah", txtVisaTypeRequestedMourningIddah.getText().toString());
            editor.putString("VisaTypeRequestedMourningIddahId", selectedVisaTypeRequestedMourningIddahId);
            editor.putString("TicketSponsoredByKFSHMourningIddah", txtTicketSponsoredByKFSHMourningIddah.getText().toString());
            editor.putString("TicketSponsoredByKFSHMourningIddahId", selectedTicketSponsoredByKFSHMourningIddahId);
            editor.putString("TicketRequestedMourningIddah", txtTicketRequestedMourningIddah.getText().toString());
            editor.putString("TicketRequestedMourningIddahId", selectedTicketRequestedMourningIddahId);

        } else if (id.equals("74")) {//Others

            editor.putString("EventTypeOthers", txtEventTypeOthers.getText().toString());
            editor.putString("EventTypeOthersId", selectedEventTypeOthersId);
            editor.putString("VisaRequestedOthers", txtVisaRequestedOthers.getText().toString());
            editor.putString("VisaRequestedOthersId", selectedVisaRequestedOthersId);
            editor.putString("VisaSponsoredByKFSHOthers", txtVisaSponsoredByKFSHOthers.getText().toString());
            editor.putString("VisaSponsoredByKFSHOthersId", selectedVisaSponsoredByKFSHOthersId);
            editor.putString("ReasonForLeaveOthers", editReasonForLeaveOthers.getText().toString());

        } else if (id.equals("75")) {//Paternity Paid

            editor.putString("BirthDateOfChild", txtBirhtDateOfChildPaternityPaid.getText().toString());

        } else if (id.equals("77")) {//Professional

            editor.putString("ProfessionalLeaveTypePro", txtProfessionalLeaveTypePro.getText().toString());
            editor.putString("ProfessionalLeaveTypeProId", selectedProfessionalLeaveTypeId);
            editor.putString("ContractPro", txtContractPro.getText().toString());
            editor.putString("ContractProId", selectedContractsProId);
            editor.putString("TravelTypePro", txtTravelTypePro.getText().toString());
            editor.putString("TravelTypeProId", selectedTravelTypeProId);
            editor.putString("CountryOfTravellingPro", txtCountryOfTravellingPro.getText().toString());
            editor.putString("CountryOfTravellingProId", selectedCountryOfTravellingProId);
            editor.putString("MeetingStartDatePro", txtMeetingStartDatePro.getText().toString());
            editor.putString("MeetingEndDatePro", txtMeetingEndDatePro.getText().toString());
            editor.putString("UrlForMeetingDetailsPro", editUrlForMeetingDetailsPro.getText().toString());
            editor.putString("VisaRequestedPro", txtVisaRequestedPro.getText().toString());
            editor.putString("VisaRequestedProId", selectedVisaRequestedProId);
            editor.putString("CommitedforRecontractPro", txtCommitedforRecontractPro.getText().toString());
            editor.putString("CommitedforRecontractProId", selectedCommitedForRecontractProId);
            editor.putString("GroupOfEmployeePro", txtGroupOfEmployeePro.getText().toString());
            editor.putString("GroupOfEmployeeProId", selectedGroupOfEmployeeProId);

        } else if (id.equals("85")) {//Study

            editor.putString("StudyStartDate", txtStudyStartDateStudy.getText().toString());
            editor.putString("StudyEndDate", txtStudyEndDateStudy.getText().toString());
            editor.putString("ProgramName", editProgramNameStudy.getText().toString());
            editor.putString("StudyLocation", txtStudyLocationStudy.getText().toString());
            editor.putString("StudyLocationId", selectedStudyLocationId);
            editor.putString("CommentsStudy", editCommentsStudy.getText().toString());

        } else if (id.equals("87")) {//Training Programs

            editor.putString("TrainingStartDate", txtTrainingStartDate.getText().toString());
            // These keys must keep the spelling generateTrainingLeaveView reads.
            editor.putString("TrainingEndtDate", txtTrainingEndDate.getText().toString());
            editor.putString("TrainingPogramName", editTrainingProgramName.getText().toString());
            editor.putString("LocationOfTraining", txtLocationOfTraining.getText().toString());
            editor.putString("LocationOfTrainingId", selectedLocationOfTrainingId);
            editor.putString("CommentsTraining", editCommentsTraining.getText().toString());

        } else if (id.equals("3062")) {//Sabbatical

            editor.putString("ExitReEntryVisaSabbatical", txtExitReEntryVisaSabbatical.getText().toString());
            editor.putString("ExitReEntryVisaSabbaticalId", selectedExitReEntryVisaSabbaticalId);
            editor.putString("VisaSponsoredByKFSHSabbatical", txtVisaSponsoredByKFSHSabbatical.getText().toString());
            editor.putString("VisaSponsoredByKFSHSabbaticalId", selectedVisaSponsoredByKFSHSabbaticalId);

        } else if (id.equals("88")) {//Unpaid/Unauthorized

            editor.putString("ExceptionUnpaidUnauthorized", txtExceptionUnpaidUnauthorized.getText().toString());
            editor.putString("ExceptionUnpaidUnauthorizedId", selectedExceptionUnpaidUnauthorizedId);
            editor.putString("ExceptionOfScholarshipUnpaidUnauthorized", txtExceptionOfScholarshipUnpaidUnauthorized.getText().toString());
            editor.putString("ExceptionOfScholarshipUnpaidUnauthorizedId", selectedExceptionOfScholarshipUnpaidUnauthorizedId);
            editor.putString("LeaveTypeUnpaidUnauthorized", txtLeaveTypeUnpaidUnauthorized.getText().toString());
            editor.putString("LeaveTypeUnpaidUnauthorizedId", selectedLeaveTypeUnpaidUnauthorizedId);
            editor.putString("VisaRequestedUnpaidUnauthorized", txtVisaRequestedUnpaidUnauthorized.getText().toString());
            editor.putString("VisaRequestedUnpaidUnauthorizedId", selectedVisaRequestedUnpaidUnauthorizedId);

        } else if (id.equals("4062")) {//Official / Exceptional Leave

            editor.putString("OfficialExceptionalLeaveType", txtOfficialExceptionalType.getText().toString());
            editor.putString("OfficialExceptionalLeaveTypeId", selectedOfficialExceptionTypeId);
            editor.putString("OfficialExceptionalLeaveVistedCountry", txtVisitedCountry.getText().toString());
            editor.putString("OfficialExceptionalLeaveVistedCountryId", selectedVisitedCountry);
            editor.putString("OfficialExceptionalLeaveCity", editCity.getText().toString());
            // City and arrival date have no lookup id, so the same text is stored under both the
            // text key and the Id key.
            editor.putString("OfficialExceptionalLeaveCityId", editCity.getText().toString());
            editor.putString("OfficialExceptionalLeaveArrivalDateFromTravelling", txtArrivalDateFromTravelling.getText().toString());
            editor.putString("OfficialExceptionalLeaveArrivalDateFromTravellingId", txtArrivalDateFromTravelling.getText().toString());
            editor.putString("OfficialExceptionalLeaveAttachment", txtAttachment.getText().toString());
            editor.putString("OfficialExceptionalLeaveAttachmentId", selectedAttachment);

        }
        // commit stores all these values before the method returns.
        editor.commit();
    }

	/**
	 * Opens the date dialog seeded with today when the field is empty, otherwise with the date
	 * parsed back from the field's text; the shared listener writes the pick into selectedView.
	 */
	public void displayDatepicker(TextView txtDatePicker) {
		Bundle bdl = new Bundle();
		DatePickerFragment mDate = new DatePickerFragment();
		if (txtDatePicker.getText().toString().equals("")) {
			
			// An empty field starts from today's date, and the d fields are updated to match.
			Calendar cal = Calendar.getInstance(Locale.ENGLISH);
			dYear = cal.get(Calendar.YEAR);
			dMonth = cal.get(Calendar.MONTH);
			dDay = cal.get(Calendar.DATE);

			bdl.putInt("year", dYear);
			bdl.putInt("month", dMonth);
			bdl.putInt("day", dDay);

			mDate.setArguments(bdl);
			mDate.setCallBack(lblStartDateLisner);
			mDate.show(getActivity().getSupportFragmentManager(), "Date Picker");
		} else { // show selected date
			String[] arySplitDate = txtDatePicker.getText().toString()
					.split("-");

			// Field text is day-monthname-year; the month name becomes its 0-based index by its
			// position in aryMonth. Example: "5-" followed by aryMonth[2] and "-" and the year
			// splits into day 5 and month index 2.
			int mon = Arrays.asList(aryMonth).indexOf(arySplitDate[1]);
			dYear = Integer.parseInt(arySplitDate[2]);
			dMonth = mon;
			dDay = Integer.parseInt(arySplitDate[0]);
			bdl.putInt("year", Integer.parseInt(arySplitDate[2]));
			bdl.putInt("month", mon);
			bdl.putInt("day", Integer.parseInt(arySplitDate[0]));
			mDate.setArguments(bdl);
			mDate.show(getActivity().getSupportFragmentManager(), "Date Picker");
			mDate.setCallBack(lblStartDateLisner);
		}

	}

	// Loads a dependent list of values and fills the list that belongs to the selected field.
	public void callWebServiceDependedLov(String name, String depLovName, final String depLovValue, final SoapSerializationEnvelope envelope_lov) {

		// Dependent LOV call: like the plain one, but it names the parent LOV and sends the
		// parent's chosen id.
		String URL = "https://erpmobileapp.example" + Constants.DEPENDED_LOV_URL;
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("username", setPref.getString("USERNAME", ""));
		param.put("language", Utility.getLanguage(getActivity()));
		param.put("os", "ANDROID");
		param.put("device", Utility.getDeviceName());
		param.put("absence_lov_name", name);
		param.put("dep_absence_lov", depLovName);
		// dep_lov_value carries the parent field's chosen id, so the reply holds only the choices
		// that belong under that parent.
		param.put("dep_lov_value", depLovValue);
		param.put("in_extra1", "");
		param.put("in_extra2", "");
		param.put("in_extra3", "");

		ProgressDialog pd = new ProgressDialog(getActivity());
		CallWebService wsCall = new CallWebService("GET_LOV",
				getActivity(), pd, getString(R.string.please_wait), true,
				"http://xmlns.oracle.com/bpel/mobile/DepLovList",
				"DepLovListREQ", URL, envelope_lov, param,
				new CallWebService.OnAsyncRequestComplete() {

					@Override
					public void asyncResponse(SoapObject response) {
						// The reply is parsed from the envelope field that belongs to the tapped
						// view; a view not listed here gets no list and no dialog.
						if (response != null) {
							if (selectedView == txtDeathOfCompassionate) {
								aryDeathOfCompassionate = parsingUtility
										.parsingForLov("LOV",
												envelope_DeathOfCompassionate_lov);
								displayDialog();
							} else if (selectedView == txtExceptionUnpaidUnauthorized) {
								aryExceptionUnpaidUnauthorized = parsingUtility
										.parsingForLov("LOV",
												envelope_ExceptionUnpaidUnauthorized_lov);
								displayDialog();
							} else if (selectedView == txtExceptionOfScholarshipUnpaidUnauthorized) {
								aryExceptionOfScholarshipUnpaidUnauthorized = parsingUtility
										.parsingForLov("LOV",
												envelope_ExceptionOfScholarshipUnpaidUnauthorized_lov);
								displayDialog();
							} else if (selectedView == txtVisaSponsortedByKFSHAnnual) {
								aryVisaSponsortedByKFSHAnnual = parsingUtility
										.parsingForLov("LOV",
												envelope_VisaSponsortedByKFSHAnnual_lov);
								displayDialog();
							} else if (selectedView == txtTicketRequestedAnnual) {
								aryTicketRequestedAnnual = parsingUtility
										.parsingForLov("LOV",
												envelope_TicketRequestedAnnual_lov);
								displayDialog();
							}
						}
					}
				});
		wsCall.execute();
	}

    /**
     * Fetches the choices for one picker by LOV name; the reply is parsed into the list that
     * matches selectedView, which also opens the dialog. Routing uses selectedView when the reply
     * arrives, so the field tapped most recently decides which list is filled.
     */
    public void callWebServiceLov(final String _type, SoapSerializationEnvelope _envelope) {
            String absURl = "https://app.example" + Constants.LOV_URL;
            String soapNamespace = "http://xmlns.oracle.com/bpel/mobile/LovList";
            String operationName = "LovListREQ";
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("username", setPref.getString("USERNAME", ""));
            parameters.put("language", Utility.getLanguage(getActivity()));
            parameters.put("os", "ANDROID");
            parameters.put("device", Utility.getDeviceName());
            parameters.put("absence_lov_name", _type);
            // Only the country list is filtered by another field: the chosen travel type text
            // travels in in_extra1; every other LOV sends it empty.
            if (_type.equals("COUNTRY_TRAVELLING_PROFESSIONAL_LEAVE"))
                parameters.put("in_extra1", txtTravelTypePro.getText().toString().trim());
            else
                parameters.put("in_extra1", "");
            parameters.put("in_extra2", "");
            parameters.put("in_extra3", "");

             CallWebService task = new CallWebService("GET_LOV", getActivity(),
                    (new ProgressDialog(getActivity())), getString(R.string.please_wait),
                    true, soapNamespace, operationName, absURl, _envelope, parameters, new CallWebService.OnAsyncRequestComplete() {
                @Override
                public void asyncResponse(SoapObject result) {
                    // A null result gives no list and no dialog, so the field stays empty until it
                    // is tapped again.
                    if (result != null) {
                        // The parsed list comes from the envelope field that belongs to the selected view
                        if (selectedView == txtStudyLocationStudy) {
                                aryStudyLocation = parsingUtility.parsingForLov("LOV", envelope_StudyLocation_lov);
                                displayDialog();
                        } else if (selectedView == txtLocationOfTraining) {
                            aryLocationOfTraining = parsingUtility.parsingForLov("LOV", envelope_location_of_training_lov);
                            displayDialog();
                        } else if (selectedView == txtAccompanyTypeAccompany) {
                            aryAccompnayType = parsingUtility.parsingForLov("LOV", envelope_AccompnayType_lov);
                            displayDialog();
                        } else if (selectedView == txtRelationshipWithEmployeeAccompany) {
                            aryRelationshipWithEmployee = parsingUtility.parsingForLov("LOV", envelope_relationshipWithEmployee_lov);
                            displayDialog();
                          }else if (selectedView == txtBusinessLeaveTypeBusiness) {
                        aryBusinessLeave = parsingUtility.parsingForLov("LOV", envelope_businessLeave_lov);
                        displayDialog();
                    }

                        else if (selectedView == txtVisaRequestedBusiness) {
                                aryVisaRequested = parsingUtility.parsingForLov("LOV", envelope_visaRequested_lov);
                                displayDialog();
                            }

                         else if (selectedView == txtTicketRequestedBusiness) {
                            aryTicketRequested = parsingUtility.parsingForLov("LOV", envelope_ticketRequested_lov);
                            displayDialog();
                        }
                         else if (selectedView == txtTravelDestinationBusiness) {
                                aryTravelDestination = parsingUtility.parsingForLov("LOV", envelope_TravelDestination_lov);
                                displayDialog();
                            }

                            else if (selectedView == txtPatientAccompanyBusiness) {
                                aryPatientAccompany = parsingUtility.parsingForLov("LOV", envelope_patientAccompany_lov);
                                displayDialog();
                            } else if (selectedView == txtPerDiemBusiness) {
                                aryPerDim = parsingUtility.parsingForLov("LOV", envelope_perDim_lov);
                                displayDialog();
                            } else if (selectedView == txtPaidLeaveBusiness) {
                                aryPaidLeave = parsingUtility.parsingForLov("LOV", envelope_PaidLeave_lov);
                                displayDialog();
                            } else if (selectedView == txtVisaSponsortedByKFSHBusiness) {
                                aryVisaSponsortedByKFSHBusiness = parsingUtility.parsingForLov("LOV", envelope_VisaSponsortedByKFSHBusiness_lov);
                            displayDialog();
                            }
                        else if (selectedView == txtTicketSponsortedByKFSHBusiness) {
                             aryTicketSponsortedByKFSHBusiness = parsingUtility.parsingForLov("LOV", envelope_TicketSponsortedByKFSHBusiness_lov);
                            displayDialog();
                                }
                         else if (selectedView == txtExaminationLocationExam) {
                                aryExaminationLocation = parsingUtility.parsingForLov("LOV", envelope_ExaminationLocation_lov);
                                displayDialog();
                            }
                        else if (selectedView == txtTravelTypeAddPro) {
                                aryTravelTypeAdd = parsingUtility.parsingForLov("LOV", envelope_TravelTypeAdd_lov);
                                displayDialog();
                        }
                        else if (selectedView == txtTravelRegionAddPro) {
                                aryTravelRegionAdd = parsingUtility.parsingForLov("LOV", envelope_TravelRegionAdd_lov);

                                displayDialog();
                            }
                        else if (selectedView == txtPurposeOfTheLeaveAddPro) {
                           aryPurposeOfTheLeaveAdd = parsingUtility.parsingForLov("LOV", envelope_PurposeOfTheLeaveAdd_lov);
                         displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedAddPro) {
                            aryVisaRequestedAdd = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedAdd_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCommitedforRecontractAddPro) {
                            aryCommitforRecontractAdd = parsingUtility.parsingForLov("LOV", envelope_CommitforRecontractAdd_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTravelRequireCompassionate) {
                            aryTravelRequireCompassionate = parsingUtility.parsingForLov("LOV", envelope_TravelRequireCompassionate_lov);
                        displayDialog();
                        }
                    else if (selectedView == txtVisaTypeRequireCompassionate) {
                            aryVisaTypeCompassionate = parsingUtility.parsingForLov("LOV", envelope_VisaTypeCompassionate_lov);
                        displayDialog();
                        }
                     else if (selectedView == txtTicketSponsoredByKFSHCompassionate) {
                            aryTicketSuponsortedByKFSHCompassionate = parsingUtility.parsingForLov("LOV", envelope_TicketSuponsortedByKFSHCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketRequireCompassionate) {
                            aryTicketRequestedCompassionate = parsingUtility.parsingForLov("LOV", envelope_TicketRequestedCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtDegreeOfRelationshipCompassionate) {
                            aryDegreeOfRelationshipCompassionate = parsingUtility.parsingForLov("LOV", envelope_DegreeOfRelationshipCompassionate_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtExitReEntryVisaSabbatical) {
                            aryExitReEntryVisaSabbatical = parsingUtility.parsingForLov("LOV", envelope_ExitReEntryVisaSabbatical_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaSponsoredByKFSHSabbatical) {
                            aryVisaSponsoredByKFSHSabbatical = parsingUtility.parsingForLov("LOV", envelope_VisaSponsoredByKFSHSabbatical_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaTypeRequestedMourningIddah) {
                            aryVisaTypeRequestedMourningIddah = parsingUtility.parsingForLov("LOV", envelope_VisaTypeRequestedMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketSponsoredByKFSHMourningIddah) {
                            aryTicketSponsoredByKFSHMourningIddah = parsingUtility.parsingForLov("LOV", envelope_TicketSponsoredByKFSHMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTicketRequestedMourningIddah) {
                            aryTicketRequestedMourningIddah = parsingUtility.parsingForLov("LOV", envelope_TicketRequestedMourningIddah_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtEventTypeOthers) {
                            aryEventTypeOthers = parsingUtility.parsingForLov("LOV", envelope_EventTypeOthers_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedOthers) {
                            aryVisaRequestedOthers = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedOthers_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaSponsoredByKFSHOthers) {
                            aryVisaSponsoredByKFSHOthers = parsingUtility.parsingForLov("LOV", envelope_VisaSponsoredByKFSHOthers);
                        displayDialog();
                        }

                        else if (selectedView == txtProfessionalLeaveTypePro) {
                            aryProfessionalLeaveType = parsingUtility.parsingForLov("LOV", envelope_ProfessionalLeaveType_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtContractPro) {
                            aryContractsPro = parsingUtility.parsingForLov("LOV", envelope_ContractsPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtTravelTypePro) {
                            aryTravelTypePro = parsingUtility.parsingForLov("LOV", envelope_TravelTypePro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCountryOfTravellingPro) {
                            aryCountryOfTravellingPro = parsingUtility.parsingForLov("LOV", envelope_CountryOfTravellingPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedPro) {
                            aryVisaRequestedPro = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtCommitedforRecontractPro) {
                            aryCommitedForRecontractPro = parsingUtility.parsingForLov("LOV", envelope_CommitedForRecontractPro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtGroupOfEmployeePro) {
                            aryGroupOfEmployeePro = parsingUtility.parsingForLov("LOV", envelope_GroupOfEmployeePro_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtLeaveTypeUnpaidUnauthorized) {
                            aryLeaveTypeUnpaidUnauthorized = parsingUtility.parsingForLov("LOV", envelope_LeaveTypeUnpaidUnauthorized_lov);
                        displayDialog();
                        }
                        else if (selectedView == txtVisaRequestedUnpaidUnauthorized) {
                            aryVisaRequestedUnpaidUnauthorized = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedUnpaidUnauthorized_lov);
                        displayDialog();
                        }else if (selectedView == txtVisaRequestedAnnual) {
                            aryVisaRequestedAnnual = parsingUtility.parsingForLov("LOV", envelope_VisaRequestedAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtEmployeeContactAnnual) {
                            aryEmployeeContractAnnual = parsingUtility.parsingForLov("LOV", envelope_EmployeeContract_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent1Annual) {
                            aryDepended1Annual = parsingUtility.parsingForLov("LOV", envelope_Depended1_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent2Annual) {
                            aryDepended1Annua2 = parsingUtility.parsingForLov("LOV", envelope_Depended2_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent3Annual) {
                            aryDepended1Annua3 = parsingUtility.parsingForLov("LOV", envelope_Depended3_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent4Annual) {
                            aryDepended1Annua4 = parsingUtility.parsingForLov("LOV", envelope_Depended4_lov);
                            displayDialog();
                        } else if (selectedView == txtDependent5Annual) {
                            aryDepended1Annua5 = parsingUtility.parsingForLov("LOV", envelope_Depended5_lov);
                            displayDialog();
                        } else if (selectedView == txtTicketSponsortedByKFSHAnnual) {
                            aryTicketSponsortedByKFSHAnnual = parsingUtility.parsingForLov("LOV", envelope_TicketSponsortedByKFSHAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtTerminateLeaveAnnual) {
                            aryTerminateLeaveAnnual = parsingUtility.parsingForLov("LOV", envelope_TerminateLeaveAnnual_lov);
                            displayDialog();
                        } else if (selectedView == txtAttachmentCategory) {
                            aryAttachmentCategory = parsingUtility.parsingForLov("LOV", envelope_attachment_category_lov);
                            displayDialog();
                        } else if (selectedView == txtMaternityLeaveType) {
                            aryMaternityLeaveType = parsingUtility.parsingForLov("LOV", envelope_MaternityLeaveType_lov);
                            displayDialog();
                        }else if (selectedView == txtDependentName) {
                            aryDependentName = parsingUtility.parsingForLov("LOV", envelope_DependentName_lov);
                            displayDialog();
                        }
                        // Official Exceptional Lov
                     else if (selectedView == txtOfficialExceptionalType) {
                            aryOfficialExceptionLeaveType = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_type);
                            displayDialog();
                        } else if (selectedView == txtVisitedCountry) {
                            aryOfficialExceptionLeaveVisitedCountry = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_visited_country);
                            displayDialog();
                        } else if (selectedView == txtAttachment) {
                            aryOfficialExceptionLeaveAttachment = parsingUtility.parsingForLov("LOV", envelope_official_exceptional_lov_attachment);
                            displayDialog();
                        }

                        }


                }
            });
            task.execute();
    }

    /**
     * Shows the attachment dialog: pick a file or photo, optionally give a title and description,
     * then upload. Title, description and the selected-file label are cleared on each opening.
     */
    public void displayAttachmentDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the attachment dialog layout

        final View dialogLayout;

        if (Utility.getLanguage(getActivity()).equals("US")) {
            dialogLayout = inflater.inflate(
                    R.layout.custom_dialog_attachment, null);
        } else {
            dialogLayout = inflater.inflate(
                    R.layout.custom_dialog_attachment, null);
        }

        txtSelecctedFile = dialogLayout
                .findViewById(R.id.txtSelecctedFile);
        txtAttachmentCategory = dialogLayout
                .findViewById(R.id.txtCategory);

        edit_title = dialogLayout
                .findViewById(R.id.edit_title);
        edit_description = dialogLayout
                .findViewById(R.id.edit_description);
        Button btnSelect = (Button) dialogLayout
                .findViewById(R.id.btnSelectAttachment);
        Button btnCancle = (Button) dialogLayout
                .findViewById(R.id.btnCancle);
        Button btnSubmit = (Button) dialogLayout
                .findViewById(R.id.btnSubmitAttachment);

        edit_title.setText("");
        edit_description.setText("");
        txtSelecctedFile.setText("");
        // Upload runs only when a file has been chosen; the stored URI string is parsed back into
        // a Uri for the upload.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectedFile)) {

                    Uri file_uri = Uri.parse(filePath);
                    // New uploads always use flag I, an empty document id and position 0; the
                    // position matters only for deletes.
                    callWebServiceForUploadAttachment(envelope_attachment_category_lov,
                            file_uri,
                            "PQH_SS_ATTACHMENT",
                            "Supporting Document",
                            "I",
                            edit_title.getText().toString(),
                            FileUtil.getFileName(getActivity(), file_uri),
                            edit_description.getText().toString(),
                            "",
                            0);
                } else {
                    Toast.makeText(getActivity(), "Plesae Select File", Toast.LENGTH_SHORT).show();
                }


            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing both values first means a cancelled chooser leaves no stale file
                // selected.
                selectedFile = "";
                filePath = "";
                chooseAttachmentDailog();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertAttachment.dismiss();
            }
        });

        txtAttachmentCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAttachmentCategoryId = "";
                txtAttachmentCategory.setText("");
                selectedView = txtAttachmentCategory;
                // Category choices are fetched only while the cached list is empty, into a fresh
                // envelope that the reply handler reads back from the same field.
                if (aryAttachmentCategory.size() == 0) {

                    envelope_attachment_category_lov = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
                    callWebServiceLov("LOCATION_OF_TRAINING_TRAINING_LEAVE", envelope_attachment_category_lov);

                } else {
                    displayDialog();
                }
            }
        });

        alert.setView(dialogLayout);
        alertAttachment = alert.show();

    }

    /**
     * Opens the attachment dialog only when storage read permission is granted; otherwise it does
     * nothing.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            displayAttachmentDialog();
        }
    }

    /**
     * On Android M and later the permissions are requested at run time with request code 1; on
     * older versions they come with installation, so the check runs at once.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        } else {
            checkPermission();
        }

    }

    /**
     * grantResults[0] is the storage result because storage is first in the requested array;
     * camera's result is not checked here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                } else {
                    // When the system would show a rationale the user just declined, so a toast
                    // explains; otherwise a dialog offers the app settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(getActivity(), "Permission Denied, You can not attach attachment.", Toast.LENGTH_SHORT).show();
                    } else {
                        showStoragePermissionRationale();
                    }
                }
                break;
        }
    }

    /**
     * Offers to open this app's settings page so the user can grant the permission by hand; the
     * dialog cannot be dismissed by tapping outside.
     */
    public void showStoragePermissionRationale() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Permissions Required").setMessage("You have forcefully denied permission.  Without permission, you will not allow to attach attachment. Please open settings, go to permissions and allow them.").setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setCancelable(false).create().show();
    }

    /**
     * Lets the user choose between camera and gallery; the chosen label text is passed on
     * unchanged and openFileChooser matches it exactly.
     */
    public void chooseAttachmentDailog() {

        AlertDialog.Builder dioBuild = new AlertDialog.Builder(getActivity());
        dioBuild.setTitle("Choose Attachment From");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Take A Photo");
        arrayAdapter.add("From Gallery");

        dioBuild.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dioBuild.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                dialog.dismiss();
                openFileChooser(strName);
            }
        });
        dioBuild.show();
    }

    // Request code 1 picks a file, request code 2 captures a photo.
    private void openFileChooser(String Name) {
        if (Name.equals("From Gallery")) {
            Intent intent = new Intent();
            // Any MIME type is accepted from the content picker.
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(intent, 1);
        } else if (Name.equals("Take A Photo")) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyy-MM-dd-hh-mm-ss");
            Date now = new Date();
            // The photo name is the current time formatted with the pattern above plus ".jpg",
            // placed in the external storage root.
            destinationUri = dateFormatter.format(now) + ".jpg";

            destination = new File(Environment.getExternalStorageDirectory(),
                    destinationUri);

            Intent intentPicture = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            intentPicture.putExtra("return-data", true);
            // The camera app writes the full image to destination instead of returning it in the
            // reply.
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(destination));

            startActivityForResult(intentPicture, 2);
        }
    }

    /**
     * Only RESULT_OK replies are used. Code 1 keeps the picker's URI string and its display name;
     * code 2 uses the file the camera was told to write. Both update the selected-file label in
     * the attachment dialog, which must still be open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                filePath = data.getDataString();
                Uri file_uri = Uri.parse(filePath);
                selectedFile = FileUtil.getFileName(getActivity(), file_uri);
                txtSelecctedFile.setText(FileUtil.getFileName(getActivity(), file_uri));
            } else if (requestCode == 2) {
                // The camera branch does not read data, since EXTRA_OUTPUT already named the file.
                filePath = Uri.fromFile(destination).toString();
                selectedFile = destination.getPath();
                txtSelecctedFile.setText(destinationUri);


            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Operation flag "I" uploads a new attachment; any other flag deletes the given document.
    public void callWebServiceForUploadAttachment(SoapSerializationEnvelope envelope,
                                                  Uri file_path,
                                                  String entity_name,
                                                  String category_name,
                                                  String operation_flag,
                                                  String title,
                                                  String file_name,
                                                  String description,
                                                  String document_id,
                                                  int position) {

        String webSite = "https://erp.example";
        String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/AttachDocuments";
        String METHOD_NAME = "AttachDocumentsREQ";
        String serviceName = "UPLOAD_ATTACHMENT";
        final String URL = webSite + Constants.UPLOAD_ATTACHMENT_URI;

        // Insert sends the file, its name, title and description; delete sends flag D and the
        // document id with every file field empty.
        HashMap<String, String> hashAttribute = new HashMap<>();
        if (operation_flag.equals("I")) {
            hashAttribute.put("username", setPref.getString("USERNAME", ""));
            hashAttribute.put("language", Utility.getLanguage(getActivity()));
            hashAttribute.put("os", "ANDROID");
            hashAttribute.put("device", Utility.getDeviceName());
            hashAttribute.put("entity_name", entity_name);
            hashAttribute.put("category_name", category_name);
            hashAttribute.put("operation_flag", operation_flag);
            // The whole file is read and base64-encoded before the call starts.
            hashAttribute.put("file_data", FileUtil.convertFileToBase64String(getActivity(), file_path));
            hashAttribute.put("document_id", "");
            hashAttribute.put("file_name", file_name);
            hashAttribute.put("title", title);
            hashAttribute.put("p_description", description);
            hashAttribute.put("in_extra1", "");
            hashAttribute.put("in_extra2", "");
            hashAttribute.put("in_extra3", "");
            hashAttribute.put("user_name", setPref.getString("USERNAME", ""));
        } else {
            hashAttribute.put("username", setPref.getString("USERNAME", ""));
            hashAttribute.put("language", Utility.getLanguage(getActivity()));
            hashAttribute.put("os", "ANDROID");
            hashAttribute.put("device", Utility.getDeviceName());
            hashAttribute.put("entity_name", "");
            hashAttribute.put("category_name", "");
            hashAttribute.put("operation_flag", "D");
            hashAttribute.put("file_data", "");
            hashAttribute.put("document_id", document_id);
            hashAttribute.put("file_name", "");
            hashAttribute.put("title", "");
            hashAttribute.put("p_description", "");
            hashAttribute.put("in_extra1", "");
            hashAttribute.put("in_extra2", "");
            hashAttribute.put("in_extra3", "");
            hashAttribute.put("user_name", setPref.getString("USERNAME", ""));
        }


        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService(serviceName,
                getActivity(), progressDialog, getString(R.string.please_wait),
                false, SOAP_ACTION, METHOD_NAME, URL, envelope,
                hashAttribute, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject result) {
                if (result != null) {
                    String res = Utility.parseAtribute(result, "p_result");
                    // p_result "0" means success; any other value shows the server's error_msg.
                    if (res.equals("0")) {
                        if (operation_flag.equals("I")) {

                            attachmentListBean = new AttachmentListBean();
                            attachmentListBean.setFileId(Utility.parseAtribute(result, "document_id"));
                            attachmentListBean.setFileName(file_name);
                            // The adapter is rebuilt around the static list so the new row
                            // appears, and the dialog closes.
                            aryAttachment.add(attachmentListBean);
                            customListViewAdapter = new CustomListViewAdapter(getActivity(), R.layout.custom_textview_attachment_list, aryAttachment);
                            customListViewAdapter.notifyDataSetChanged();

                            lstAttachment.setAdapter(customListViewAdapter);

                            alertAttachment.dismiss();

                        } else {
                            // Delete removes the row at the position captured when that row was
                            // drawn.
                            aryAttachment.remove(position);
                            customListViewAdapter.notifyDataSetChanged();

                        }
                    } else {
                        Toast.makeText(getActivity(), Utility.parseAtribute(result, "error_msg"), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        callWebService.execute();

    }

	// Shows the lookup dialog for the field in selectedView: fills its list, filters it as
	// the user types, and writes the picked value back to the field and its selected id.
	public void displayDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view;
		// Header and hint come from language-specific resources; the US branch uses the English
		// strings and any other language the _ar ones.
		if (Utility.getLanguage(getActivity()).equals("US"))
			view = inflater.inflate(R.layout.custom_dialog, null);
		else
			view = inflater.inflate(R.layout.custom_dialog_ar, null);
		lblDialogHeader = (TextView) view.findViewById(R.id.lblDialogHeader);
		final EditText editSearch = (EditText) view.findViewById(R.id.txtSearch);
		lblDialogHeader.setTextSize(20);

		lstCustomDialogGeneral = (ListView) view.findViewById(R.id.lstSpeciality);

		// Each branch pairs the tapped field with its header text and its cached list; the adapter
		// wraps that list directly, so the dialog shows whatever the last reply stored.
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
				// Attachment category and the maternity and official fields use fixed English
				// headers in both languages.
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

		// The list shows the adapter chosen above.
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
				// Each change re-filters from the full list, so deleting characters widens the
				// results again.
				customBaseAdapterProject.getFilter().filter(s.toString());

			}
		});

		builder.setView(view);
		// builder.show() returns the dialog, kept in alert so the item click can dismiss it.
		alert = builder.show();

		lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The dialog closes and the keyboard hides before the chosen item is copied into
				// the field.
				alert.dismiss();

				Utility.hideKeyboard(getActivity());

				// Study Location
				if (selectedView == txtStudyLocationStudy)
				{
					// position indexes filteredData, the list being shown, so a pick made after
					// filtering maps to the right item; the meaning is displayed and the lookup
					// value kept as the id.
					txtStudyLocationStudy
							.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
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

					// A contract pick asks the default-value service for ticket amount, point of
					// origin and class, sending the ticket requested id chosen so far (empty if
					// none).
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

					// A ticket pick repeats the default-value request with the current contract id
					// and the new ticket id.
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
					// For the three official fields the meaning, not the lookup value, is kept as
					// the selection; storeSelectedData and the validator use that text.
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

    /**
     * Copies common values into the request: for every metadata row stored under leave id "0", the
     * preference named by the row's create-time key goes under the row's out-param, or "" when
     * never saved. Rows whose key is TotalDuration are not copied in this pass.
     */
    public void getMetadataMainFirstHalf(){
        aryLeaveMetadataMain.clear();
        aryLeaveMetadataMain = dbHelper.getLeaveMetadataDetail(new String[]{"0"},"BY_LEAVE_ID");
        for(int i =0;i< aryLeaveMetadataMain.size(); i++){
            leaveMetadataBean = aryLeaveMetadataMain.get(i);
            if (!leaveMetadataBean.getPrefValueInCreate().equals("TotalDuration")) {
                outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
            }
        }
    }

    /**
     * Same copy for the current absence type's rows; it runs after the common pass, so a type row
     * with the same out-param wins.
     */
    public void getMetadata() {
        aryLeaveMetadata.clear();
        aryLeaveMetadata = dbHelper.getLeaveMetadataDetail(new String[]{setPref.getString("AbsenceTypeId", "")}, "BY_LEAVE_ID");
        for (int i = 0; i < aryLeaveMetadata.size(); i++) {
            leaveMetadataBean = aryLeaveMetadata.get(i);
            outputParamMap.put(leaveMetadataBean.getOutParam(), setPref.getString(leaveMetadataBean.getPrefValueInCreate(), ""));
        }
    }

    /**
     * Resets the request map to a full fixed key set, so the request has the same shape for every
     * absence type; the metadata passes then overwrite the keys they map.
     */
    public void initOutParamMap(){
        outputParamMap.clear();
        outputParamMap.put("language",  Utility.getLanguage(getActivity()));
        outputParamMap.put("os", "ANDROID");
        outputParamMap.put("device", Utility.getDeviceName());
        outputParamMap.put("username", setPref.getString("USERNAME", ""));
        outputParamMap.put("ABSENCE_ATTENDANCE_TYPE_ID", "");
        outputParamMap.put("DATE_START", "");
        outputParamMap.put("DATE_END", "");
        outputParamMap.put("TIME_START", "");
        outputParamMap.put("TIME_END", "");
        // Duration and the absence type meaning come from preferences saved in the earlier step.
        outputParamMap.put("ABSENCE_DAYS", setPref.getString("TotalDuration", ""));
        outputParamMap.put("ATTRIBUTE_CATEGORY", setPref.getString("AbsenceTypeMeaning", ""));
        outputParamMap.put("COMMENTS", "");

        // Attribute keys run from 1 to 20 and ABS_INFORMATION keys from 1 to 30, all empty; the
        // metadata passes can replace these values but not remove the keys.
        for (int i = 1; i <=20 ; i++) {
            outputParamMap.put("Attribute"+i, "");
        }
        for (int i = 1; i <= 30; i++) {
            outputParamMap.put("ABS_INFORMATION" + i, "");
        }
        // Flag N is sent with an empty TRANS_ID.
        outputParamMap.put("OPERATION_FLAG", "N");
        outputParamMap.put("TRANS_ID", "");
        outputParamMap.put("replace_by", "");
        outputParamMap.put("in_extra1", "");
        outputParamMap.put("in_extra2", "");
        outputParamMap.put("in_extra3", "");
    }

    public void dispalyData() {
        Set<Map.Entry<String, String>> set = outputParamMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> mapEntry = iterator.next();
        }
    }

    /**
     * Sends outputParamMap to create-absence through the shared CallWebService helper. On result
     * "0" it reads the approver list from envelope_create_leave, stores the returned TRANS_ID and
     * CREATE under FROM_ACTIVITY, then starts the review activity; any other result shows
     * error_msg. A null reply does nothing.
     */
    public void callWebServiceForValidateCreateAbsence(SoapSerializationEnvelope envelope) {

        Log.d("Current date","outputParamMap : "+outputParamMap);
        String URL = "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI;
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService("VALIDATE_CREATE_ABSENCE", getActivity(), dialog, getString(R.string.please_wait), false, "http://xmlns.oracle.com/bpel/mobile/CreateAbsence", "CreateAbsenceREQ", URL, envelope, outputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {
                if (response != null) {
                    if (Utility.parseAtribute(response, "result").equals("0")) {
                        aryApproverName = parsingUtility.parsingForApproverList(envelope_create_leave);
                        editor = setPref.edit();
                        editor.putString("TRANS_ID", Utility.parseAtribute(response, "TRANS_ID"));
                        editor.putString("FROM_ACTIVITY", "CREATE");
                        editor.commit();
                        Intent act = new Intent(getActivity(), LeaveRequestReviewActivity.class);
                        startActivity(act);

                    } else {
                        Toast.makeText(getActivity(), Utility.parseAtribute(response, "error_msg") , Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });

        callWebService.execute();
    }

    /**
     * Asks for default values. Both callers send the employee contract id as IN1, the ticket
     * requested id as IN2 and the user name as IN5; out1 to out3 fill ticket amount, point of
     * origin and class of ticket on screen and in preferences, so a rebuilt form shows them again.
     */
    public void callWebServiceForDefaultValue(String TYPE, String IN1, String IN2, String IN3, String IN4, String IN5) {

        String defURL = "https://erp-mobile.example" + Constants.DEFAULT_VALUE_URI;
        // A local map that shadows the field, so this call leaves the create-absence map
        // untouched.
        HashMap<String, String> outputParamMap = new HashMap<>();
        outputParamMap.put("username", setPref.getString("USERNAME", ""));
        outputParamMap.put("language",  Utility.getLanguage(getActivity()));
        outputParamMap.put("os", "ANDROID");
        outputParamMap.put("device", Utility.getDeviceName());
        outputParamMap.put("TYPE", TYPE);
        outputParamMap.put("IN1", IN1);
        outputParamMap.put("IN2", IN2);
        outputParamMap.put("IN3", IN3);
        outputParamMap.put("IN4", IN4);
        outputParamMap.put("IN5", IN5);
        outputParamMap.put("user_name", setPref.getString("USERNAME", ""));
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        CallWebService callWebService = new CallWebService("GET_DEFAULT_VALUE", getActivity(), dialog, getString(R.string.please_wait), true, "http://xmlns.oracle.com/bpel/mobile/GetDefaultValue", "GetDefaultValueREQ", defURL, envelope_default_value, outputParamMap, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {
                if (response != null) {
                    // Any error while reading the reply or setting the texts is printed and the
                    // remaining values are skipped.
                    try {
                        editor = setPref.edit();
                        txtTicketAmountAnnual.setText(Utility.parseAtribute(response, "out1"));
                        editor.putString("TicketAmountAnnual", Utility.parseAtribute(response, "out1"));
                        txtPointOfOriginAnnual.setText(Utility.parseAtribute(response, "out2"));
                        editor.putString("PointOfOriginAnnualLeave", Utility.parseAtribute(response, "out2"));
                        txtClassOfTicketAnnual.setText(Utility.parseAtribute(response, "out3"));
                        editor.putString("ClassOfTicket", Utility.parseAtribute(response, "out3"));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        });

        callWebService.execute();
    }

    /**
     * Alternative photo chooser: the camera option writes temp.jpg in the external storage root,
     * the gallery option picks from media images, and Cancel only closes the dialog.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    startActivityForResult(intent, 1);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends the create-absence request directly through ksoap2 on a background thread with a
     * WS-Security header, then parses the reply on the UI thread. The progress dialog is created
     * with the task and cannot be dismissed by the user.
     */
    public class getLeaveBalanceAsync extends AsyncTask<String, Integer, Void> {
        ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please Wait");
            dialog.setCancelable(false);
            dialog.show();

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {

                // Without a connection no call is made and the message is queued in strFault for
                // onPostExecute.
                if (Utility.checkNetworkConnection(getActivity())) {

                    String Lnamespace = "http://xmlns.oracle.com/bpel/mobile/CreateAbsence", methodNameE = "CreateAbsenceREQ";
                    String createLeaveUrl = "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI;

                    sendCreateLeave(setPref.getString("USERNAME", ""), setPref.getString("PASSWORD", ""),
                            Lnamespace, methodNameE, createLeaveUrl);
                } else {
                    fault = true;
                    strFault = "Please Check your Internet Connection!";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                dialog.dismiss();
                // The reply is parsed only while a connection is still available; any queued
                // message is shown afterwards.
                if (Utility.checkNetworkConnection(getActivity())) {
                    parseCreateLeaveResponse(envelope_create_leave);
                }

                if (fault) {
                    Toast.makeText(getActivity(), "" + strFault, Toast.LENGTH_LONG).show();
                    fault = false;
                    strFault = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Builds one request object from every entry of outputParamMap, adds a UsernameToken
         * header with the saved user name and password, and calls the service into
         * envelope_create_leave.
         */
        public void sendCreateLeave(String PI_USERNAME, String PI_PASSWORD,
                                    String Lnamespace, String methodNameE, String createLeaveUrl) {

            // 240000 ms gives a four-minute timeout.
            androidHttpTransport = new HttpTransportSE(createLeaveUrl, 240000);
            SoapObject createLeaveRequest = new SoapObject(Lnamespace,methodNameE);

            Iterator<Map.Entry<String, String>> set = outputParamMap.entrySet().iterator();
            // Loops size() times so next() is called exactly once per entry.
            for(int i =0 ; i<outputParamMap.size(); i++){
                Map.Entry<String, String> mapEntry = set.next();
                createLeaveRequest.addProperty(mapEntry.getKey(), mapEntry.getValue());

            }

            // WS-Security UsernameToken header
            Element[] header = new Element[1];
            header[0] = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
            // mustUnderstand 1 tells the server it must process the security header.
            header[0].setAttribute(null, "mustUnderstand", "1");

            Element usernametoken = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
            usernametoken.setAttribute(null, "Id", "UsernameToken-1");
            header[0].addChild(Node.ELEMENT, usernametoken);

            Element username = new Element().createElement(null, "n0:Username");
            username.addChild(Node.IGNORABLE_WHITESPACE, PI_USERNAME);
            usernametoken.addChild(Node.ELEMENT, username);

            Element password = new Element().createElement(null, "n0:Password");
            // The password travels as plain text in the header, as the PasswordText type marks.
            password.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
            password.addChild(Node.TEXT, PI_PASSWORD);
            usernametoken.addChild(Node.ELEMENT, password);

            envelope_create_leave.headerOut = header;
            // dotNet true changes how ksoap2 serialises the body.
            envelope_create_leave.dotNet = true;
            envelope_create_leave.bodyOut = createLeaveRequest;
            envelope_create_leave.setOutputSoapObject(createLeaveRequest);

            try {
                // debug keeps the raw reply in responseDump, which parsingXml reads after a SOAP
                // fault.
                androidHttpTransport.debug = true;
                androidHttpTransport.call("process", envelope_create_leave);

            } catch (SoapFault e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                // Only a timeout sets a user message; the other failures are printed and leave no
                // reply to parse.
                fault = true;
                strFault = "Request Time Out";
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * When getResponse yields a SoapObject the method ends there. A ClassCastException leads
         * to reading bodyIn as the result with the same success handling as the callback path; a
         * SOAP fault whose code contains one of the listed names has its text pulled from the raw
         * dump.
         */
        public void parseCreateLeaveResponse(SoapSerializationEnvelope envelope) {
            try {
                SoapObject request = (SoapObject) envelope.getResponse();

            } catch (NullPointerException e) {
                e.printStackTrace();

            } catch (ClassCastException e) {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result != null) {
                    if (Utility.parseAtribute(result, "result").equals("0")) {
                        aryApproverName = parsingUtility.parsingForApproverList(envelope_create_leave);
                        editor = setPref.edit();
                        editor.putString("TRANS_ID", Utility.parseAtribute(result, "TRANS_ID"));
                        editor.putString("FROM_ACTIVITY", "CREATE");
                        editor.commit();

                        Intent act = new Intent(getActivity(), LeaveRequestReviewActivity.class);
                        startActivity(act);

                    } else {

                        Toast.makeText(getActivity(), Utility.parseAtribute(result, "error_msg") , Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (SoapFault e2) {
                // Each listed fault code leads to the same text extraction from the raw reply.
                if (e2.faultcode.contains("SECURITYFAULT")) {
                    parsingXml();
                } else if (e2.faultcode.contains("Server")) {
                    parsingXml();
                } else if (e2.faultcode.contains("EBIZFAULT") || e2.faultcode.contains("EBSFAULT")) {
                    parsingXml();
                } else if (e2.faultcode.contains("InvalidServiceProviderFault")) {
                    parsingXml();
                } else if (e2.faultcode.contains("RuntimeFault")) {
                    parsingXml();
                } else if (e2.faultcode.contains("LookupFault")) {
                    parsingXml();
                }
            }
        }
    }

    /**
     * Scans the raw reply kept by the transport and stores the text of the last faultstring or
     * Text element in strFault; after a Stack start tag one extra event is skipped. Parse errors
     * are printed and leave strFault as it was.
     */
    public void parsingXml() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();

            xpp.setInput(new StringReader(androidHttpTransport.responseDump.toString()));

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // The text right after the start tag is the message; a tag followed by no text
                // changes nothing.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("faultstring")) {
                    try {
                        eventType = xpp.next();
                        if (eventType == XmlPullParser.TEXT) {
                            strFault = xpp.getText();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("Text")) {
                    try {
                        eventType = xpp.next();
                        if (eventType == XmlPullParser.TEXT) {
                            strFault = xpp.getText();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("Stack")) {
                    try {
                        eventType = xpp.next();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    eventType = xpp.next();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker adapter that filters by display meaning. filteredData starts as the very list passed
     * in and is replaced by a new list after each filter, while originalData keeps pointing at the
     * passed list, so filtering never changes the cached choices.
     */
    class CustomBaseAdapter extends ArrayAdapter<LovBean> {
        public ArrayList<LovBean> filteredData;
        private ArrayList<LovBean> originalData;
        private ItemFilter mFilter = new ItemFilter();

        public CustomBaseAdapter(Context context, int resource, ArrayList<LovBean> values) {
            super(context, resource, values);
            this.filteredData = values;
            this.originalData = values;
        }


        /**
         * Uses filteredData, so the list shrinks to the matches while a filter is active.
         */
        public int getCount() {
            return filteredData.size();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call, choosing the _ar row layout for non-US languages.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (Utility.getLanguage(getActivity()).equals("US")) {
                convertView = mInflater.inflate(R.layout.cust_popup, null);
            } else {
                convertView = mInflater.inflate(R.layout.cust_popup_ar, null);
            }
            TextView txtabsencetype = (TextView) convertView.findViewById(R.id.lblAbsenceType);

            txtabsencetype.setText(filteredData.get(position).getLookupMeaning());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence filterSequence) {
                // Matching is a case-insensitive substring test on the meaning. Example: with
                // meanings "Yes" and "No", typing "E" lowercases to "e", keeps "Yes" and drops
                // "No"; an empty filter keeps both.
                String filterString = filterSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final ArrayList<LovBean> list = originalData;
                int count = list.size();
                final ArrayList<LovBean> nlist = new ArrayList<LovBean>(count);

                for (int i = 0; i < count; i++) {
                    // Matches are copies whose null or empty value and meaning become "", so the
                    // click handler reads non-null text.
                    LovBean lovBeanItem = new LovBean();
                    lovBeanItem.setSeq(list.get(i).getSeq());
                    lovBeanItem.setLookupValue(TextUtils.isEmpty(list.get(i).getLookupValue()) ? "" : list.get(i).getLookupValue());
                    lovBeanItem.setLookupMeaning(TextUtils.isEmpty(list.get(i).getLookupMeaning()) ? "" : list.get(i).getLookupMeaning());

                    if (list.get(i).getLookupMeaning().toLowerCase().contains(filterString)) {
                        nlist.add(lovBeanItem);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; replaces the shown list and redraws.
                filteredData = (ArrayList<LovBean>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Shows uploaded attachments by file name, each with a delete icon. Tapping the icon sends a
     * delete for that row's document id and passes the row position, so a successful reply removes
     * the same entry from the static list.
     */
    public class CustomListViewAdapter extends ArrayAdapter<AttachmentListBean> {
        List<AttachmentListBean> list;
        TextView txtAttachmentName, txtDownlaod;

        public CustomListViewAdapter(Context context, int textViewResourceId,
                                     ArrayList<AttachmentListBean> list) {
            super(context, textViewResourceId, list);
            this.list = list;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.custom_textview_attachment_list, null);
            try {
                txtAttachmentName = (TextView) convertView.findViewById(R.id.txtAttachmentName);
                txtDownlaod = (TextView) convertView.findViewById(R.id.txtDownlaod);

                txtAttachmentName.setText(list.get(position).getFileName());
                txtDownlaod.setVisibility(View.VISIBLE);
                // The delete icon is set as the row's background on every draw.
                txtDownlaod.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_delete_attachment));

                txtDownlaod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete uses flag D with the row's document id; no file or Uri is needed.
                        callWebServiceForUploadAttachment(envelope_attachment_category_lov, null, "", "", "D", "", "", "", aryAttachment.get(position).getFileId(), position);
                    }
                });

            } catch (Exception e) {

            }

            return convertView;
        }
    }
}
