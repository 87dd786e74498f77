/*
 * Shows the leave dashboard: the ticket balance, the annual leave balance and the notification
 * count, read from the "KFSH_ERP_PREF" preferences, plus buttons that open the leave request,
 * notification, past leave and entitlement screens. Each time the screen becomes visible, onStart
 * reloads those figures and hides or shows the ticket balance by the stored country. It also runs
 * the database helper's createDataBase, blanks every draft leave form key and empties the shared
 * attachment list, so each new leave request starts from an empty form. The two leave buttons
 * store FROM_LEAVE before opening the same request screen. Back and the Up arrow both return to
 * MainActivity and close this screen.
 */
package elnovex.edu.sa.igmob.erp.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import elnovex.edu.sa.igmob.MainActivity;
import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.leaverequest.FragmentB;
import elnovex.edu.sa.igmob.erp.leaverequest.LeaveRequestMainActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.balance.LeaveBalanceActivity;
import elnovex.edu.sa.igmob.erp.notification.NotificationListActivity;
import elnovex.edu.sa.igmob.erp.notification.PastLeaveHistoryListActivity;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Views for the three dashboard figures; they are bound in onCreate and refilled from
     * preferences on every onStart.
     */
    private TextView temp, txtTickeBalance, txtAnnualLeaveBalance, txtNotificationCount;
    /**
     * Both ticket-balance containers are hidden or shown together in onStart, according to
     * COUNTRY_NAME.
     */
    private LinearLayout linearLayoutTickeBalance;
    private RelativeLayout relativeLayoutTickeBalance;

    /**
     * Preference file that this activity reads the figures from, writes FROM_LEAVE to and resets
     * the draft form keys in.
     */
    private SharedPreferences setPref;
    /**
     * A fresh editor replaces this one in each method that writes, so no pending edits carry over
     * from one call to the next.
     */
    private SharedPreferences.Editor editor;

    /**
     * Used only by moveDatabase, which onStart calls every time the screen becomes visible.
     */
    private DataBaseHelper dataBaseHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Shows the Up arrow; pressing it arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is the same file name that LanguageActivity stores LANGUAGE in.
        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);

        linearLayoutTickeBalance = (LinearLayout) findViewById(R.id.linearLayoutTickeBalance);
        relativeLayoutTickeBalance = (RelativeLayout) findViewById(R.id.relativeLayoutTickeBalance);
        txtTickeBalance = (TextView) findViewById(R.id.txtTickeBalance);
        txtAnnualLeaveBalance = (TextView) findViewById(R.id.txtAnnualLeaveBalance1);
        txtNotificationCount = (TextView) findViewById(R.id.txtNotificationCount);

        // Created here because onStart always runs after onCreate, so moveDatabase always finds a
        // helper.
        dataBaseHelper = new DataBaseHelper(this);
    }

    /**
     * Handler that takes the clicked View and does not use it. commit() writes FROM_LEAVE
     * synchronously before the request screen starts, so that screen reads "ANNUAL". The value
     * lasts only until this dashboard's next onStart, which blanks it.
     */
    public void AnnualLeaveRequest(View view) {
        editor  = setPref.edit();
        editor.putString("FROM_LEAVE", "ANNUAL");
        editor.commit();

        Intent intent = new Intent(this, LeaveRequestMainActivity.class);
        startActivity(intent);
    }

    /**
     * Follows the same path as AnnualLeaveRequest but stores "OTHER", so the shared request screen
     * can tell which leave button was pressed.
     */
    public void OtherLeaveRequest(View view) {
        editor  = setPref.edit();
        editor.putString("FROM_LEAVE", "OTHER");
        editor.commit();

        Intent intent = new Intent(this, LeaveRequestMainActivity.class);
        startActivity(intent);
    }

    /**
     * The count shown on the dashboard comes from the NOTIFICATION_COUNT preference, not from the
     * screen opened here.
     */
    public void NotificationList(View view) {
        Intent intent = new Intent(this, NotificationListActivity.class);
        startActivity(intent);
    }

    /**
     * These navigation handlers start their screens without calling finish. Back from those
     * screens returns here, and onStart runs again, reloading the figures and resetting the draft
     * form.
     */
    public void PastLeaveList(View view) {
        Intent intent = new Intent(this, PastLeaveHistoryListActivity.class);
        startActivity(intent);
    }

    public void EntitlementBalance(View view) {
        Intent intent = new Intent(this, LeaveBalanceActivity.class);
        startActivity(intent);
    }

    /**
     * Resets the draft leave request by writing an empty string to every form key, grouped by
     * leave section, and sets IS_HIDE to "FALSE". Keys are overwritten rather than removed, so a
     * later getString("StartDate", "x") returns "" and not "x". All the puts go into one editor
     * and reach storage in the single commit at the end. The balance, count, COUNTRY_NAME and
     * LANGUAGE keys are not touched.
     */
    public void clearRequirePref() {
        editor  = setPref.edit();

        // From Leave: Annual/Other Leave
        editor.putString("D_OR_H","");
        editor.putString("FROM_LEAVE","");
        // This is the only key that is not blanked; it gets the text "FALSE", not a boolean.
        editor.putString("IS_HIDE", "FALSE");

        // NotificationSubject
        editor.putString("NOTIFICATION_SUBJECT","");

        // 1.1 General Information
        editor.putString("AbsenceTypeId","");
        editor.putString("AbsenceTypeMeaning","");
        editor.putString("StartDate","");
        editor.putString("EndtDate","");
        editor.putString("StartTime","");
        editor.putString("EndTime","");
        editor.putString("TotalDuration","");
        editor.putString("PreStartDate","");
        editor.putString("PreEndtDate","");
        editor.putString("PostStartDate","");
        editor.putString("PostEndDate","");

        // 1.2 Change Rest Day
        editor.putString("ReasonForRestDayChangeId","");
        editor.putString("ReasonForRestDayChangeMeaning","");

        // 1.3 Single Entry/Exit Request
        editor.putString("SingleExitReEntryId","");
        editor.putString("SingleExitReEntryMeaning","");

        // 1.4 Multi Entry/Exit Request
        editor.putString("MultiExitReEntryId","");
        editor.putString("MultiExitReEntryMeaning","");

        // 1.5 Delegation/Signatory Request
        editor.putString("DelegationMeaningId","");
        editor.putString("DelegationMeaning","");

        // Leave Reson
        editor.putString("CommentsAll", "");

        // 2.1 Additional Travel Details
        editor.putString("AdditionTravelDetailsMeaning_Id","");
        editor.putString("AdditionTravelDetailsMeaning","");

        // 2.2 Emergency/Renewal Leave
        editor.putString("EmergencyLeaveMeaning_Id","");
        editor.putString("EmergencyLeaveMeaning","");

        // 2.3 Training
        editor.putString("TrainingStartDate","");
        editor.putString("TrainingEndtDate","");
        editor.putString("TrainingPogramName","");
        editor.putString("LocationOfTraining","");
        editor.putString("LocationOfTrainingId","");
        editor.putString("CommentsTraining","");

        // Relationship Details
        editor.putString("AccompanyType","");
        editor.putString("AccompanyTypeId","");
        editor.putString("RelationshipWithEmployee","");
        editor.putString("RelationshipWithEmployeeId","");
        editor.putString("RelativeName","");
        editor.putString("RelativeNationalId","");
        editor.putString("BusinessLeave","");
        editor.putString("BusinessLeaveId","");
        editor.putString("VisaRequestedBusiness","");
        editor.putString("VisaRequestedBusinessId","");
        editor.putString("TicketRequestedBusinessId","");
        editor.putString("TicketRequestedBusiness","");
        editor.putString("TravelStartDate","");
        editor.putString("TravelEndDate","");
        editor.putString("VisaSponsortedByKFSHBusiness","");
        editor.putString("VisaSponsortedByKFSHBusinessId","");
        editor.putString("TicketSponsortedByKFSHBusiness","");
        editor.putString("TicketSponsortedByKFSHBusinessId","");
        editor.putString("TravelDestination","");
        editor.putString("TravelDestinationId","");
        editor.putString("CoursesFees","");
        editor.putString("TicketCost","");
        editor.putString("PerDiemCost","");

        // Accompany Patient
        editor.putString("PatientAccompany","");
        editor.putString("PatientAccompanyId","");
        // Keys are matched by exact spelling, including the hyphen in Per-Diem and spellings such
        // as EndtDate. Changing a name here, but not where it is read, means that key is no longer
        // cleared.
        editor.putString("Per-Diem","");
        editor.putString("Per-DiemId","");
        editor.putString("PaidLeave","");
        editor.putString("PaidLeaveId","");
        editor.putString("ExaminationStartDate","");
        editor.putString("ExaminationEndDate","");
        editor.putString("ExaminationLocation","");
        editor.putString("ExaminationLocationId","");
        editor.putString("StudyProgramName","");

        // 3.2 Professional Leave
        editor.putString("TravelTypePro","");
        editor.putString("TravelTypeProId","");
        editor.putString("TravelRegionPro","");
        editor.putString("TravelRegionProId","");
        editor.putString("MeetingStartDatePro","");
        editor.putString("MeetingEndDatePro","");
        editor.putString("UrlForMeetingDetailPro","");
        editor.putString("PurposeOfTheLeavePro","");
        editor.putString("PurposeOfTheLeaveProId","");
        editor.putString("VisaRequestedPro","");
        editor.putString("VisaRequestedProId","");
        editor.putString("CommitedForContractPro","");
        editor.putString("CommitedForContractProId","");

        // 3.3 Maternity Leave
        editor.putString("MarriageDate","");
        editor.putString("ExpectedDeliveryDate","");
        editor.putString("MaternityLeaveTypeMaternityLeave","");
        editor.putString("MaternityLeaveTypeMaternityLeaveId","");
        editor.putString("DependentNameaternityLeave","");
        editor.putString("DependentNameaternityLeaveId","");
        editor.putString("MaternityBirthDateaternityLeave","");
        editor.putString("BirthDateOfChild","");

        // 3.4 Study Leave
        editor.putString("StudyStartDate","");
        editor.putString("StudyEndDate","");
        editor.putString("StudyLocation","");
        editor.putString("StudyLocationId","");
        editor.putString("ProgramName","");
        editor.putString("CommentsStudy","");

        // 3.5 Compassionate Leave
        editor.putString("TravelRequireCompassionate","");
        editor.putString("TravelRequireCompassionateId","");
        editor.putString("VisaTypeCompassionate","");
        editor.putString("VisaTypeCompassionateId","");
        editor.putString("TicketSponsoredByKFSHCompassionate","");
        editor.putString("TicketSponsoredByKFSHCompassionateId","");
        editor.putString("TicketRequireCompassionate","");
        editor.putString("TicketRequireCompassionateId","");
        editor.putString("DegreeOfRelationshipCompassionate","");
        editor.putString("DegreeOfRelationshipCompassionateId","");
        editor.putString("DeathOfCompassionate","");
        editor.putString("DeathOfCompassionateId","");
        editor.putString("FullNameOfDeceasedCompassionate","");

        // 3.6 Sabbatical
        editor.putString("ExitReEntryVisaSabbatical","");
        editor.putString("ExitReEntryVisaSabbaticalId","");
        editor.putString("VisaSponsoredByKFSHSabbatical","");
        editor.putString("VisaSponsoredByKFSHSabbaticalId","");

        // 3.7 Mourning
        editor.putString("VisaTypeRequestedMourningIddah","");
        editor.putString("VisaTypeRequestedMourningIddahId","");
        editor.putString("TicketSponsoredByKFSHMourningIddah","");
        editor.putString("TicketSponsoredByKFSHMourningIddahId","");
        editor.putString("TicketRequestedMourningIddah","");
        editor.putString("TicketRequestedMourningIddahId","");

        // 3.8 Others
        editor.putString("EventTypeOthers","");
        editor.putString("EventTypeOthersId","");
        editor.putString("VisaRequestedOthers","");
        editor.putString("VisaRequestedOthersId","");
        editor.putString("VisaSponsoredByKFSHOthers","");
        editor.putString("VisaSponsoredByKFSHOthersId","");
        editor.putString("ReasonForLeaveOthers","");

        // 3.9 Professional Leave
        editor.putString("ProfessionalLeaveTypePro","");
        editor.putString("ProfessionalLeaveTypeProId","");
        editor.putString("ContractPro","");
        editor.putString("ContractProId","");
        // Several keys in this section, such as TravelTypePro and MeetingStartDatePro, are already
        // set in section 3.2. Within one edit batch, the second put just sets the same empty value
        // again.
        editor.putString("TravelTypePro","");
        editor.putString("TravelTypeProId","");
        editor.putString("CountryOfTravellingPro","");
        editor.putString("CountryOfTravellingProId","");
        editor.putString("MeetingStartDatePro","");
        editor.putString("MeetingEndDatePro","");
        editor.putString("UrlForMeetingDetailsPro","");
        editor.putString("VisaRequestedPro","");
        editor.putString("VisaRequestedProId","");
        editor.putString("CommitedforRecontractPro","");
        editor.putString("CommitedforRecontractProId","");
        editor.putString("GroupOfEmployeePro","");
        editor.putString("GroupOfEmployeeProId","");

        // 3.10 Unpaid/Unauthorized Leave
        editor.putString("ExceptionUnpaidUnauthorized","");
        editor.putString("ExceptionUnpaidUnauthorizedId","");
        editor.putString("ExceptionOfScholarshipUnpaidUnauthorized","");
        editor.putString("ExceptionOfScholarshipUnpaidUnauthorizedId","");
        editor.putString("LeaveTypeUnpaidUnauthorized","");
        editor.putString("LeaveTypeUnpaidUnauthorizedId","");
        editor.putString("VisaRequestedUnpaidUnauthorized","");
        editor.putString("VisaRequestedUnpaidUnauthorizedId","");
        editor.putString("VisaSponsoredByKFSHUnpaidUnauthorized","");
        // 3.11 Annual Leave
        editor.putString("VisaRequestedAnnual","");
        editor.putString("VisaRequestedAnnualId","");
        editor.putString("EmployeeContactAnnual","");
        editor.putString("EmployeeContactAnnualId","");
        editor.putString("DependentAnnual1","");
        editor.putString("DependentAnnual1Id","");
        editor.putString("DependentAnnual2","");
        editor.putString("DependentAnnual2Id","");
        editor.putString("DependentAnnual3","");
        editor.putString("DependentAnnual3Id","");
        editor.putString("DependentAnnual4","");
        editor.putString("DependentAnnual4Id","");
        editor.putString("DependentAnnual5","");
        editor.putString("DependentAnnual5Id","");
        editor.putString("TicketSponsortedByKFSHAnnual","");
        editor.putString("TicketSponsortedByKFSHAnnualId","");
        editor.putString("VisaSponsortedByKFSHAnnual","");
        editor.putString("VisaSponsortedByKFSHAnnualId","");
        editor.putString("TicketRequestedAnnual","");
        editor.putString("TicketRequestedAnnualId","");
        editor.putString("TerminateLeaveAnnual","");
        editor.putString("TerminateLeaveAnnualId","");
        editor.putString("TicketAmountAnnual","");
        editor.putString("PointOfOriginAnnualLeave","");
        editor.putString("ClassOfTicket","");

        // ALL COMMENTS
        editor.putString("CommentsAll","");
        // TRANS_ID is blanked along with the form keys, so no earlier value carries into the next
        // request.
        editor.putString("TRANS_ID","");

        // Official/Exceptional/Leave
        editor.putString("OfficialExceptionalLeaveType","");
        editor.putString("OfficialExceptionalLeaveTypeId","");
        editor.putString("OfficialExceptionalLeaveVistedCountry","");
        editor.putString("OfficialExceptionalLeaveVistedCountryId","");
        editor.putString("OfficialExceptionalLeaveCity","");
        editor.putString("OfficialExceptionalLeaveCityId","");
        editor.putString("OfficialExceptionalLeaveArrivalDateFromTravelling","");
        editor.putString("OfficialExceptionalLeaveArrivalDateFromTravellingId","");
        editor.putString("OfficialExceptionalLeaveAttachment","");
        editor.putString("OfficialExceptionalLeaveAttachmentId","");

        // commit() writes synchronously, so the keys are already empty in storage when onStart
        // continues to the attachment reset.
        editor.commit();
    }

    /**
     * Runs the database helper's createDataBase. An IOException is printed and then swallowed, so
     * the dashboard still opens if that step fails. Because onStart calls this, it runs every time
     * the screen becomes visible, not only the first time.
     */
    public void moveDatabase() {
        try {
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The figures are read before clearRequirePref runs, which leaves these keys alone. A
        // missing key shows "0".
        txtTickeBalance.setText(setPref.getString("TICKET_BALANCE", "0"));
        txtAnnualLeaveBalance.setText(setPref.getString("LEAVE_BALANCE", "0"));
        txtNotificationCount.setText(setPref.getString("NOTIFICATION_COUNT", "0"));

        // Both ticket views are hidden when COUNTRY_NAME is exactly "SAUDI ARABIA" or is missing
        // or empty. For example, "" or "SAUDI ARABIA" gives GONE, while "EGYPT" gives VISIBLE. The
        // match is case-sensitive, so "Saudi Arabia" shows them.
        if(setPref.getString("COUNTRY_NAME","").equals("SAUDI ARABIA") || TextUtils.isEmpty(setPref.getString("COUNTRY_NAME",""))){
            relativeLayoutTickeBalance.setVisibility(View.GONE);
            linearLayoutTickeBalance.setVisibility(View.GONE);
        }else{
            relativeLayoutTickeBalance.setVisibility(View.VISIBLE);
            linearLayoutTickeBalance.setVisibility(View.VISIBLE);
        }

        moveDatabase();

        // Clear Prefrences
        clearRequirePref();

        // Empty Attached Documents
        try{
            // Attachments are held in a static list on FragmentB, outside the preferences, so they
            // are emptied separately. The null check covers a list that has not been created yet,
            // and any other exception is printed and ignored.
            if (FragmentB.aryAttachment != null) {
                FragmentB.aryAttachment.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        // Returns to MainActivity with setCurrentFrag set to 1 and finishes, so Back from there
        // does not reopen this dashboard. super.onBackPressed() is not called.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        i.putExtra("setCurrentFrag", 1);
        startActivity(i);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow takes the same path as Back and consumes the event by returning true. Any
        // other item is passed to the superclass.
        if(id == android.R.id.home){
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.putExtra("setCurrentFrag", 1);
            startActivity(i);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
