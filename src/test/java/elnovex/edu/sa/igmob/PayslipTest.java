/*
 * Tests of the payslip screen reached from the main screen: choosing a payslip type in a
 * searchable list dialog, showing the payslip's lines and total, refusing Go without a type, and
 * going back to MainActivity on the HR tab. payslip waits for the HR sign-in flag before clicking
 * the payslip link. choose filters the dialog's list and picks its first remaining row.
 * returnsToTheHrTab launches the intent the screen started and checks that the pager opens on page
 * 1.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import elnovex.edu.sa.igmob.erp.payslip.PayslipActivity;

@RunWith(RobolectricTestRunner.class)
public class PayslipTest {

    static PayslipActivity payslip() {
        MainActivity main = signIn("u10001", "Passw0rd!");
        // The payslip link is clicked only after LOGIN_SUCCESS is "YES" in KFSH_ERP_PREF, that is,
        // after the HR sign-in has finished.
        waitFor("the HR sign-in", () -> "YES".equals(main.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("LOGIN_SUCCESS", "")));
        click(main, R.id.txtpayslip);
        return (PayslipActivity) follow(main);
    }

    /** Opens the payslip-type list, types the search text and picks the first row it leaves. */
    static void choose(PayslipActivity screen, String search, int rowsLeft) {
        click(screen, R.id.txtSelectLOV);
        // Both a dialog and its list must exist, since the latest dialog may still be another one
        // until the type list is shown.
        waitFor("the payslip types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lstSpeciality) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtSearch)).setText(search);
        // Idling the main looper runs the filtering that the text change starts, so the row count
        // below reflects the search.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = dialog.findViewById(R.id.lstSpeciality);
        assertEquals(rowsLeft, rows.getAdapter().getCount());
        // Picks position 0 of the filtered list.
        shadowOf(rows).performItemClick(0);
    }

    /** The intent goes to MainActivity and opens it on the HR tab. */
    static void returnsToTheHrTab(PayslipActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        ViewPager pager = AppRun.launch(next).findViewById(R.id.pager);
        // Besides launching MainActivity, the screen finishes itself, and the new pager opens at
        // index 1, the HR tab.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void chosenPayslipShowsItsLinesAndTotal() {
        PayslipActivity screen = payslip();
        choose(screen, "nov-2026 monthly", 1);
        assertEquals("Nov-2026 Monthly Payroll", ((TextView) screen.findViewById(R.id.txtSelectLOV)).getText().toString());
        click(screen, R.id.txtGo);
        TextView name = screen.findViewById(R.id.txtFullName);
        waitFor("the payslip", () -> screen.findViewById(R.id.scrViewPaySlip).getVisibility() == View.VISIBLE);
        // The lines checked next must add up: 14,000 + 3,500 + 1,400 + 750 = 19,650 and 280 +
        // 1,000 = 1,280, leaving 18,370.
        assertEquals("Ahmed Saleh Al-Harbi", name.getText().toString());
        // erp-payslip.tsv, run 880102: earnings 19,650 less deductions 1,280
        assertEquals(List.of("Earnings", "Amount (SAR)", "Basic Salary", "14,000", "Housing Allowance", "3,500", "Transportation Allowance",
                "1,400", "On-Call Allowance", "750", "Deduction", "GOSI Occupational Hazards", "280", "Staff Loan Repayment", "1,000",
                "Total Pay", "18,370"), PastLeaveTest.fields(screen.findViewById(R.id.linearLayoutDetail), new ArrayList<>()));
        // Back leaves through the same route to MainActivity as the home button in the test below.
        screen.onBackPressed();
        returnsToTheHrTab(screen);
    }

    @Test
    public void amountsWithHalalasAreTotalled() {
        PayslipActivity screen = payslip();
        choose(screen, "overtime", 1);
        click(screen, R.id.txtGo);
        // Taking the rounded lines instead also gives 2,101 - 52 = 2,049, so the rows and the
        // total agree either way.
        waitFor("the payslip", () -> screen.findViewById(R.id.scrViewPaySlip).getVisibility() == View.VISIBLE);
        // run 880103: 2,100.75 less 51.50 is 2,049.25, shown rounded like each line
        assertEquals(List.of("Earnings", "Amount (SAR)", "Overtime", "2,101", "Deduction", "Late Arrival", "52", "Total Pay", "2,049"),
                PastLeaveTest.fields(screen.findViewById(R.id.linearLayoutDetail), new ArrayList<>()));
    }

    @Test
    public void goWithoutATypeAsksForOne() {
        PayslipActivity screen = payslip();
        click(screen, R.id.txtGo);
        // Go with nothing chosen shows the toast.
        waitForToast("Please select Payslip type.");
        // the list's first row is the blank one the parser puts before the types
        ShadowToast.reset();
        // An empty search leaves all four rows, and picking row 0 chooses the blank entry, which
        // still counts as no type.
        choose(screen, "", 4);
        click(screen, R.id.txtGo);
        waitForToast("Please select Payslip type.");
        // The payslip stays hidden after both refusals.
        assertEquals(View.GONE, screen.findViewById(R.id.scrViewPaySlip).getVisibility());
        // The home menu item takes the same route back to the HR tab as the back button.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        returnsToTheHrTab(screen);
    }
}
