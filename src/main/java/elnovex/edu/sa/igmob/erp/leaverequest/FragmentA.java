/*
 * Runs the first step of a leave request form. The user picks an absence type and other list
 * values, start and end dates and, for hourly types, start and end times, then asks a SOAP service
 * to calculate the duration before moving on. Each list field fetches its values once through
 * callWebService, which routes the parsed reply by the shared selectedView field into a cached
 * list and then opens displayDialog, a searchable picker backed by CustomBaseAdapter. Choosing an
 * absence type calls showHideRenderFileds and callWebServiceForDorH, which sets dOrH and so
 * decides whether the time row and time validation apply. Form state lives in one
 * SharedPreferences file: setSelectedValue reads it back when the view is built, and the Next
 * button writes every field before adding FragmentB.
 */
package elnovex.edu.sa.igmob.erp.leaverequest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.model.LovBean;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.DatePickerFragment;
import elnovex.edu.sa.igmob.erp.utility.ParsingUtility;
import elnovex.edu.sa.igmob.erp.utility.TimePickerFragment;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * All handlers and web service callbacks below share the mutable fields of this class. The views
 * are only looked up in onCreateView, so onStart and every listener depend on that method having
 * run first, which the fragment lifecycle gives for onStart.
 */
public class FragmentA extends Fragment {

    private LinearLayout linearlayoutCommonFields;
    /**
     * Pre and post rest day rows. showHideRenderFileds shows or hides both together, depending on
     * the absence type id.
     */
    private LinearLayout linearLayoutPreRest = null, linearLayoutPostRest = null;
    /**
     * Start and end time row. It is visible only when the chosen absence type is counted in hours
     * (dOrH is "H"), either from a D/H reply or from a unit restored out of preferences.
     */
    private LinearLayout linearLayoutTime = null;
    private TextView lblAbsencetype, lblTotalDays;
    private TextView lblReasonForRestDayChange = null, lblSingleExitReEntry = null, lblMultiExitReEntry = null, lblDelegation = null;
    private TextView txtOtherFileds;
    private TextView txtAbsenceType;
    private TextView txtStartDate;
    private TextView txtEndDate;
    private TextView txtStartTime;
    private TextView txtEndTime;
    private TextView txtCalculateDuration;
    private TextView txtTotalDaysOrTime;
    private TextView txtAbsenceTypeSecond;
    private TextView txtPreStartDate;
    private TextView txtPreEndDate;
    private TextView txtPostStartDate;
    private TextView txtPostEndDate;
    private TextView txtReasonForRestDayChange;
    private TextView txtSingleExitReEntry;
    private TextView txtMultiExitReEntry;
    private TextView txtDelegation;
    private TextView txtAdditionalTravelDetails;
    private TextView txtEmergencyLeave;
    private Button btnNext;

    private FragmentManager fragmentManager = null;

    private LovBean lovBean = null;
    /**
     * Cached list values, one list per picker. All start empty in onCreateView. A click calls the
     * service only while its list is empty; after that the dialog reuses the cached list until the
     * view is built again.
     */
    private ArrayList<LovBean> aryAbsenceType = null;
    private ArrayList<LovBean> aryReasonForRestDayChange = null;
    private ArrayList<LovBean> arySingleExitReEntry = null;
    private ArrayList<LovBean> aryMultiExitReEntry = null;
    private ArrayList<LovBean> aryDelegation = null;
    /**
     * Duration unit of the chosen absence type: "H" enables the time row and time validation, "D"
     * hides the time row. Clicking the absence type field sets it to "" until
     * callWebServiceForDorH answers. While it is "", Calculate follows the date-only path.
     */
    private String dOrH = "D";
    private ArrayList<LovBean> aryAdditionalTravelDetails = null;
    private ArrayList<LovBean> aryEmergencyLeave = null;

    private ListView lstCustomDialogGeneral;

    /**
     * Each request gets a fresh envelope stored in one of these fields. The reply handler parses
     * the list from the envelope field, not from the response object, so the field must still hold
     * the envelope that was sent.
     */
    private SoapSerializationEnvelope envelope_AdditionalTravelDetails = null, envelope_EmergencyLeave = null;
    private SoapSerializationEnvelope envelope_lov = null;
    private SoapSerializationEnvelope envelope_multi_exit_reentry = null;
    private SoapSerializationEnvelope envelope_single_exit_reentry = null;
    private SoapSerializationEnvelope envelope_reason_for_rest_Day_cahnge = null;
    private SoapSerializationEnvelope envelope_delegation = null;
    private SoapSerializationEnvelope envelope_d_or_h = null;

    private SoapSerializationEnvelope envelope_duration = null;
    private SoapSerializationEnvelope envelope_default_value = null;

    /**
     * Lookup values (ids) paired with the meaning text shown in each field. An empty string means
     * nothing is chosen. Clicking a list field clears both its id and its text before the picker
     * opens, so backing out of the picker leaves the field empty.
     */
    private String selectedAbsenceTypeId = "";
    private String selectedReasonForRestDayChangeId = "";
    private String selectedSingleExitReEntryId = "";
    private String selectedMultiExitReEntryId = "";
    private String selectedAbsenceTypeSecondId = "";
    private String selectedDelegationId = "";
    private String selectedAdditionalTravelDetailsId = "";
    private String selectedEmergencyLeaveId = "";

    private AlertDialog alert = null;

    /**
     * The field the user last tapped. List replies, displayDialog, its item clicks and both picker
     * listeners branch on it or write to it. Only one picker flow is tracked at a time, so callers
     * must set it before opening any picker.
     */
    private TextView selectedView;

    private ParsingUtility parsingUtility;

    private TextView lblDialogHeader;

    private CustomBaseAdapter customBaseAdapterProject = null;
    /**
     * One preference file holds the whole request across steps. The editor is re-created with
     * edit() before each batch of writes.
     */
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    private DialogFragment dialogFragmentLov;

    /**
     * Start date parts. The date picker and checkStartAndEnd_DateAndTime share them, and dMonth
     * uses Calendar's zero-based months (0 to 11).
     */
    private int dDay = 0, dMonth = 0, dYear = 0;
    /**
     * End date parts. Only checkStartAndEnd_DateAndTime fills them, from the end date text.
     */
    private int eDay = 0, eMonth = 0, eYear = 0;
    /**
     * Hour and minute of the last time picked or parsed. Both time fields write to the start pair;
     * the end pair is filled only during validation.
     */
    private int sartHour = 0, startMinute = 0, endHour = 0, endMinute = 0;

