/*
 * Checks tracking of a user's own pending HR requests, reusing WorklistTest's helpers to sign in,
 * request a leave and approve it. One user books a one-day leave and sees it as Pending Approval
 * with its current approver. Two approvers then approve it in turn. After that, the requester's
 * tracking row reads Approved.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.WorklistTest.approve;
import static elnovex.edu.sa.igmob.WorklistTest.hrSignIn;
import static elnovex.edu.sa.igmob.WorklistTest.leave;
import static elnovex.edu.sa.igmob.WorklistTest.requestLeave;
import static elnovex.edu.sa.igmob.WorklistTest.shown;
import static elnovex.edu.sa.igmob.WorklistTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Tracking my pending HR requests (issue 22). */
@RunWith(RobolectricTestRunner.class)
public class HrTrackingTest {

    @Test
    public void requestedLeaveShowsItsStatusAndPendingApproverUntilApproved() {
        MainActivity main = hrSignIn("u10012", "Huda#12");
        String day = requestLeave(main);
        View row = trackingRow(main, day);
        assertEquals("Pending Approval", text(row.findViewById(R.id.tvStatus)));
        row.performClick();
        // Clicking the row shows an alert whose message starts with the current approver's line.
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("Pending Approver: Ahmed Saleh Al-Harbi\n"));

        approve(hrSignIn("u10001", "Passw0rd!"), leave(day));
        // The second approval uses the three-argument hrSignIn from WorklistTest, and it only
        // succeeds after the first.
        approve(hrSignIn("u10002", "Secret#2", "482913"), leave(day));
        assertEquals("Approved", text(trackingRow(hrSignIn("u10012", "Huda#12"), day).findViewById(R.id.tvStatus)));
    }

    /** Opens tracking from the HR tab and finds the row of the leave on that day. */
    static View trackingRow(MainActivity main, String day) {
        click(main, R.id.txtHrPendingRequest);
        View list = follow(main).findViewById(R.id.recyclerHrTracking);
        // The leave covers a single day, so its row reads "From d To d" with the same date twice;
        // the wait covers the list loading from the server.
        waitFor("the leave of " + day, () -> shown(list, "From " + day + " To " + day) != null);
        // shown returns the text view holding that label; its parent is the whole row, which
        // carries the status field and the click handler.
        return (View) shown(list, "From " + day + " To " + day).getParent();
    }
}
