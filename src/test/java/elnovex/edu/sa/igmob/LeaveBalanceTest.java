/*
 * Signs in, waits for the HR tab's ERP sign-in, opens the entitlement balance screen and asks for
 * the balance at two later dates. balanceAsOf drives the screen's date picker and returns the
 * annual balance it shows. It also checks that the picker opens on the date currently displayed,
 * so each call must be given the date set by the call before it. The test then expects the June
 * balance to exceed the March one by three months of accrual.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.leaverequest.balance.LeaveBalanceActivity;

@RunWith(RobolectricTestRunner.class)
public class LeaveBalanceTest {

    /** Signs in, lets the HR tab sign in to the ERP, and opens the leave dashboard from it. */
    static DashboardActivity dashboard(String user, String password) {
        MainActivity main = signIn(user, password);
        // This helper waits for LOGIN_SUCCESS to equal "YES" and does not select the HR tab
        // itself, unlike the sign-in helpers of the other HR tests.
        waitFor("the HR sign-in", () -> "YES".equals(main.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("LOGIN_SUCCESS", "")));
        click(main, R.id.txtLeave);
        return (DashboardActivity) follow(main);
    }

    /** Picks the date in the screen's date picker, checks the picker opened at the date shown, and asks for the balance. */
    static double balanceAsOf(LeaveBalanceActivity screen, int[] shown, int year, int month, int day) {
        click(screen, R.id.txtSelectDate);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        // Compared as one "y-m-d" string so a failure shows the picker's whole date beside the
        // expected one.
        assertEquals(shown[0] + "-" + shown[1] + "-" + shown[2], picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView balance = screen.findViewById(R.id.txtAnnualLeaveBalance);
        // Cleared before Go so the wait below only passes once a new balance has been written.
        balance.setText("");
        click(screen, R.id.txtGo);
        waitFor("the balance", () -> balance.length() > 0);
        assertFalse(((TextView) screen.findViewById(R.id.txtTickeBalance)).getText().toString().isEmpty());
        // The screen must show a plain number; any other text makes parsing throw.
        return Double.parseDouble(balance.getText().toString());
    }

    @Test
    public void balanceAsOfALaterDateAddsTheMonthlyAccrual() {
        DashboardActivity dashboard = dashboard("u10001", "Passw0rd!");
        dashboard.EntitlementBalance(null);
        LeaveBalanceActivity screen = (LeaveBalanceActivity) follow(dashboard);
        TextView date = screen.findViewById(R.id.txtSelectDate);
        waitFor("today's balance", () -> ((TextView) screen.findViewById(R.id.txtAnnualLeaveBalance)).length() > 0);
        // The date reads day-month-year, e.g. "1-Mar-2027" splits into ["1", "Mar", "2027"].
        String[] today = date.getText().toString().split("-");
        // The month's index in R.array.aryMonth gives the zero-based month, so "1-Mar-2027" gives
        // {2027, 2, 1}, the array passed on the second call below.
        int[] shown = {Integer.parseInt(today[2]), Arrays.asList(screen.getResources().getStringArray(R.array.aryMonth)).indexOf(today[1]),
                Integer.parseInt(today[0])};

        // Month 2 is March, because DatePicker months start at 0.
        double march = balanceAsOf(screen, shown, 2027, 2, 1);
        assertEquals("1-Mar-2027", date.getText().toString());
        // The picker should reopen on 1 March, the date chosen by the previous call; month 5 is
        // June.
        double june = balanceAsOf(screen, new int[] {2027, 2, 1}, 2027, 5, 1);
        assertEquals("1-Jun-2027", date.getText().toString());
        // U10001 earns 2.5 days a month (erp-employees.tsv); the leaves booked come off both dates alike
        assertEquals(3 * 2.5, june - march, 0.001);
    }
}
