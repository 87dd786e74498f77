/*
 * Tests the HR worklist and a notification's detail tabs, and holds helpers that other worklist
 * tests call. Sign-in goes through the app's login screens, then hrTab selects the second tab and
 * waits until the HR sign-in stores LOGIN_SUCCESS as YES in the preferences that prefs opens. A
 * row is identified by clicking it and reading the subject it stores, and views are located by
 * walking the tree with find. Actions finish through runService, which runs the recorded
 * NetWorkCallService by hand, and backToWorklist lets the screen's delay pass. requestLeave
 * creates fresh leave requests through the CreateAbsence web service, so tests get notifications
 * of their own to act on.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.launcher;
import static elnovex.edu.sa.igmob.AppRun.type;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import elnovex.edu.sa.igmob.erp.notification.NotificationDetailActivity;
import elnovex.edu.sa.igmob.erp.notification.NotificationListActivity;
import elnovex.edu.sa.igmob.erp.notification.adapter.AttachmentCustAdapter;
import elnovex.edu.sa.igmob.erp.notification.adapter.NotificationHistoryAdapter;
import elnovex.edu.sa.igmob.erp.service.NetWorkCallService;
import elnovex.edu.sa.igmob.erp.utility.ArrayListPreference;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

/** The HR worklist and a notification's tabs (issue 20); helpers for the action and tracking tests. */
@RunWith(RobolectricTestRunner.class)
public class WorklistTest {
    /** Notification 5101: U10012's business leave awaiting U10001, with a file; no test acts on it. */
    static final String SEEDED = "(U10012) from 15-Feb-2027 to 16-Feb-2027";

    @Test
    public void worklistShowsTheUsersNotifications() {
        NotificationListActivity list = worklist(hrSignIn("u10001", "Passw0rd!"));
        assertNotNull(has(list, SEEDED));
        // has stops at the matching row, so the last stored id is the one of the seeded
        // notification.
        assertEquals("5101", prefs(list).getString("NOTIFICATION_ID", ""));
        // The row also shows the requester's name and user number.
        assertNotNull(shown(list.findViewById(R.id.okRecyclerView), "Huda Ali Al-Shehri ( U10012 )"));
        // Every row is clicked without a match here, so has returns null.
        assertNull(has(list, "(U10006)")); // 5002, U10002's
    }

