/*
 * Tests that open an approved past leave from the leave dashboard and read its detail page and
 * action history. openPastLeave gets the dashboard from LeaveBalanceTest and opens the past-leave
 * list. It scans freshly built rows for the leave type and start date, clicks the match and checks
 * that the detail screen opened in past-leave mode. The tests read the page and the history
 * through NotificationDetailActivity's static description and aryActionHistory, not through the
 * activity. fields flattens a view tree's texts and PayslipTest uses it too.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.model.ActionHistoryBean;
import elnovex.edu.sa.igmob.erp.notification.NotificationDetailActivity;
import elnovex.edu.sa.igmob.erp.notification.PastLeaveHistoryListActivity;

/** U10003's past leaves 60032 and 60033 are seeded in erp-leaves.tsv for these tests only. */
@RunWith(RobolectricTestRunner.class)
public class PastLeaveTest {

    /** From the leave dashboard's past-leave list, opens the row of the leave that starts on that date. */
    static NotificationDetailActivity openPastLeave(String type, String start) {
        DashboardActivity dashboard = LeaveBalanceTest.dashboard("u10003", "Welcome3");
        // The dashboard's click handler is called directly with a null view.
        dashboard.PastLeaveList(null);
        PastLeaveHistoryListActivity list = (PastLeaveHistoryListActivity) follow(dashboard);
        ListView rows = list.findViewById(R.id.lstPastLeave);
        waitFor("the past leaves", () -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text(row, R.id.txtLeaveType).equals(type) && text(row, R.id.txtStartDate).equals(start)) {
                // Only approved leaves are expected in this list, so the matched row's status is
                // checked before it is clicked.
                assertEquals("Approved", text(row, R.id.txtStatus));
                rows.performItemClick(row, i, i);
                NotificationDetailActivity detail = (NotificationDetailActivity) follow(list);
                // The FROM_ACTIVITY preference and the "Leave History" title show that the detail
                // was opened from the past-leave list.
                assertEquals("PAST_LEAVE", detail.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("FROM_ACTIVITY", ""));
                assertEquals("Leave History", detail.getActionBar().getTitle());
                waitFor("the leave's history", () -> NotificationDetailActivity.aryActionHistory.size() > 0);
                return detail;
            }
        }
        // Reached only when no row has both the type and the start date.
        throw new AssertionError(type + " from " + start + " is not in the past leaves");
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the detail's extra fields (label, value, label, value...). */
    static List<String> fields(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // Depth first, children in order, so a label comes just before its value when they are
        // laid out that way.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) fields(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void pastLeaveOpensWithItsDetailAndHistory() {
        NotificationDetailActivity detail = openPastLeave("Compassionate Leave", "14-Sep-2025");
        View page = NotificationDetailActivity.description;
        assertEquals("Compassionate Leave", text(page, R.id.txtAbsenceName));
        assertEquals("18-Sep-2025", text(page, R.id.txtEndDate));
        assertEquals("5", text(page, R.id.txtTotalDays));
        assertEquals(View.GONE, page.findViewById(R.id.linearTotalHours).getVisibility());
        List<String> extra = fields(page.findViewById(R.id.linearLayoutMain), new ArrayList<>());
        // If "Comments" were missing, indexOf would give -1 and get(0) would read the first text,
        // so the check would fail on a wrong value rather than an index error.
        assertEquals("Funeral of my uncle in Abha", extra.get(extra.indexOf("Comments") + 1));
        List<String> history = new ArrayList<>();
        for (ActionHistoryBean h : NotificationDetailActivity.aryActionHistory) history.add(h.getAction() + " " + h.getFromUser());
        // History entries are compared in order, each as its action followed by the acting user.
        assertEquals(List.of("Submit Khalid Omar Al-Zahrani", "Approve Ahmed Nasser Al-Dosari"), history);
    }

    @Test
    public void hourlyLeaveShowsItsTimesAndHours() {
        openPastLeave("Official / Exceptional Leave", "9-Nov-2025");
        View page = NotificationDetailActivity.description;
        // An hourly leave shows its time row and total hours and leaves the day count empty.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearTime).getVisibility());
        assertEquals("09:00", text(page, R.id.txtStartTime));
        assertEquals("11:30", text(page, R.id.txtEndTime));
        assertEquals("2.5", text(page, R.id.txtTotalHours));
        assertTrue(text(page, R.id.txtTotalDays).isEmpty());
    }
}
