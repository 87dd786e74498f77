package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.WorklistTest.approve;
import static elnovex.edu.sa.igmob.WorklistTest.hrSignIn;
import static elnovex.edu.sa.igmob.WorklistTest.leave;
import static elnovex.edu.sa.igmob.WorklistTest.requestLeave;
import static elnovex.edu.sa.igmob.WorklistTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import elnovex.edu.sa.igmob.erp.notification.HRTrackingActivity;

/** Tracking my pending HR requests (issue 22). */
@RunWith(RobolectricTestRunner.class)
public class HrTrackingTest {

    @Test
    public void requestedLeaveShowsItsStatusAndPendingApproverUntilApproved() {
        MainActivity main = hrSignIn("u10012", "Huda#12");
        String day = requestLeave(main);
        View row = trackingRow(main, day);
        assertEquals("Pending Approval", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        row.performClick();
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("Pending Approver: Ahmed Saleh Al-Harbi\n"));

        approve(hrSignIn("u10001", "Passw0rd!"), leave(day));
        approve(hrSignIn("u10002", "Secret#2", "482913"), leave(day));
        row = trackingRow(hrSignIn("u10012", "Huda#12"), day);
        assertEquals("Approved", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    /** Opens tracking from the HR tab and finds the row of the leave on that day. */
    static View trackingRow(MainActivity main, String day) {
        click(main, R.id.txtHrPendingRequest);
        HRTrackingActivity tracking = (HRTrackingActivity) follow(main);
        View[] found = new View[1];
        waitFor("the leave of " + day, () -> {
            for (View row : rows(tracking, R.id.recyclerHrTracking)) {
                if (((TextView) row.findViewById(R.id.tvDates)).getText().toString().equals("From " + day + " To " + day)) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
