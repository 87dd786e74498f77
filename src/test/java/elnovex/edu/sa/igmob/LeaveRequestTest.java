/*
 * Drives leave requests from the HR dashboard: step 1's dates and duration, step 2's fields, the
 * review and the submit. The static helpers are shared with other test classes. dashboard signs in
 * and opens the dashboard. dialogOf clicks a view and returns the new dialog of the requested
 * class. pick, date and time fill fields through those dialogs, stepOne fills step 1 and returns
 * step 2's view, and rows and texts read lists back. The tests check that the server holds a
 * submitted leave, step 1 and step 2 validation messages, and that a changed time forces the
 * duration to be recalculated.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.LeaveRequestMainActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.LeaveRequestReviewActivity;

/**
 * Leave requests from the HR dashboard: step 1 (FragmentA), step 2 (FragmentB), the review and its submit.
 * They run as u10011, whom no other job's tests use; the server keeps the leaves booked for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest {
    /**
     * English month names keep the expected text independent of the JVM's default locale, e.g. 4
     * March 2029 formats as "4-Mar-2029".
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH);

    /** Signs in as this job's user, signs in on the HR tab and opens its leave dashboard. */
    static DashboardActivity dashboard() {
        MainActivity main = signIn("u10011", "Leave#11");
        main.getActionBar().getTabAt(1).select();
        // A non-empty leave balance is taken as the sign that the HR sign-in has finished.
        waitFor("the HR balance", () -> !main.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("LEAVE_BALANCE", "").isEmpty());
        main.findViewById(R.id.txtLeave).performClick();
        return (DashboardActivity) follow(main);
    }

    /** Clicks a view and returns the dialog it opens (of this class; not the progress dialog of a call). */
    static <T extends Dialog> T dialogOf(View view, Class<T> type) {
        // Only dialogs shown after this count are considered, so dialogs from earlier steps are
        // never returned.
        int before = ShadowDialog.getShownDialogs().size();
        view.performClick();
        List<T> opened = new ArrayList<>();
        waitFor("a dialog from " + view.getResources().getResourceEntryName(view.getId()), () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown.subList(before, shown.size())) {
                // An exact class match is used, so a ProgressDialog, itself an AlertDialog
                // subclass, does not count when AlertDialog is asked for; dismissed dialogs are
                // skipped.
                if (d.getClass() == type && d.isShowing()) opened.add(type.cast(d));
            }
            return !opened.isEmpty();
        });
        // If several matching dialogs opened, the last one found is returned.
        return opened.get(opened.size() - 1);
    }

    /** The meanings a pick-list dialog shows. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built through the adapter and read from lblAbsenceType, blank rows
            // included, so the list can start with "".
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.lblAbsenceType)).getText().toString());
        }
        return rows;
    }

    /** Opens a field's pick-list and picks the row with this meaning. */
    static ListView pick(View field, String meaning) {
        ListView list = dialogOf(field, AlertDialog.class).findViewById(R.id.lstSpeciality);
        int i = rows(list).indexOf(meaning);
        // The failure message lists every row shown, so a missing or misspelled meaning is easy to
        // spot.
        assertTrue("no " + meaning + " in " + rows(list), i >= 0);
        // The position and id are both the row index; no row view is needed for the click.
        list.performItemClick(null, i, i);
        // Runs what the item click posted, so the field shows its new value before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static void date(View field, LocalDate day) {
        DatePickerDialog picker = dialogOf(field, DatePickerDialog.class);
        // LocalDate months run from 1 and DatePicker months from 0, so June is passed as 5.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The field must show the picked day in DAY's pattern.
        assertEquals(day.format(DAY), ((TextView) field).getText().toString());
    }

    /** Step 1: the dates, the server's duration for them, Next; returns step 2's view. */
    static View stepOne(LeaveRequestMainActivity req, LocalDate start, LocalDate end) {
        date(req.findViewById(R.id.txtStartDate), start);
        date(req.findViewById(R.id.txtEndDate), end);
        // Both ends count: 3 to 5 June gives 5 - 3 + 1 = 3 days, the figure the server must
        // return.
        String days = String.valueOf(end.toEpochDay() - start.toEpochDay() + 1);
        req.findViewById(R.id.txtCalculateDuration).performClick();
        waitFor("the duration", () -> days.equals(((TextView) req.findViewById(R.id.txtTotalDaysOrTime)).getText().toString()));
        req.findViewById(R.id.btnNext).performClick();
        // The fragment transaction commits later, so the test waits for the "frag2" fragment and
        // then for its view.
        waitFor("step 2", () -> req.getSupportFragmentManager().findFragmentByTag("frag2") != null);
        Fragment step2 = req.getSupportFragmentManager().findFragmentByTag("frag2");
        waitFor("step 2's view", () -> step2.getView() != null);
        return step2.getView();
    }

    static void time(View field, int hour) {
        TimePickerDialog picker = dialogOf(field, TimePickerDialog.class);
        // Whole hours only; minutes are set to 0.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(LinearLayout layout) {
        List<String> texts = new ArrayList<>();
        // Each child of the layout must be a TextView.
        for (int i = 0; i < layout.getChildCount(); i++) {
            texts.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void annualLeaveIsSubmittedForApprovalAndThenHeldByTheServer() {
        DashboardActivity dash = dashboard();
        // Each run books three days of the balance, so the days booked so far tell the first free dates
        LocalDate start = LocalDate.of(2030, 1, 1).plusDays(3000 - (long) Double.parseDouble(
                ((TextView) dash.findViewById(R.id.txtAnnualLeaveBalance1)).getText().toString())), end = start.plusDays(2);
        dash.AnnualLeaveRequest(null);
        LeaveRequestMainActivity req = (LeaveRequestMainActivity) follow(dash);
        // stepOne returns step 2's view; its Next opens the review.
        stepOne(req, start, end).findViewById(R.id.btnNext).performClick();

        LeaveRequestReviewActivity review = (LeaveRequestReviewActivity) follow(req);
        assertTrue(texts(review.findViewById(R.id.linearLayoutRequest)).containsAll(List.of("Absence Type: Annual Leave",
                "Start Date: " + start.format(DAY), "End Date: " + end.format(DAY), "Total Duration: 3")));
        // Both approvers must be listed in this order.
        assertEquals(List.of("1. Sara Mohammed Al-Qahtani (Supervisor)", "2. Khalid Omar Al-Zahrani (Next Level Manager)"),
                texts(review.findViewById(R.id.linearLayoutApprovers)));
        review.findViewById(R.id.btnSubmit).performClick();
        // String.valueOf turns a missing toast into "null", so the check does not throw before any
        // toast appears.
        waitFor("the submit", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("submitted for approval to Sara Mohammed Al-Qahtani"));

        // the same days again: the server now holds the leave and refuses the overlap
        dash = (DashboardActivity) follow(review);
        dash.AnnualLeaveRequest(null);
        req = (LeaveRequestMainActivity) follow(dash);
        stepOne(req, start, end).findViewById(R.id.btnNext).performClick();
        // The same dates are now refused, because the server holds the first request.
        waitForToast("You already have Annual Leave from " + start.format(DAY) + " to " + end.format(DAY));
    }

    @Test
    public void compassionateLeaveListsTheDeathOfValuesOfTheChosenRelationship() {
        DashboardActivity dash = dashboard();
        dash.OtherLeaveRequest(null);
        LeaveRequestMainActivity req = (LeaveRequestMainActivity) follow(dash);
        // Next with no absence type is refused before any dates are checked.
        req.findViewById(R.id.btnNext).performClick();
        assertEquals("Please select Absence Type", ShadowToast.getTextOfLatestToast());
        pick(req.findViewById(R.id.txtAbsenceType), "Compassionate Leave");
        date(req.findViewById(R.id.txtStartDate), LocalDate.of(2029, 3, 4));
        date(req.findViewById(R.id.txtEndDate), LocalDate.of(2029, 3, 6));
        req.findViewById(R.id.btnNext).performClick();
        // Dates alone are not enough; Next asks for the server's duration first.
        assertEquals("Please press calculate days button", ShadowToast.getTextOfLatestToast());
        // The same dates are picked again, and this time the duration is calculated.
        View step2 = stepOne(req, LocalDate.of(2029, 3, 4), LocalDate.of(2029, 3, 6));

        step2.findViewById(R.id.txtDeathOf).performClick();
        // The Death Of list depends on the degree, so it refuses to open before one is chosen.
        assertEquals("Please first Select Degree Of Relationship", ShadowToast.getTextOfLatestToast());
        pick(step2.findViewById(R.id.txtTravelRequire), "Yes");
        pick(step2.findViewById(R.id.txtVisaTypeRequire), "Not Required");
        pick(step2.findViewById(R.id.txtTicketSponsoredByKFSH), "No");
        pick(step2.findViewById(R.id.txtTicketRequire), "No");
        pick(step2.findViewById(R.id.txtDegreeOfRelationship), "Second Degree");
        // pick returns the list it used, so its rows can be read after the choice: a blank row,
        // then the relatives of the second degree.
        assertEquals(List.of("", "Brother", "Sister", "Grandfather", "Grandmother"), rows(pick(step2.findViewById(R.id.txtDeathOf), "Sister")));
        step2.findViewById(R.id.btnNext).performClick();
        // All lists are filled, but the name of the deceased is still empty, so Next is refused.
        assertEquals("Please Enter Full Name of Deceased", ShadowToast.getTextOfLatestToast());

        ((EditText) step2.findViewById(R.id.editFullNameOfDeceased)).setText("Aisha Nasser Al-Mutairi");
        step2.findViewById(R.id.btnNext).performClick();
        LeaveRequestReviewActivity review = (LeaveRequestReviewActivity) follow(req);
        assertTrue(texts(review.findViewById(R.id.linearLayoutRequest)).contains("Absence Type: Compassionate Leave"));
        assertEquals(2, texts(review.findViewById(R.id.linearLayoutApprovers)).size());
    }

    @Test
    public void stepOneKeepsTheChosenTravelDetailAndAsksAgainForTheHoursAfterATimeChange() {
        DashboardActivity dash = dashboard();
        dash.OtherLeaveRequest(null);
        LeaveRequestMainActivity req = (LeaveRequestMainActivity) follow(dash);
        pick(req.findViewById(R.id.txtAdditionalTravelDetails), "International");
        new Instrumentation().callActivityOnStop(req);
        new Instrumentation().callActivityOnStart(req);
        // The chosen travel detail must survive the stop/start pair that happens when the screen
        // leaves and returns.
        assertEquals("International", ((TextView) req.findViewById(R.id.txtAdditionalTravelDetails)).getText().toString());

        pick(req.findViewById(R.id.txtAbsenceType), "Official / Exceptional Leave");
        // Choosing Official / Exceptional Leave shows the time fields, so the test waits for them
        // before setting times.
        waitFor("the time fields", () -> req.findViewById(R.id.linearLayoutTime).getVisibility() == View.VISIBLE);
        date(req.findViewById(R.id.txtStartDate), LocalDate.of(2029, 5, 7));
        date(req.findViewById(R.id.txtEndDate), LocalDate.of(2029, 5, 7));
        time(req.findViewById(R.id.txtStartTime), 8);
        time(req.findViewById(R.id.txtEndTime), 11);
        req.findViewById(R.id.txtCalculateDuration).performClick();
        waitFor("the duration", () -> !((TextView) req.findViewById(R.id.txtTotalDaysOrTime)).getText().toString().isEmpty());
        // Changing the end time after the duration was calculated clears it, so Next asks for a
        // new calculation.
        time(req.findViewById(R.id.txtEndTime), 12);
        req.findViewById(R.id.btnNext).performClick();
        assertEquals("Please press calculate days button", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trainingLeaveWithoutItsLocationIsNotSent() {
        DashboardActivity dash = dashboard();
        dash.OtherLeaveRequest(null);
        LeaveRequestMainActivity req = (LeaveRequestMainActivity) follow(dash);
        pick(req.findViewById(R.id.txtAbsenceType), "Training Leave");
        View step2 = stepOne(req, LocalDate.of(2029, 6, 3), LocalDate.of(2029, 6, 5));
        date(step2.findViewById(R.id.txtTrainingStartDate), LocalDate.of(2029, 6, 3));
        date(step2.findViewById(R.id.txtTrainingEndDate), LocalDate.of(2029, 6, 5));
        step2.findViewById(R.id.btnNext).performClick();
        // Training dates alone are not enough; without a location Next shows this toast.
        waitForToast("Please Enter Location of Training");
        long later = System.currentTimeMillis() + 1500;
        waitFor("a moment", () -> System.currentTimeMillis() > later);
        // After a further 1.5 seconds no activity has been started, so the review screen never
        // opened.
        assertNull(shadowOf(req).getNextStartedActivity());
    }
}