    @Test
    public void notificationOpensWithDetailsHistoryAndAttachments() throws Exception {
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), SEEDED);
        assertEquals("5101", text(detail.findViewById(R.id.txtNotificationIdValue)));
        assertEquals("Business Leave", text(detail.findViewById(R.id.txtAbsenceName)));
        assertEquals("15-Feb-2027", text(detail.findViewById(R.id.txtStartDate)));
        assertEquals("2", text(detail.findViewById(R.id.txtTotalDays)));
        // An actionable notification shows Approve and hides OK.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.approve_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ok_btn).getVisibility());

        // The tab is found by its label text anywhere under the tab strip and then clicked.
        shown(detail.findViewById(R.id.tabs), "History").performClick();
        // The history list is picked out by its adapter type, and its first row is built without a
        // parent.
        View history = page(detail, NotificationHistoryAdapter.class).getAdapter().getView(0, null, null);
        assertEquals("Huda Ali Al-Shehri", text(history.findViewById(R.id.txtUserName)));
        assertEquals("Submit", text(history.findViewById(R.id.txtAction)));

        shown(detail.findViewById(R.id.tabs), "Attachments").performClick();
        ListView files = page(detail, AttachmentCustAdapter.class);
        View file = files.getAdapter().getView(0, null, files);
        assertEquals("course-acceptance.txt", text(file.findViewById(R.id.txtfilename)));
        // Opening the file starts a view intent whose data is a local file path, which is read
        // back to check the content.
        files.performItemClick(file, 0, 0);
        Intent view = AppRun.nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(new String(Files.readAllBytes(Paths.get(view.getData().getPath()))).contains("Clinical Leadership Course"));
    }

    // ---- helpers

    static View find(View root, Predicate<View> match) {
        // Depth-first with the parent before its children, so the first match in that order wins,
        // and root itself may match.
        if (match.test(root)) return root;
        // A view that is not a group has no children, so the loop ends at once for it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static View shown(View root, String text) {
        // Needs an exact full-text match and accepts any TextView, including buttons and tab
        // labels.
        return find(root, v -> v instanceof TextView && text(v).equals(text));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
    }

    /** Signs in to the app, then waits for the HR tab's own sign-in. */
    static MainActivity hrSignIn(String user, String password) {
        // For users who need no second key.
        return hrTab(AppRun.signIn(user, password));
    }

    /** As hrSignIn, for a user with a second key. */
    static MainActivity hrSignIn(String user, String password, String key) {
        LoginActivity login = (LoginActivity) follow(launcher());
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        login.login(null);
        SecondLoginActivity second = (SecondLoginActivity) follow(login);
        type(second, R.id.key, key);
        second.login(null);
        // The same path as AppRun.signIn plus the key screen, ending on the main screen that the
        // key step opens.
        return hrTab((MainActivity) follow(second));
    }

    static MainActivity hrTab(MainActivity main) {
        // Selecting index 1 starts the HR sign-in whose result the next wait reads.
        main.getActionBar().getTabAt(1).select();
        // The literal comes first, so a missing value, read as empty, only counts as not yet
        // signed in.
        waitFor("the HR sign-in", () -> "YES".equals(prefs(main).getString("LOGIN_SUCCESS", "")));
        return main;
    }

    /** Opens the worklist from the HR tab and waits for its rows (every user here has one). */
    static NotificationListActivity worklist(MainActivity main) {
        // The worklist entry on the HR tab is a clickable text view.
        AppRun.click(main, R.id.txtNotificationList);
        return loaded((NotificationListActivity) follow(main));
    }

    static NotificationListActivity loaded(NotificationListActivity list) {
        // Done once the row container inside the recycler has any child.
        waitFor("the worklist", () -> !rows(list, R.id.okRecyclerView).isEmpty());
        return list;
    }

    static List<View> rows(Activity activity, int recycler) {
        // The rows are the children of the recycler's first child, not of the recycler itself.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(recycler)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(rows.getChildAt(i));
        return out;
    }

    /** Clicks the rows until one opens the notification whose subject contains text: what it started, or null. */
    static Intent has(NotificationListActivity list, String text) {
        for (View row : rows(list, R.id.okRecyclerView)) {
            // Each click stores that row's subject and records an intent, and the intent is taken
            // after every click so only the matching row's intent is returned.
            row.performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            // Stops at the first subject that contains text, so text shared by several
            // notifications picks the earliest row.
            if (prefs(list).getString("NOTIFICATION_SUBJECT", "").contains(text)) return started;
        }
        return null;
    }

    static NotificationDetailActivity open(NotificationListActivity list, String text) {
        Intent started = has(list, text);
        assertNotNull("no notification " + text, started);
        NotificationDetailActivity detail = (NotificationDetailActivity) AppRun.launch(started);
        // The id field fills in once the details have loaded, so an empty id means the screen is
        // not ready.
        waitFor("the notification's details", () -> !text(detail.findViewById(R.id.txtNotificationIdValue)).isEmpty());
        return detail;
    }

    static ListView page(NotificationDetailActivity detail, Class<?> adapter) {
        // Gives null when no ListView with that adapter type is found.
        return (ListView) find(detail.findViewById(R.id.pager), v -> v instanceof ListView && adapter.isInstance(((ListView) v).getAdapter()));
    }

    /** Runs the NetWorkCallService a screen started, as the system would, until it stops itself. */
    static void runService() {
        // Robolectric records a service start without running it, so the recorded intent is taken
        // here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        // create then startCommand with flags 0 and start id 1 stands for one start by the system.
        NetWorkCallService service = Robolectric.buildService(NetWorkCallService.class, intent).create().startCommand(0, 1).get();
        // The service stopping itself marks that the action's reply has been handled.
        waitFor("the action's answer", () -> shadowOf(service).isStoppedBySelf());
    }

    /** After an action: the screen's delay passes and it returns to the worklist. */
    static NotificationListActivity backToWorklist(Activity screen) {
        // Advances the main looper by two seconds so that the screen's delayed return runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return loaded((NotificationListActivity) follow(screen));
    }

    static NotificationDetailActivity approve(MainActivity main, String text) {
        NotificationDetailActivity detail = open(worklist(main), text);
        AppRun.click(detail, R.id.approve_btn);
        // Confirms in the dialog that Approve opens, which starts the service that runService then
        // runs.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAction).performClick();
        runService();
        return detail;
    }

    /** The ids acted on and not yet answered, as NetWorkCallService keeps them. */
    @SuppressWarnings("unchecked")
    static List<String> pending(Context context) {
        // The key comes from a string resource, so this reads the same list the service writes.
        return ArrayListPreference.getInstance().getPreferenceArrayList(context, context.getString(R.string.pref_pendingNotificationActionList));
    }

    /** Requests a one-day business leave as the leave form and its review send it, on a day no earlier run used. */
    static String requestLeave(Activity activity) {
        // The day is a fixed base plus the current seconds modulo 20000, so it moves one day each
        // second and repeats after 20000 seconds; a remainder of 31 gives the day 31 days after
        // the base, and the English locale keeps the month abbreviation fixed.
        String day = LocalDate.of(2031, 1, 1).plusDays(System.currentTimeMillis() / 1000 % 20000)
                .format(DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH));
        // The inner call with flag N runs first, and the TRANS_ID it returns goes to the outer
        // call with flag S.
        createAbsence(activity, day, "S", createAbsence(activity, day, "N", ""));
        return day;
    }

    /** The subject of the notification about U10012's leave on that day. */
    static String leave(String day) {
        // For a one-day leave the start and end day in the subject are the same.
        return "Business Leave request of Huda Ali Al-Shehri (U10012) from " + day + " to " + day;
    }

    static String createAbsence(Activity activity, String day, String flag, String transId) {
        // The user name sent is the one the HR sign-in stored, and the Map.of result is copied
        // into the HashMap type the call takes.
        HashMap<String, String> p = new HashMap<>(Map.of("username", prefs(activity).getString("USERNAME", ""), "ABSENCE_ATTENDANCE_TYPE_ID", "64",
                "ATTRIBUTE_CATEGORY", "Business Leave", "DATE_START", day, "DATE_END", day, "ABSENCE_DAYS", "1", "OPERATION_FLAG", flag, "TRANS_ID", transId));
        // A one-slot array lets the lambda hand its reply back to this method.
        SoapObject[] reply = new SoapObject[1];
        new CallWebService("VALIDATE_CREATE_ABSENCE", activity, null, "", false, "http://xmlns.oracle.com/bpel/mobile/CreateAbsence",
                "CreateAbsenceREQ", "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI, new SoapSerializationEnvelope(110), p,
                r -> reply[0] = r).execute();
        // The callback fills the slot, so a null slot means the reply has not arrived yet.
        waitFor("CreateAbsence " + flag, () -> reply[0] != null);
        // result must be 0, and if it is not, the reply's error_msg becomes the failure message.
        assertEquals(Utility.parseAtribute(reply[0], "error_msg"), "0", Utility.parseAtribute(reply[0], "result"));
        return Utility.parseAtribute(reply[0], "TRANS_ID");
    }
}
