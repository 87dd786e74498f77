/*
 * Tests of acting on a leave notification from its detail screen: approve, reject, reassign and
 * request for more information, plus the user searches that reassign and request for more
 * information use. Most helpers come from WorklistTest. A requester asks for a leave on a day, the
 * approver signs in and opens it from the worklist, and each worklist is then checked with has and
 * pending. Actions sent from a dialog go through a service that the test runs with runService
 * before looking at results. Tests that change a notification request a fresh leave; the rest only
 * look at the SEEDED one.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.type;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.WorklistTest.SEEDED;
import static elnovex.edu.sa.igmob.WorklistTest.backToWorklist;
import static elnovex.edu.sa.igmob.WorklistTest.has;
import static elnovex.edu.sa.igmob.WorklistTest.hrSignIn;
import static elnovex.edu.sa.igmob.WorklistTest.leave;
import static elnovex.edu.sa.igmob.WorklistTest.open;
import static elnovex.edu.sa.igmob.WorklistTest.pending;
import static elnovex.edu.sa.igmob.WorklistTest.requestLeave;
import static elnovex.edu.sa.igmob.WorklistTest.runService;
import static elnovex.edu.sa.igmob.WorklistTest.text;
import static elnovex.edu.sa.igmob.WorklistTest.worklist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import elnovex.edu.sa.igmob.erp.notification.NotificationDetailActivity;
import elnovex.edu.sa.igmob.erp.notification.RMIUserRetrivalActivity;
import elnovex.edu.sa.igmob.erp.notification.ReassignActivity;

/** Acting on a notification through NetWorkCallService (issue 21); each acting test requests a leave of its own. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionTest {

    @Test
    public void approveTakesTheNotificationOffTheWorklist() {
        String day = requestLeave(hrSignIn("u10012", "Huda#12"));
        NotificationDetailActivity detail = WorklistTest.approve(hrSignIn("u10001", "Passw0rd!"), leave(day));
        // After approval nothing is pending on the detail screen, and has finds no row for the
        // leave back on the approver's worklist.
        assertTrue(pending(detail).isEmpty());
        assertNull(has(backToWorklist(detail), leave(day)));
    }

    @Test
    public void rejectWithoutACommentIsRefused() {
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), SEEDED);
        click(detail, R.id.reject_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnAction).performClick();
        // The empty comment gets an error, the dialog stays open and no service is started, so
        // nothing is sent.
        assertEquals("Field can not be empty", ((EditText) dialog.findViewById(R.id.edttxt_Comment)).getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void reassignMovesItToTheChosenUser() {
        String day = requestLeave(hrSignIn("u10012", "Huda#12"));
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), leave(day));
        click(detail, R.id.reasign_btn);
        ReassignActivity reassign = (ReassignActivity) follow(detail);
        type(reassign, R.id.txtsearchNameForRMI, "khalid");
        click(reassign, R.id.btn_searchTicketUser);
        pick(reassign.findViewById(R.id.listViewAllUserList), "Khalid Omar Al-Zahrani");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The Transfer option and a comment are set on the dialog before its action button is
        // pressed.
        dialog.findViewById(R.id.rbTransfer).performClick();
        ((EditText) dialog.findViewById(R.id.edttxt_Comment)).setText("Khalid approves for our unit this week");
        dialog.findViewById(R.id.btnAction).performClick();
        // The service started by the dialog is run here, so the reassign reaches the server before
        // either worklist is read.
        runService();
        assertTrue(pending(reassign).isEmpty());
        assertNull(has(backToWorklist(reassign), leave(day)));
        // The leave leaves the approver's worklist and appears on the chosen user's worklist.
        assertNotNull(has(worklist(hrSignIn("u10003", "Welcome3")), leave(day)));
    }

    @Test
    public void moreInformationRequestReachesTheChosenUser() {
        String day = requestLeave(hrSignIn("u10012", "Huda#12"));
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), leave(day));
        click(detail, R.id.more_info_btn);
        RMIUserRetrivalActivity rmi = (RMIUserRetrivalActivity) follow(detail);
        pick(rmi.findViewById(R.id.listView1UserList), "Huda Ali Al-Shehri");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edttxt_Comment)).setText("Which course is this for?");
        dialog.findViewById(R.id.btnAction).performClick();
        runService();
        // The requester gets it as a new notification whose title is the leave's title prefixed
        // with "More Information Requested: ", offering Submit in place of Approve.
        NotificationDetailActivity asked = open(worklist(hrSignIn("u10012", "Huda#12")), "More Information Requested: " + leave(day));
        assertTrue(text(asked.findViewById(R.id.txtNotificationIdValue)).endsWith(" (Info Requested)"));
        assertEquals(View.VISIBLE, asked.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.GONE, asked.findViewById(R.id.approve_btn).getVisibility());
    }

    @Test
    public void aNewSearchEmptiesTheUsersShownAndClearKeepsTheWorkflowUsers() {
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), SEEDED);
        click(detail, R.id.reasign_btn);
        ReassignActivity reassign = (ReassignActivity) follow(detail);
        searchTwice(reassign, reassign.findViewById(R.id.listViewAllUserList));

        click(detail, R.id.more_info_btn);
        RMIUserRetrivalActivity rmi = (RMIUserRetrivalActivity) follow(detail);
        ListView workflow = rmi.findViewById(R.id.listView1UserList);
        waitFor("the workflow users", () -> workflow.getAdapter() != null);
        searchTwice(rmi, rmi.findViewById(R.id.listViewAllUserList));
        // back on the screen, the workflow users are fetched again; Clear then empties the search only
        Object before = workflow.getAdapter();
        // Calling onStart directly stands in for coming back to the screen, which fetches the
        // workflow users again.
        new Instrumentation().callActivityOnStart(rmi);
        waitFor("the workflow users again", () -> workflow.getAdapter() != before);
        click(rmi, R.id.btnClearTicketUser);
        // Clear empties only the search results; the workflow list keeps its rows.
        assertTrue(workflow.getAdapter().getCount() > 0);
    }

    /** Searches, and searches again: the list shows no rows until the new answer comes. */
    static void searchTwice(Activity screen, ListView found) {
        type(screen, R.id.txtsearchNameForRMI, "khalid");
        click(screen, R.id.btn_searchTicketUser);
        // The first search must fill the list before the second click, or the emptiness check
        // below would prove nothing.
        waitFor("the users found", () -> found.getCount() > 0);
        click(screen, R.id.btn_searchTicketUser);
        // Checked right after the click with no wait: a new search clears the old results at once
        // instead of showing them until the reply comes.
        assertEquals(0, found.getCount());
    }

    /** Waits for the user list to show the person, and picks that row. */
    static void pick(ListView users, String name) {
        // A one-element array lets the lambda record the index, since captured locals must be
        // effectively final.
        int[] at = {-1};
        waitFor(name + " in the list", () -> {
            // The null check in the loop condition stops the scan from failing before the adapter
            // is set; if several rows match, the last one is kept.
            for (int i = 0; users.getAdapter() != null && i < users.getCount(); i++) {
                if (text(users.getAdapter().getView(i, null, users)).equals(name)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // No view is passed; the position and the id are both the matched index.
        users.performItemClick(null, at[0], at[0]);
    }
}