    /**
     * Month names loaded from resources. Dates are shown as day-monthName-year using this array
     * and parsed back by looking up the name's index, so formatting and parsing depend on the same
     * array and the same language.
     */
    private String[] aryMonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already run, so the views used below exist.
        setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);

        // When the flow was opened as annual leave, the absence type is fixed. Its label and field
        // are hidden and made unclickable, and preset answers for the later steps are written on
        // every start, overwriting earlier values for those keys. Because onStart runs after
        // setSelectedValue, this also overrides any restored absence type.
        if (setPref.getString("FROM_LEAVE", "").equals("ANNUAL")) {
            txtAbsenceType.setText("Annual Leave");
            selectedAbsenceTypeId = "63";

            lblAbsencetype.setVisibility(View.GONE);
            txtAbsenceType.setVisibility(View.GONE);
            txtAbsenceType.setClickable(false);
            editor = setPref.edit();
            editor.putString("AbsenceTypeMeaning", "Annual Leave");
            editor.putString("AbsenceTypeId", selectedAbsenceTypeId);
            editor.putString("VisaRequestedAnnual", "Not Required");
            editor.putString("VisaRequestedAnnualId", "NOT_REQUIRED");
            editor.putString("TicketSponsortedByKFSHAnnual", "No");
            editor.putString("TicketSponsortedByKFSHAnnualId", "403448");
            editor.putString("VisaSponsortedByKFSHAnnual", "No");
            editor.putString("VisaSponsortedByKFSHAnnualId", "N");
            editor.putString("TicketRequestedAnnual", "No");
            editor.putString("TicketRequestedAnnualId", "No");
            // commit writes synchronously, so the values are in the file before the next step
            // reads them.
            editor.commit();
        }

        // The travel detail defaults to "SA" until one is chosen; returning to the fragment keeps
        // a different choice.
        if (TextUtils.isEmpty(selectedAdditionalTravelDetailsId)) {
            txtAdditionalTravelDetails.setText("SA");
            selectedAdditionalTravelDetailsId = "SA";
        }

        // An empty builder yields a VM policy with no checks enabled. It replaces whatever VM
        // policy the process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The layout is chosen by language: "US" gets fragment_leave_request_one, and any other
        // value gets the _ar variant. Every view id looked up below must exist in both layouts.
        if(Utility.getLanguage(getActivity()).equals("US")) {
            rootView = inflater.inflate(R.layout.fragment_leave_request_one, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_leave_request_one_ar, container, false);
        }

        fragmentManager = getActivity().getSupportFragmentManager();

        // Read before setSelectedValue and before any date field can be parsed.
        aryMonth = getResources().getStringArray(R.array.aryMonth);

        // New lists on each view creation, which clears every cached list from an earlier view.
        aryAbsenceType = new ArrayList<LovBean>();
        aryReasonForRestDayChange = new ArrayList<LovBean>();
        arySingleExitReEntry = new ArrayList<LovBean>();
        aryMultiExitReEntry = new ArrayList<LovBean>();
        aryDelegation = new ArrayList<LovBean>();
        aryAdditionalTravelDetails = new ArrayList<LovBean>();
        aryEmergencyLeave = new ArrayList<LovBean>();

        btnNext = (Button) rootView.findViewById(R.id.btnNext);

        parsingUtility = new ParsingUtility(getActivity());

        txtOtherFileds = (TextView) rootView.findViewById(R.id.txtOtherFileds);
        lblAbsencetype = (TextView) rootView.findViewById(R.id.lblAbsencetype);
        lblTotalDays = (TextView) rootView.findViewById(R.id.lblTotalDays);
        txtAbsenceType = (TextView) rootView.findViewById(R.id.txtAbsenceType);
        txtStartDate = (TextView) rootView.findViewById(R.id.txtStartDate);
        txtEndDate = (TextView) rootView.findViewById(R.id.txtEndDate);
        txtStartTime = (TextView) rootView.findViewById(R.id.txtStartTime);
        txtEndTime = (TextView) rootView.findViewById(R.id.txtEndTime);
        txtCalculateDuration = (TextView) rootView.findViewById(R.id.txtCalculateDuration);
        txtTotalDaysOrTime = (TextView) rootView.findViewById(R.id.txtTotalDaysOrTime);
        txtAbsenceTypeSecond = (TextView) rootView.findViewById(R.id.txtAbsenceTypeSecond);
        txtPreStartDate = (TextView) rootView.findViewById(R.id.txtPreStartDate);
        txtPreEndDate = (TextView) rootView.findViewById(R.id.txtPreEndDate);
        txtPostStartDate = (TextView) rootView.findViewById(R.id.txtPostStartDate);
        txtPostEndDate = (TextView) rootView.findViewById(R.id.txtPostEndDate);
        txtReasonForRestDayChange = (TextView) rootView.findViewById(R.id.txtReasonForRestDayChange);
        txtSingleExitReEntry = (TextView) rootView.findViewById(R.id.txtSingleExitReEntry);
        txtMultiExitReEntry = (TextView) rootView.findViewById(R.id.txtMultiExitReEntry);
        txtDelegation = (TextView) rootView.findViewById(R.id.txtDelegation);
        txtAdditionalTravelDetails = (TextView) rootView.findViewById(R.id.txtAdditionalTravelDetails);
        txtEmergencyLeave = (TextView) rootView.findViewById(R.id.txtEmergencyLeave);
        linearlayoutCommonFields = (LinearLayout) rootView.findViewById(R.id.linearlayoutCommonFields);
        linearLayoutTime = (LinearLayout) rootView.findViewById(R.id.linearLayoutTime);

        linearLayoutPreRest = (LinearLayout) rootView.findViewById(R.id.linearLayoutPreRest);
        linearLayoutPostRest = (LinearLayout) rootView.findViewById(R.id.linearLayoutPostRest);

        lblReasonForRestDayChange = (TextView) rootView.findViewById(R.id.lblReasonForRestDayChange);
        lblSingleExitReEntry = (TextView) rootView.findViewById(R.id.lblSingleExitReEntry);
        lblMultiExitReEntry = (TextView) rootView.findViewById(R.id.lblMultiExitReEntry);
        lblDelegation = (TextView) rootView.findViewById(R.id.lblDelegation);

        // Fetched here as well because onCreateView runs before onStart, and setSelectedValue and
        // the toggle below need it now.
        setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);

        // Must run after all views are found, since it writes saved text and visibility into them.
        setSelectedValue();

        // The stored IS_HIDE flag is flipped every time the view is built. On a first build the
        // flag is empty, so the section is hidden and "TRUE" is stored. A tap on txtOtherFileds
        // then shows it and stores "FALSE", and the next view build hides it again.
        editor = setPref.edit();
        if (setPref.getString("IS_HIDE", "").equals("TRUE")) {
            editor.putString("IS_HIDE", "FALSE");
            linearlayoutCommonFields.setVisibility(View.VISIBLE);
        } else {
            editor.putString("IS_HIDE", "TRUE");
            linearlayoutCommonFields.setVisibility(View.GONE);
        }

        editor.commit();

        // Same flip as above, on each tap: the stored flag and the section's visibility always
        // change together.
        txtOtherFileds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editor = setPref.edit();
                if (setPref.getString("IS_HIDE", "").equals("TRUE")) {
                    editor.putString("IS_HIDE", "FALSE");
                    linearlayoutCommonFields.setVisibility(View.VISIBLE);
                } else {
                    editor.putString("IS_HIDE", "TRUE");
                    linearlayoutCommonFields.setVisibility(View.GONE);
                }
                editor.commit();
            }
        });

        // Resets everything that depends on the absence type: the unit, the computed total and the
        // time row are cleared before the picker opens. Next requires a total, so a duration
        // computed for the previous type cannot be carried forward.
        txtAbsenceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dOrH = "";
                txtTotalDaysOrTime.setText("");
                linearLayoutTime.setVisibility(View.GONE);

                selectedAbsenceTypeId = "";
                txtAbsenceType.setText("");

                selectedView = txtAbsenceType;

                // The first click fetches the list and the reply handler opens the dialog; later
                // clicks open the cached list directly.
                if (aryAbsenceType.size() == 0) {
                    envelope_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("ABSENCE_TYPE_LOV_ALL", envelope_lov);
                } else {
                    displayDialog();
                }
            }
        });

        txtReasonForRestDayChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedReasonForRestDayChangeId = "";
                txtReasonForRestDayChange.setText("");
                selectedView = txtReasonForRestDayChange;
                if (aryReasonForRestDayChange.size() == 0) {
                    envelope_reason_for_rest_Day_cahnge = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // envelope_lov is also replaced here, but the rest-day reply is parsed only
                    // from envelope_reason_for_rest_Day_cahnge.
                    envelope_lov = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("REASON_FOR_REST_DAY_CHANGE_LOV_ALL", envelope_reason_for_rest_Day_cahnge);
                } else {
                    displayDialog();
                }
            }
        });

        txtSingleExitReEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedSingleExitReEntryId = "";
                txtSingleExitReEntry.setText("");
                selectedView = txtSingleExitReEntry;

                if (arySingleExitReEntry.size() == 0) {
                    envelope_single_exit_reentry = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("SINGLE_EXIT_REENTRY_LOV_ALL", envelope_single_exit_reentry);
                } else {
                    displayDialog();
                }
            }
        });

        txtMultiExitReEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedMultiExitReEntryId = "";
                txtMultiExitReEntry.setText("");
                selectedView = txtMultiExitReEntry;

                if (aryMultiExitReEntry.size() == 0) {
                    envelope_multi_exit_reentry = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("MULTIPLE_EXIT_REENTRY_LOV_ALL", envelope_multi_exit_reentry);
                } else {
                    displayDialog();
                }

            }
        });

        txtDelegation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDelegationId = "";
                txtDelegation.setText("");
                selectedView = txtDelegation;

                if (aryDelegation.size() == 0) {
                    envelope_delegation = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("DELEGATION_LOV_ALL", envelope_delegation);
                } else {
                    displayDialog();
                }
            }
        });

        txtAdditionalTravelDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAdditionalTravelDetailsId = "";
                txtAdditionalTravelDetails.setText("");
                selectedView = txtAdditionalTravelDetails;
                if (aryAdditionalTravelDetails.size() == 0) {
                    envelope_AdditionalTravelDetails = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("ADDITIONAL_TRAVEL_DETAILS", envelope_AdditionalTravelDetails);
                } else {
                    displayDialog();
                }
            }
        });

        txtEmergencyLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEmergencyLeaveId = "";
                txtEmergencyLeave.setText("");
                selectedView = txtEmergencyLeave;
                if (aryEmergencyLeave.size() == 0) {
                    envelope_EmergencyLeave = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    callWebService("KFSH_YES_NO", envelope_EmergencyLeave);
                } else {
                    displayDialog();
                }
            }
        });

        // Changing any date or time clears the computed total. This forces a new Calculate before
        // Next is accepted.
        txtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTotalDaysOrTime.setText("");
                selectedView = txtStartDate;
                displayDatepicker(selectedView);
            }
        });

        txtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTotalDaysOrTime.setText("");
                selectedView = txtEndDate;
                displayDatepicker(selectedView);
            }
        });

        txtStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTotalDaysOrTime.setText("");
                selectedView = txtStartTime;
                displayTimepicker(selectedView);
            }
        });

        txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtTotalDaysOrTime.setText("");
                selectedView = txtEndTime;
                displayTimepicker(selectedView);
            }
        });

        // Hourly types need both dates and both times checked. Any other unit, including "" while
        // a D/H request is pending, checks dates only. The service is called only when the check
        // returns exactly "ok".
        txtCalculateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(selectedAbsenceTypeId)) {
                    Toast.makeText(getActivity(), "Select Absence Type", Toast.LENGTH_SHORT).show();
                } else {
                    if (dOrH.equals("H")) {
                        String msg = checkStartAndEnd_DateAndTime();
                        if (!msg.equals("ok")) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            callWebServiceForCalculateDays();
                        }
                    } else {
                        String msg = checkStartAndEnd_Date();
                        if (!msg.equals("ok")) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        } else {
                            callWebServiceForCalculateDays();
                        }
                    }
                }
            }
        });

        // The pre and post rest dates do not clear the total. The next calculation reply
        // overwrites them with the service's values.
        txtPreStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtPreStartDate;
                displayDatepicker(selectedView);
            }
        });

        txtPreEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtPreEndDate;
                displayDatepicker(selectedView);
            }
        });

        txtPostStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtPostStartDate;
                displayDatepicker(selectedView);
            }
        });

        txtPostEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = txtPostEndDate;
                displayDatepicker(selectedView);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Next checks only the dates, not the times. It treats a non-empty total as proof
                // that Calculate ran after the last date or time change, because every date or
                // time click clears that total.
                if(TextUtils.isEmpty(selectedAbsenceTypeId)) {
                    Toast.makeText(getActivity(), "Please select Absence Type", Toast.LENGTH_SHORT).show();
                } else {
                    String msg = checkStartAndEnd_Date();
                    if (!msg.equals("ok")) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(txtTotalDaysOrTime.getText().toString())) {
                        Toast.makeText(getActivity(), "Please press calculate days button", Toast.LENGTH_SHORT).show();
                    } else {
                        // These key names, including the spellings EndtDate and PreEndtDate, are
                        // the ones setSelectedValue reads back. Renaming a key on one side only
                        // breaks the restore.
                        editor = setPref.edit();
                        editor.putString("AbsenceTypeId", selectedAbsenceTypeId);
                        editor.putString("AbsenceTypeMeaning", txtAbsenceType.getText().toString());
                        editor.putString("StartDate", txtStartDate.getText().toString());
                        editor.putString("EndtDate", txtEndDate.getText().toString());
                        editor.putString("StartTime", txtStartTime.getText().toString());
                        editor.putString("EndTime", txtEndTime.getText().toString());
                        editor.putString("TotalDuration", txtTotalDaysOrTime.getText().toString());
                        editor.putString("PreStartDate", txtPreStartDate.getText().toString());
                        editor.putString("PreEndtDate", txtPreEndDate.getText().toString());
                        editor.putString("PostStartDate", txtPostStartDate.getText().toString());
                        editor.putString("PostEndDate", txtPostEndDate.getText().toString());
                        editor.putString("ReasonForRestDayChangeId", selectedReasonForRestDayChangeId);
                        editor.putString("ReasonForRestDayChangeMeaning", txtReasonForRestDayChange.getText().toString());
                        editor.putString("SingleExitReEntryId", selectedSingleExitReEntryId);
                        editor.putString("SingleExitReEntryMeaning", txtSingleExitReEntry.getText().toString());
                        editor.putString("MultiExitReEntryId", selectedMultiExitReEntryId);
                        editor.putString("MultiExitReEntryMeaning", txtMultiExitReEntry.getText().toString());
                        editor.putString("DelegationMeaningId", selectedDelegationId);
                        editor.putString("DelegationMeaning", txtDelegation.getText().toString());
                        editor.putString("AdditionTravelDetailsMeaning_Id", selectedAdditionalTravelDetailsId);
                        editor.putString("AdditionTravelDetailsMeaning", txtAdditionalTravelDetails.getText().toString());
                        editor.putString("EmergencyLeaveMeaning_Id", selectedEmergencyLeaveId);
                        editor.putString("EmergencyLeaveMeaning", txtEmergencyLeave.getText().toString());

                        editor.commit();

                        // Marks step one as done and step two as current on the activity's static
                        // step indicators. Those views must already exist when Next is pressed.
                        LeaveRequestMainActivity.tv1.setBackgroundResource(R.drawable.darkblue_circle);
                        LeaveRequestMainActivity.tv2.setBackgroundResource(R.drawable.green_circle);

                        // Reuses a FragmentB already registered under "frag2" and creates one
                        // otherwise. The transaction adds it on top of this fragment, which stays
                        // in place, and records it on the back stack so Back returns here.
                        Fragment fragmentB = fragmentManager.findFragmentByTag("frag2");
                        if(fragmentB==null) {
                            fragmentB = new FragmentB();
                        }
                        // Launch Fragment Two
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.add(R.id.frameLayout, fragmentB, "frag2");
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Pops the top back stack entry of the fragment manager that holds this fragment, for example
     * the FragmentB added by Next.
     */
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    /**
     * Opens the date picker seeded with the field's current date, or with today's date when the
     * field is empty. The chosen date comes back through lblStartDateLisner, which writes to
     * selectedView, so callers set selectedView first.
     */
    public void displayDatepicker(TextView textView) {

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle arg = new Bundle();

        if (textView.getText().toString().equals("")) {
            Calendar calendar;
            calendar = Calendar.getInstance(Locale.ENGLISH);
            dYear = calendar.get(Calendar.YEAR);
            dMonth = calendar.get(Calendar.MONTH);
            dDay = calendar.get(Calendar.DAY_OF_MONTH);

            arg.putInt("year", dYear);
            arg.putInt("month", dMonth);
            arg.putInt("day", dDay);

            datePickerFragment.setArguments(arg);
            datePickerFragment.setCallBack(lblStartDateLisner);
            datePickerFragment.show(getActivity().getSupportFragmentManager(), "Date Picker");
        } else {

            // Parses the displayed day-monthName-year text. For example, "7-" + aryMonth[2] +
            // "-2024" splits into day 7, month index 2 and year 2024. A month name missing from
            // aryMonth gives index -1, and text in any other shape throws from parseInt or the
            // array index.
            String[] aryDate = textView.getText().toString().split("-");
            int monthNumber = Arrays.asList(aryMonth).indexOf(aryDate[1]);

            dYear = Integer.parseInt(aryDate[2]);
            dMonth = monthNumber;
            dDay = Integer.parseInt(aryDate[0]);
            arg.putInt("year", Integer.parseInt(aryDate[2]));
            arg.putInt("month", monthNumber);
            arg.putInt("day", Integer.parseInt(aryDate[0]));

            datePickerFragment.setArguments(arg);
            datePickerFragment.show(getActivity().getSupportFragmentManager(), "Date Picker");
            datePickerFragment.setCallBack(lblStartDateLisner);
        }
    }

    /**
     * Opens the time picker seeded from the field's HH:mm text, or from Calendar.HOUR and MINUTE
     * of the current time when the field is empty. Both branches also copy the seed into sartHour
     * and startMinute.
     */
    public void displayTimepicker(TextView textView) {

        TimePickerFragment timePickerFragment = new TimePickerFragment();
        Bundle arg = new Bundle();
        if (textView.getText().toString().equals("")) {
            Calendar c = Calendar.getInstance();
            Calendar calendar;

            calendar = Calendar.getInstance();
            sartHour = calendar.get(Calendar.HOUR);
            startMinute = calendar.get(Calendar.MINUTE);

            arg.putInt("hour", sartHour);
            arg.putInt("minute", startMinute);

            timePickerFragment.setArguments(arg);
            timePickerFragment.setCallBack(timeListener);
            timePickerFragment.show(getActivity().getSupportFragmentManager(), "Time Picker");

        } else {

            // For "09:05" the split gives hour 9 and minute 5; leading zeros are dropped by
            // parseInt.
            String[] aryTime = textView.getText().toString().split(":");
            sartHour = Integer.parseInt(aryTime[0]);
            startMinute = Integer.parseInt(aryTime[1]);
            arg.putInt("hour", Integer.parseInt(aryTime[0]));
            arg.putInt("minute", Integer.parseInt(aryTime[1]));

            timePickerFragment.setArguments(arg);
            timePickerFragment.show(getActivity().getSupportFragmentManager(), "Time Picker");
            timePickerFragment.setCallBack(timeListener);
        }
    }

    /**
     * One listener serves every date field. It formats the chosen date as day-monthName-year with
     * an unpadded day: day 3, month index 0, year 2024 gives "3-" + aryMonth[0] + "-2024". It
     * writes the text to whichever view selectedView names.
     */
    private DatePickerDialog.OnDateSetListener lblStartDateLisner = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            dDay = dayOfMonth;
            dMonth = monthOfYear;
            dYear = year;

            String strDate = String.valueOf(dayOfMonth) + "-" + aryMonth[monthOfYear] + "-" + String.valueOf(year);
            selectedView.setText(strDate);
        }
    };

    /**
     * Serves both time fields. It pads hour and minute to two digits, so 9 and 5 become "09:05"
     * while 14 and 30 stay "14:30". Only the start pair is updated, whichever field was tapped.
     */
    private TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            sartHour = hourOfDay;
            startMinute = minute;

            String strHour = hourOfDay <= 9 ? "0" + String.valueOf(hourOfDay) : String.valueOf(hourOfDay);
            String strTime = minute <= 9 ? strHour + ":" + "0" + String.valueOf(minute) : strHour + ":" + String.valueOf(minute);
            selectedView.setText(strTime);
        }
    };

    /**
     * Returns "ok" or the first message that applies: start missing, end missing, then start later
     * than end. The emptiness checks come first because the comparison needs both texts. Dates are
     * parsed from the displayed text with the Date(String) constructor; if parsing throws, the
     * stack trace is printed and the method still returns "ok".
     */
    public String checkStartAndEnd_Date() {
        String msg = "ok";

        try {

            if (TextUtils.isEmpty(txtStartDate.getText().toString())) {
                msg = "Please start date.";
                return msg;
            }

            if (TextUtils.isEmpty(txtEndDate.getText().toString())) {
                msg = "Please end date.";
                return msg;
            }

            Date dtFromDate = new Date(txtStartDate.getText().toString());
            Date dtToDate = new Date(txtEndDate.getText().toString());

            // Equal dates pass; only a start strictly later than the end is rejected.
            if (dtFromDate.compareTo(dtToDate) > 0) {
                msg = "End Date must be before Start Date.";
                return msg;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Runs the same date checks as checkStartAndEnd_Date, then requires both times and a strictly
     * positive gap between the combined start and end instants. As a side effect it overwrites the
     * shared date and time fields with the values parsed here, and on failure it clears the end
     * time.
     */
    public String checkStartAndEnd_DateAndTime() {

        String msg = "ok";

        try {

            if (TextUtils.isEmpty(txtStartDate.getText().toString())) {
                msg = "Please start date.";
                return msg;
            }

            if (TextUtils.isEmpty(txtEndDate.getText().toString())) {
                msg = "Please end date.";
                return msg;
            }

            Date dtFromDate = new Date(txtStartDate.getText().toString());
            Date dtToDate = new Date(txtEndDate.getText().toString());

            if (dtFromDate.compareTo(dtToDate) > 0) {
                msg = "End Date must be before Start Date";
                return msg;
            }

            if (TextUtils.isEmpty(txtStartTime.getText().toString())) {
                msg = "Please start time.";
                return msg;
            }

            if (TextUtils.isEmpty(txtEndTime.getText().toString())) {
                msg = "Please end time.";
                return msg;
            }

            // Month names are turned back into zero-based indexes through aryMonth, the reverse of
            // what lblStartDateLisner does.
            String[] aryStartDate = txtStartDate.getText().toString().split("-");
            int sMonthNumber = Arrays.asList(aryMonth).indexOf(aryStartDate[1]);

            dYear = Integer.parseInt(aryStartDate[2]);
            dMonth = sMonthNumber;
            dDay = Integer.parseInt(aryStartDate[0]);

            String[] aryEndDate = txtEndDate.getText().toString().split("-");
            int eMonthNumber = Arrays.asList(aryMonth).indexOf(aryEndDate[1]);

            eYear = Integer.parseInt(aryEndDate[2]);
            eMonth = eMonthNumber;
            eDay = Integer.parseInt(aryEndDate[0]);

            String[] arySartTime = txtStartTime.getText().toString().split(":");
            sartHour = Integer.parseInt(arySartTime[0]);
            startMinute = Integer.parseInt(arySartTime[1]);

            String[] aryEndTime = txtEndTime.getText().toString().split(":");
            endHour = Integer.parseInt(aryEndTime[0]);
            endMinute = Integer.parseInt(aryEndTime[1]);

            // month indexes are zero-based, the pattern expects 1-12
            String dateStart = dDay + "-" + (dMonth + 1) + "-" + dYear + " " + sartHour + ":" + startMinute;
            String dateEnd = eDay + "-" + (eMonth + 1) + "-" + eYear + " " + endHour + ":" + endMinute;

            // The lenient parse accepts the unpadded numbers built above. Start "7-" + aryMonth[2]
            // + "-2024" at "09:05" becomes "7-3-2024 9:5", which parses to 7 March 2024 09:05 in
            // English month numbering.
            DateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);

            Date d1 = null;
            Date d2 = null;

            d1 = format.parse(dateStart);
            d2 = format.parse(dateEnd);

            long diff = d2.getTime() - d1.getTime();

            // A gap of zero or less clears the end time, so the user must pick it again. Same date
            // with 10:00 to 10:00 gives a difference of 0 and is rejected; 10:00 to 10:01 gives
            // 60000 ms and passes.
            if (diff <= 0) {
                txtEndTime.setText("");
                msg = "EndTime must be after Starttime";
                return msg;
            }

        } catch (Exception e) {
            // Any parse or split failure is printed, and the method still returns "ok".
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Requests one named list of values. The map carries the user name, language, platform and
     * device along with the list name, and the three in_extra values are sent empty.
     * CallWebService runs the call asynchronously and reports back through asyncResponse. A null
     * response leaves the cached list empty and opens no dialog, so the next click fetches again.
     */
    public void callWebService(String methodName, SoapSerializationEnvelope envelope) {
        final String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/LovList";
        final String METHOD_NAME = "LovListREQ";
        String URL = "https://erp-mobile.example" + Constants.LOV_URL;

        HashMap<String, String> map = new HashMap();
        map.put("username", setPref.getString("USERNAME", ""));
        map.put("language", Utility.getLanguage(getActivity()));
        map.put("os", "ANDROID");
        map.put("device", Utility.getDeviceName());
        map.put("absence_lov_name", methodName);
        map.put("in_extra1", "");
        map.put("in_extra2", "");
        map.put("in_extra3", "");

        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        CallWebService webServiceCall = new CallWebService("GET_LOV", getActivity(), progressDialog, getString(R.string.please_wait), true, SOAP_ACTION, METHOD_NAME, URL, envelope, map, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {

                if (response != null) {

                    // The reply is routed by the value of selectedView when it arrives and parsed
                    // from that field's envelope. Each branch replaces its cached list and then
                    // opens the picker.
                    if (selectedView == txtAbsenceType) {
                        aryAbsenceType = parsingUtility.parsingForLov("LOV", envelope_lov);
                        displayDialog();
                    } else if (selectedView == txtAbsenceTypeSecond) {
                        aryAbsenceType = parsingUtility.parsingForLov("LOV", envelope_lov);
                        displayDialog();
                    } else if (selectedView == txtReasonForRestDayChange) {
                        aryReasonForRestDayChange = parsingUtility.parsingForLov("LOV", envelope_reason_for_rest_Day_cahnge);
                        displayDialog();
                    } else if (selectedView == txtSingleExitReEntry) {
                        arySingleExitReEntry = parsingUtility.parsingForLov("LOV", envelope_single_exit_reentry);
                        displayDialog();
                    } else if (selectedView == txtMultiExitReEntry) {
                        aryMultiExitReEntry = parsingUtility.parsingForLov("LOV", envelope_multi_exit_reentry);
                        displayDialog();
                    } else if (selectedView == txtDelegation) {
                        aryDelegation = parsingUtility.parsingForLov("LOV", envelope_delegation);
                        displayDialog();
                    } else if (selectedView == txtAdditionalTravelDetails) {
                        aryAdditionalTravelDetails = parsingUtility.parsingForLov("LOV", envelope_AdditionalTravelDetails);
                        displayDialog();
                    } else if (selectedView == txtEmergencyLeave) {
                        aryEmergencyLeave = parsingUtility.parsingForLov("LOV", envelope_EmergencyLeave);
                        displayDialog();
                    }
                }
            }
        });

        webServiceCall.execute();
    }

    /**
     * Builds and shows a searchable picker for the field in selectedView. The header and hint
     * follow the language, the adapter wraps that field's cached list, typing filters by meaning,
     * and a tap writes the meaning and the id back to the field.
     */
    public void displayDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout;
        if(Utility.getLanguage(getActivity()).equals("US")) {
            layout = inflater.inflate(R.layout.custom_dialog, null);
        } else {
            layout = inflater.inflate(R.layout.custom_dialog_ar, null);
        }

        lblDialogHeader = (TextView) layout.findViewById(R.id.lblDialogHeader);

        EditText editText = (EditText) layout.findViewById(R.id.txtSearch);

        lblDialogHeader.setTextSize(20);

        lstCustomDialogGeneral = (ListView) layout.findViewById(R.id.lstSpeciality);

        if (selectedView == txtAbsenceType) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.select_absence_type);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.select_absence_type_ar);
            }
            // The layout id given to the adapter does not shape the rows; getView inflates its own
            // row layout.
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryAbsenceType);
        } else if (selectedView == txtReasonForRestDayChange) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.SelectReasonForRestDayChange);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.SelectReasonForRestDayChange_ar);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryReasonForRestDayChange);
        } else if (selectedView == txtSingleExitReEntry) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.SelectSingleExitReEntry);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.SelectSingleExitReEntry_ar);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, arySingleExitReEntry);
        } else if (selectedView == txtMultiExitReEntry) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.SelectMultiExitReEntry);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.SelectMultiExitReEntry_ar);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryMultiExitReEntry);
        } else if (selectedView == txtDelegation) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.delegation);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.delegation_ar);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryDelegation);
        } else if (selectedView == txtAdditionalTravelDetails) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.additionalTravelDetails_lable);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.additionalTravelDetails_ar_lable);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryAdditionalTravelDetails);
        } else if (selectedView == txtEmergencyLeave) {
            if(Utility.getLanguage(getActivity()).equals("US")) {
                editText.setHint(R.string.TypeToSearch);
                lblDialogHeader.setText(R.string.emergencyLeave);
            } else {
                editText.setHint(R.string.TypeToSearch_ar);
                lblDialogHeader.setText(R.string.emergencyLeave_ar);
            }
            customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryEmergencyLeave);
        }

        lstCustomDialogGeneral.setAdapter(customBaseAdapterProject);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change reruns the filter over the full original list, so deleting
                // characters widens the results again.
                customBaseAdapterProject.getFilter().filter(s.toString());
            }
        });

        builder.setView(layout);
        // show() creates and displays the dialog. alert keeps it so the item click can dismiss it.
        alert = builder.show();

        // Positions refer to the filtered list on screen, so values are read from filteredData and
        // not from the cached list. After a search, position 0 is the first match, not the first
        // list item.
        lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                alert.dismiss();
                Utility.hideKeyboard(getActivity());

                // Choosing an absence type adjusts which rows and labels are visible. For a
                // non-empty id it then asks the service whether the type is counted in days or
                // hours.
                if (selectedView == txtAbsenceType) {
                    txtAbsenceType.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedAbsenceTypeId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                    showHideRenderFileds();
                    if(!TextUtils.isEmpty(selectedAbsenceTypeId)) {
                        callWebServiceForDorH();
                    }
                } else if (selectedView == txtReasonForRestDayChange) {
                    txtReasonForRestDayChange.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedReasonForRestDayChangeId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                } else if (selectedView == txtSingleExitReEntry) {
                    txtSingleExitReEntry.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedSingleExitReEntryId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                } else if (selectedView == txtMultiExitReEntry) {
                    txtMultiExitReEntry.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedMultiExitReEntryId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                } else if (selectedView == txtDelegation) {
                    txtDelegation.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedDelegationId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                } else if (selectedView == txtAdditionalTravelDetails) {
                    txtAdditionalTravelDetails.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedAdditionalTravelDetailsId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                } else if (selectedView == txtEmergencyLeave) {
                    txtEmergencyLeave.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                    selectedEmergencyLeaveId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                }
            }
        });
    }

    /**
     * An ArrayAdapter whose count, rows and filter all work on its own filteredData field.
     * filteredData and originalData start as the same list. Filtering replaces only filteredData
     * with a new list, so the cached list passed in is not reordered or shortened by a search.
     */
    class CustomBaseAdapter extends ArrayAdapter<LovBean> {

        public ArrayList<LovBean> filteredData;
        private ArrayList<LovBean> originalData;

        //constructor initializing the values
        public CustomBaseAdapter(Context context, int resource, ArrayList<LovBean> filteredData) {
            super(context, resource, filteredData);
            this.filteredData = filteredData;
            this.originalData = filteredData;
        }

        @Override
        public int getCount() {
            // Follows the current filtered list rather than the list handed to the superclass.
            return filteredData.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions in the current filtered list and change whenever the filter
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view;
            if (Utility.getLanguage(getActivity()).equals("US")) {
                view = inflater.inflate(R.layout.cust_popup, null);
            } else {
                view = inflater.inflate(R.layout.cust_popup_ar, null);
            }

            TextView txtMeaning = (TextView) view.findViewById(R.id.lblAbsenceType);

            txtMeaning.setText(filteredData.get(position).getLookupMeaning());

            return view;
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        private ItemFilter mFilter = new ItemFilter();

        /**
         * Matches a case-insensitive substring of the meaning. An empty constraint matches every
         * item, because every string contains "". For example, "ann" keeps a meaning of "Annual
         * Leave", since its lowercase form contains "ann".
         */
        private class ItemFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String filterString = constraint.toString().toLowerCase();

                FilterResults results = new FilterResults();

                final ArrayList<LovBean> list = originalData;

                int count = list.size();
                final ArrayList<LovBean> nlist = new ArrayList<LovBean>();

                for (int i = 0; i < count; i++) {

                    // The results are new copies with a null or empty value or meaning stored as
                    // "". seq is copied as it is.
                    LovBean lovBeanItem = new LovBean();
                    lovBeanItem.setSeq(list.get(i).getSeq());
                    lovBeanItem.setLookupValue(TextUtils.isEmpty(list.get(i).getLookupValue()) ? "" : list.get(i).getLookupValue());
                    lovBeanItem.setLookupMeaning(TextUtils.isEmpty(list.get(i).getLookupMeaning()) ? "" : list.get(i).getLookupMeaning());

                    // The match is tested on the source item's meaning, not on the copy made
                    // above.
                    String strChkValue = list.get(i).getLookupMeaning().toLowerCase();
                    if (strChkValue.contains(filterString)) {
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

                // Runs on the UI thread. Replacing the list and notifying redraws the rows with
                // the matches only.
                filteredData = (ArrayList<LovBean>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    /**
     * A DialogFragment form of the same picker for the absence type, rest day reason, exit
     * re-entry and delegation lists. Its own customBaseAdapterProject field shadows the outer one,
     * so its filter and clicks use the adapter built here. Item clicks close it through
     * dismissDialog, which looks it up by the tag "LOV", so it must be shown under that tag.
     */
    @SuppressLint("ValidFragment")
    public class DialogFragment extends android.support.v4.app.DialogFragment {
        CustomBaseAdapter customBaseAdapterProject = null;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout;
            if(Utility.getLanguage(getActivity()).equals("US")) {
                layout = inflater.inflate(R.layout.custom_dialog, null);
            } else {
                layout = inflater.inflate(R.layout.custom_dialog_ar, null);
            }

            lblDialogHeader = (TextView) layout.findViewById(R.id.lblDialogHeader);
            EditText editText = (EditText) layout.findViewById(R.id.txtSearch);

            if (selectedView == txtAbsenceType) {
                if(Utility.getLanguage(getActivity()).equals("US")) {
                    editText.setHint(R.string.TypeToSearch);
                    lblDialogHeader.setText(R.string.select_absence_type);
                } else {
                    editText.setHint(R.string.TypeToSearch_ar);
                    lblDialogHeader.setText(R.string.select_absence_type_ar);
                }

                customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryAbsenceType);

            } else if (selectedView == txtReasonForRestDayChange) {

                if(Utility.getLanguage(getActivity()).equals("US")) {
                    editText.setHint(R.string.TypeToSearch);
                    lblDialogHeader.setText(R.string.SelectReasonForRestDayChange);
                } else {
                    editText.setHint(R.string.TypeToSearch_ar);
                    lblDialogHeader.setText(R.string.SelectReasonForRestDayChange_ar);
                }

                customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryReasonForRestDayChange);

            } else if (selectedView == txtSingleExitReEntry) {

                if(Utility.getLanguage(getActivity()).equals("US")) {
                    editText.setHint(R.string.TypeToSearch);
                    lblDialogHeader.setText(R.string.SelectSingleExitReEntry);
                } else {
                    editText.setHint(R.string.TypeToSearch_ar);
                    lblDialogHeader.setText(R.string.SelectSingleExitReEntry_ar);
                }

                customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, arySingleExitReEntry);

            } else if (selectedView == txtMultiExitReEntry) {

                if(Utility.getLanguage(getActivity()).equals("US")) {
                    editText.setHint(R.string.TypeToSearch);
                    lblDialogHeader.setText(R.string.SelectMultiExitReEntry);
                } else {
                    editText.setHint(R.string.TypeToSearch_ar);
                    lblDialogHeader.setText(R.string.SelectMultiExitReEntry_ar);
                }

                customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryMultiExitReEntry);

            } else if (selectedView == txtDelegation) {

                if(Utility.getLanguage(getActivity()).equals("US")) {
                    editText.setHint(R.string.TypeToSearch);
                    lblDialogHeader.setText(R.string.delegation);
                } else {
                    editText.setHint(R.string.TypeToSearch_ar);
                    lblDialogHeader.setText(R.string.delegation_ar);
                }

                customBaseAdapterProject = new CustomBaseAdapter(getActivity(), R.layout.custom_dialog, aryDelegation);

            }

            lblDialogHeader.setTextSize(20);
            // lstCustomDialogGeneral and lblDialogHeader are the outer fragment's fields, so this
            // dialog and displayDialog overwrite each other's references.
            lstCustomDialogGeneral = (ListView) layout.findViewById(R.id.lstSpeciality);
            lstCustomDialogGeneral.setAdapter(customBaseAdapterProject);

            editText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    customBaseAdapterProject.getFilter().filter(s.toString());
                }
            });

            builder.setView(layout);

            lstCustomDialogGeneral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    dismissDialog();
                    Utility.hideKeyboard(getActivity());

                    if (selectedView == txtAbsenceType) {
                        txtAbsenceType.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                        selectedAbsenceTypeId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                        showHideRenderFileds();

                        if(!TextUtils.isEmpty(selectedAbsenceTypeId)) {
                            callWebServiceForDorH();
                        }
                    } else if (selectedView == txtReasonForRestDayChange) {
                        txtReasonForRestDayChange.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                        selectedReasonForRestDayChangeId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                    } else if (selectedView == txtSingleExitReEntry) {
                        txtSingleExitReEntry.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                        selectedSingleExitReEntryId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                    } else if (selectedView == txtMultiExitReEntry) {
                        txtMultiExitReEntry.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                        selectedMultiExitReEntryId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                    } else if (selectedView == txtDelegation) {
                        txtDelegation.setText(customBaseAdapterProject.filteredData.get(position).getLookupMeaning());
                        selectedDelegationId = customBaseAdapterProject.filteredData.get(position).getLookupValue();
                    }
                }
            });

            // Returns the dialog without showing it; the DialogFragment shows and dismisses it.
            return builder.create();
        }
    }

    /**
     * Asks the service whether the selected absence type is counted in days or hours and applies
     * the answer. "H" shows the time row and relabels the total as hours, and "D" hides the time
     * row. The unit is stored under D_OR_H so setSelectedValue can show the time row again later.
     * For id "88", a default value request follows, sent only after this reply.
     */
    public void callWebServiceForDorH() {
        final String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/GetDateOrHour";
        final String METHOD_NAME = "GetDateOrHourREQ";
        String URL = "https://erp-mobile.example" + Constants.D_OR_H_URL;

        HashMap<String, String> map = new HashMap();
        map.put("username", setPref.getString("USERNAME", ""));
        map.put("language", Utility.getLanguage(getActivity()));
        map.put("os", "ANDROID");
        map.put("device", Utility.getDeviceName());
        map.put("absence_type_id", selectedAbsenceTypeId);
        map.put("in_extra1", "");
        map.put("in_extra2", "");
        map.put("in_extra3", "");

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        envelope_d_or_h = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        CallWebService webServiceCall = new CallWebService("GET_D_OR_H", getActivity(), progressDialog, getString(R.string.please_wait), true, SOAP_ACTION, METHOD_NAME, URL, envelope_d_or_h, map, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {

                if (response != null) {
                    try {
                        // A value other than "H" or "D" changes no visibility but is still stored.
                        // If parsing throws, the catch leaves dOrH at "" and nothing is stored.
                        dOrH = Utility.parseAtribute(response, "day_or_hour");
                        if (dOrH.equals("H")) {
                            linearLayoutTime.setVisibility(View.VISIBLE);
                            lblTotalDays.setText("Total Hours");
                        } else if (dOrH.equals("D")) {
                            linearLayoutTime.setVisibility(View.GONE);
                        }

                        editor = setPref.edit();
                        editor.putString("D_OR_H", dOrH);
                        editor.commit();

                        if (selectedAbsenceTypeId.equals("88")) {
                            callWebServiceForDefaultValue("VISA_SPONSERED_BY_KFSH_UNPAID_LEAVE", "", "", "", "", setPref.getString("USERNAME", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webServiceCall.execute();
    }

    /**
     * Closes the picker shown under the tag "LOV", if one is present; otherwise it does nothing.
     */
    public void dismissDialog() {

        FragmentManager fm = getActivity().getSupportFragmentManager();
        android.support.v4.app.DialogFragment frag = (android.support.v4.app.DialogFragment) fm.findFragmentByTag("LOV");

        if (frag != null) {
            frag.dismiss();
        }
    }

    /**
     * Sends the absence type with the four date and time texts exactly as shown, in the
     * day-monthName-year and HH:mm forms the pickers produce. For day types the time texts may be
     * empty strings.
     */
    public void callWebServiceForCalculateDays() {
        final String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/LeaveCalculateDays";
        final String METHOD_NAME = "LeaveCalculateDaysREQ";
        String URL = "https://erp-mobile.example" + Constants.CALCULATE_DAYS_URI;

        HashMap<String, String> map = new HashMap();
        map.put("username", setPref.getString("USERNAME", ""));
        map.put("language", Utility.getLanguage(getActivity()));
        map.put("os", "ANDROID");
        map.put("device", Utility.getDeviceName());

        map.put("p_absence_type_id", selectedAbsenceTypeId);
        map.put("date_start", txtStartDate.getText().toString());
        map.put("date_end", txtEndDate.getText().toString());
        map.put("time_start", txtStartTime.getText().toString());
        map.put("time_end", txtEndTime.getText().toString());
        map.put("in_extra1", "");
        map.put("in_extra2", "");
        map.put("in_extra3", "");

        envelope_duration = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        CallWebService webServiceCall = new CallWebService("GET_DURATION", getActivity(), progressDialog, getString(R.string.please_wait), false, SOAP_ACTION, METHOD_NAME, URL, envelope_duration, map, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {

                // Sets the total that Next requires and fills the pre and post rest dates from
                // out_extra1 to out_extra4, overwriting any dates the user picked. A null response
                // leaves the total empty, so Next keeps asking for a calculation.
                if (response != null) {

                    try {
                        // Both branches set the same total text; they differ only in whether the
                        // time row stays visible.
                        if (dOrH.equals("H")) {
                            linearLayoutTime.setVisibility(View.VISIBLE);
                            txtTotalDaysOrTime.setText(Utility.parseAtribute(response, "absence_duration"));
                        } else {
                            linearLayoutTime.setVisibility(View.GONE);
                            txtTotalDaysOrTime.setText(Utility.parseAtribute(response, "absence_duration"));
                        }

                        txtPreStartDate.setText(Utility.parseAtribute(response, "out_extra1"));
                        txtPreEndDate.setText(Utility.parseAtribute(response, "out_extra2"));
                        txtPostStartDate.setText(Utility.parseAtribute(response, "out_extra3"));
                        txtPostEndDate.setText(Utility.parseAtribute(response, "out_extra4"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webServiceCall.execute();
    }

    /**
     * Ids in the first group (21 of them) show both rest rows, and ids in the second group (3)
     * hide them. Every listed id makes the four labels visible. Any other id, including "", leaves
     * every visibility as it was.
     */
    public void showHideRenderFileds() {

        // Absence types that show the pre/post rest day fields
        if (selectedAbsenceTypeId.equals("62") || selectedAbsenceTypeId.equals("64") || selectedAbsenceTypeId.equals("67") ||
                selectedAbsenceTypeId.equals("63") || selectedAbsenceTypeId.equals("65") || selectedAbsenceTypeId.equals("70") ||
                selectedAbsenceTypeId.equals("71") || selectedAbsenceTypeId.equals("72") || selectedAbsenceTypeId.equals("74") ||
                selectedAbsenceTypeId.equals("75") || selectedAbsenceTypeId.equals("76") || selectedAbsenceTypeId.equals("77") ||
                selectedAbsenceTypeId.equals("80") || selectedAbsenceTypeId.equals("81") || selectedAbsenceTypeId.equals("83") ||
                selectedAbsenceTypeId.equals("85") || selectedAbsenceTypeId.equals("86") || selectedAbsenceTypeId.equals("87") ||
                selectedAbsenceTypeId.equals("1062") || selectedAbsenceTypeId.equals("2062") || selectedAbsenceTypeId.equals("88")) {
            linearLayoutPreRest.setVisibility(View.VISIBLE);
            linearLayoutPostRest.setVisibility(View.VISIBLE);

            lblReasonForRestDayChange.setVisibility(View.VISIBLE);
            lblSingleExitReEntry.setVisibility(View.VISIBLE);
            lblMultiExitReEntry.setVisibility(View.VISIBLE);
            lblDelegation.setVisibility(View.VISIBLE);
        } else if (selectedAbsenceTypeId.equals("66") || selectedAbsenceTypeId.equals("3062") || selectedAbsenceTypeId.equals("4062")) {
            linearLayoutPreRest.setVisibility(View.GONE);
            linearLayoutPostRest.setVisibility(View.GONE);

            lblReasonForRestDayChange.setVisibility(View.VISIBLE);
            lblSingleExitReEntry.setVisibility(View.VISIBLE);
            lblMultiExitReEntry.setVisibility(View.VISIBLE);
            lblDelegation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refills the form from the preferences written by Next. Only non-empty saved values replace a
     * field's text, so layout defaults stay otherwise. The absence type id is the only id read
     * back here; the other ids keep their initial values. A saved "H" unit shows the time row and
     * the hours label.
     */
    public void setSelectedValue() {

        Utility.getVaueFromPrefForTextView("AbsenceTypeMeaning", setPref, txtAbsenceType);
        selectedAbsenceTypeId = Utility.getVaueFromPrefForString("AbsenceTypeId", setPref);

        if (!TextUtils.isEmpty(setPref.getString("StartDate", "")))
            this.txtStartDate.setText(setPref.getString("StartDate", ""));
        if (!TextUtils.isEmpty(setPref.getString("EndtDate", "")))
            this.txtEndDate.setText(setPref.getString("EndtDate", ""));

        if (setPref.getString("D_OR_H", "").equals("H")) {
            linearLayoutTime.setVisibility(View.VISIBLE);
            lblTotalDays.setText("Total Hours");
        }

        if (!TextUtils.isEmpty(setPref.getString("StartTime", "")))
            this.txtStartTime.setText(setPref.getString("StartTime", ""));
        if (!TextUtils.isEmpty(setPref.getString("EndTime", "")))
            this.txtEndTime.setText(setPref.getString("EndTime", ""));
        if (!TextUtils.isEmpty(setPref.getString("TotalDuration", "")))
            this.txtTotalDaysOrTime.setText(setPref.getString("TotalDuration", ""));
        if (!TextUtils.isEmpty(setPref.getString("PreStartDate", "")))
            this.txtPreStartDate.setText(setPref.getString("PreStartDate", ""));
        if (!TextUtils.isEmpty(setPref.getString("PreEndtDate", "")))
            this.txtPreEndDate.setText(setPref.getString("PreEndtDate", ""));
        if (!TextUtils.isEmpty(setPref.getString("PostStartDate", "")))
            this.txtPostStartDate.setText(setPref.getString("PostStartDate", ""));
        if (!TextUtils.isEmpty(setPref.getString("PostEndDate", "")))
            this.txtPostEndDate.setText(setPref.getString("PostEndDate", ""));
        if (!TextUtils.isEmpty(setPref.getString("ReasonForRestDayChangeMeaning", "")))
            this.txtReasonForRestDayChange.setText(setPref.getString("ReasonForRestDayChangeMeaning", ""));
        if (!TextUtils.isEmpty(setPref.getString("SingleExitReEntryMeaning", "")))
            this.txtSingleExitReEntry.setText(setPref.getString("SingleExitReEntryMeaning", ""));
        if (!TextUtils.isEmpty(setPref.getString("MultiExitReEntryMeaning", "")))
            this.txtMultiExitReEntry.setText(setPref.getString("MultiExitReEntryMeaning", ""));
        if (!TextUtils.isEmpty(setPref.getString("DelegationMeaning", "")))
            this.txtDelegation.setText(setPref.getString("DelegationMeaning", ""));
        if (!TextUtils.isEmpty(setPref.getString("AdditionTravelDetailsMeaning", "")))
            this.txtAdditionalTravelDetails.setText(setPref.getString("AdditionTravelDetailsMeaning", ""));
        if (!TextUtils.isEmpty(setPref.getString("EmergencyLeaveMeaning", "")))
            this.txtEmergencyLeave.setText(setPref.getString("EmergencyLeaveMeaning", ""));
    }

    /**
     * Generic default value lookup. type names the value wanted, IN1 to IN5 are passed through
     * unchanged, and the reply's out1 is stored under a fixed preference key. The only caller
     * passes empty strings for IN1 to IN4 and the user name as IN5.
     */
    public void callWebServiceForDefaultValue(String type, String in1, String in2, String in3, String in4, String in5) {
        final String SOAP_ACTION = "http://xmlns.oracle.com/bpel/mobile/GetDefaultValue";
        final String METHOD_NAME = "GetDefaultValueREQ";
        String URL = "https://erp-mobile.example" + Constants.DEFAULT_VALUE_URI;

        HashMap<String, String> map = new HashMap();
        map.put("username", setPref.getString("USERNAME", ""));
        map.put("language", Utility.getLanguage(getActivity()));
        map.put("os", "ANDROID");
        map.put("device", Utility.getDeviceName());
        map.put("TYPE", type);
        map.put("IN1", in1);
        map.put("IN2", in2);
        map.put("IN3", in3);
        map.put("IN4", in4);
        map.put("IN5", in5);

        envelope_default_value = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        CallWebService webServiceCall = new CallWebService("GET_DEFAULT_VALUE", getActivity(), progressDialog, getString(R.string.please_wait), true, SOAP_ACTION, METHOD_NAME, URL, envelope_default_value, map, new CallWebService.OnAsyncRequestComplete() {
            @Override
            public void asyncResponse(SoapObject response) {

                // A null response writes nothing, so any earlier value under that key stays.
                if (response != null) {
                    try {
                        editor = setPref.edit();

                        editor.putString("VisaSponsoredByKFSHUnpaidUnauthorized", Utility.parseAtribute(response, "out1"));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webServiceCall.execute();
    }
}
