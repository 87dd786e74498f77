package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.launcher;
import static elnovex.edu.sa.igmob.AppRun.type;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2clone.serialization.SoapObject;
import org.ksoap2clone.serialization.SoapSerializationEnvelope;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import elnovex.edu.sa.igmob.erp.notification.ActivityNotificationDetails;
import elnovex.edu.sa.igmob.erp.notification.ActivityNotificationTypeList;
import elnovex.edu.sa.igmob.erp.notification.ActivityNotificationsList;
import elnovex.edu.sa.igmob.erp.notification.NotificationDetailActivity;
import elnovex.edu.sa.igmob.erp.notification.NotificationListActivity;
import elnovex.edu.sa.igmob.erp.notification.adapter.AttachmentCustAdapter;
import elnovex.edu.sa.igmob.erp.notification.adapter.NotificationHistoryAdapter;
import elnovex.edu.sa.igmob.erp.service.NetWorkCallService;
import elnovex.edu.sa.igmob.erp.utility.ArrayListPreference;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

/** The HR worklist and a notification's detail screen (issue 20); the helpers serve the action and tracking tests too. */
@RunWith(RobolectricTestRunner.class)
public class WorklistTest {
    /** Notification 5101: U10012's business leave awaiting U10001, with an attachment; no test acts on it. */
    static final String SEEDED = "(U10012) from 15-Feb-2027 to 16-Feb-2027";

    @Test
    public void worklistShowsTheUsersNotifications() {
        NotificationListActivity list = worklist(hrSignIn("u10001", "Passw0rd!"));
        List<String> ids = new ArrayList<>();
        for (View row : rows(list, R.id.okRecyclerView)) {
            row.performClick();
            ids.add(prefs(list).getString("NOTIFICATION_ID", ""));
        }
        assertTrue(ids.contains("5101"));
        assertFalse(ids.contains("5002")); // U10002's
        View row = rows(list, R.id.okRecyclerView).get(ids.indexOf("5101"));
        assertEquals("Huda Ali Al-Shehri ( U10012 )", ((TextView) row.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals(NotificationDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationOpensWithDetailsHistoryAndAttachments() throws Exception {
        NotificationDetailActivity detail = open(worklist(hrSignIn("u10001", "Passw0rd!")), SEEDED);
        assertEquals("5101", text(detail, R.id.txtNotificationIdValue));
        assertEquals("Business Leave", text(detail, R.id.txtAbsenceName));
        assertEquals("15-Feb-2027", text(detail, R.id.txtStartDate));
        assertEquals("2", text(detail, R.id.txtTotalDays));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.approve_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ok_btn).getVisibility());

        tab(detail, "History");
        ListView history = page(detail, NotificationHistoryAdapter.class);
        View first = history.getAdapter().getView(0, null, history);
        assertEquals("Huda Ali Al-Shehri", ((TextView) first.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("Submit", ((TextView) first.findViewById(R.id.txtAction)).getText().toString());

        tab(detail, "Attachments");
        ListView files = page(detail, AttachmentCustAdapter.class);
        View file = files.getAdapter().getView(0, null, files);
        assertEquals("course-acceptance.txt", ((TextView) file.findViewById(R.id.txtfilename)).getText().toString());
        files.performItemClick(file, 0, 0);
        Intent view = AppRun.nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(new String(Files.readAllBytes(Paths.get(view.getData().getPath()))).contains("Clinical Leadership Course"));
    }

    @Test
    public void notificationCategoriesOpenFromTheMoreTab() {
        MainActivity main = AppRun.signIn("u10003", "Welcome3");
        main.getActionBar().getTabAt(5).select();
        ListView more = (ListView) find(main.getWindow().getDecorView(), v -> v instanceof ListView
                && ((ListView) v).getCount() == 8 && ((ListView) v).getAdapter().getItem(7).equals("Notification categories"));
        more.performItemClick(null, 7, 7);
        ActivityNotificationTypeList types = (ActivityNotificationTypeList) follow(main);
        View leave = rows(types, R.id.okRecyclerView).get(0);
        assertEquals("Leave Notifications", ((TextView) leave.findViewById(R.id.txtNotificationType)).getText().toString());
        leave.performClick();
        ActivityNotificationsList list = (ActivityNotificationsList) follow(types);
        rows(list, R.id.okRecyclerView).get(0).performClick();
        ActivityNotificationDetails details = (ActivityNotificationDetails) follow(list);
        assertNotNull(find(details.findViewById(R.id.viewPager), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Annual Leave")));
    }

    // ---- helpers

    /** The first view under root that matches, or null. */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in to the app, then waits for the HR tab's own sign-in. */
    static MainActivity hrSignIn(String user, String password) {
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
        return hrTab((MainActivity) follow(second));
    }

    static MainActivity hrTab(MainActivity main) {
        main.getActionBar().getTabAt(1).select();
        waitFor("the HR sign-in", () -> "YES".equals(prefs(main).getString("LOGIN_SUCCESS", "")));
        return main;
    }

    /** Opens the worklist from the HR tab and waits for its rows (every user here has one). */
    static NotificationListActivity worklist(MainActivity main) {
        AppRun.click(main, R.id.txtNotificationList);
        return loaded((NotificationListActivity) follow(main));
    }

    static NotificationListActivity loaded(NotificationListActivity list) {
        waitFor("the worklist", () -> !rows(list, R.id.okRecyclerView).isEmpty());
        return list;
    }

    /** The rows a recycler view shows. */
    static List<View> rows(Activity activity, int id) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(rows.getChildAt(i));
        return out;
    }

    /** Clicks the worklist's rows until one is the notification whose subject contains text; false when none is. */
    static boolean has(NotificationListActivity list, String text) {
        for (View row : rows(list, R.id.okRecyclerView)) {
            row.performClick();
            shadowOf(list).getNextStartedActivity();
            if (prefs(list).getString("NOTIFICATION_SUBJECT", "").contains(text)) return true;
        }
        return false;
    }

    /** Opens the notification whose subject contains text and waits for its details. */
    static NotificationDetailActivity open(NotificationListActivity list, String text) {
        assertTrue("no notification " + text, has(list, text));
        NotificationDetailActivity detail = AppRun.launch(NotificationDetailActivity.class);
        waitFor("the notification's details", () -> !text(detail, R.id.txtNotificationIdValue).isEmpty());
        return detail;
    }

    static void tab(NotificationDetailActivity detail, String title) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.tabs)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(title)) strip.getChildAt(i).performClick();
        }
    }

    /** The pager's list page whose adapter is of the class. */
    static ListView page(NotificationDetailActivity detail, Class<?> adapter) {
        ViewGroup pager = detail.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            if (p instanceof ListView && adapter.isInstance(((ListView) p).getAdapter())) return (ListView) p;
        }
        throw new AssertionError("no page " + adapter.getSimpleName());
    }

    /** Runs the NetWorkCallService a screen started, as the system would, until it stops itself. */
    static void runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started", intent);
        NetWorkCallService service = Robolectric.buildService(NetWorkCallService.class, intent).create().startCommand(0, 1).get();
        waitFor("the action's answer", () -> shadowOf(service).isStoppedBySelf());
    }

    /** After an action: the screen's delay passes and it returns to the worklist. */
    static NotificationListActivity backToWorklist(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return loaded((NotificationListActivity) follow(screen));
    }

    /** Approves the notification whose subject contains text, from the user's worklist. */
    static NotificationDetailActivity approve(MainActivity main, String text) {
        NotificationDetailActivity detail = open(worklist(main), text);
        AppRun.click(detail, R.id.approve_btn);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnAction).performClick();
        runService();
        return detail;
    }

    /** The ids acted on and not yet answered, as NetWorkCallService keeps them. */
    @SuppressWarnings("unchecked")
    static List<String> pending(Context context) {
        return ArrayListPreference.getInstance().getPreferenceArrayList(context, context.getString(R.string.pref_pendingNotificationActionList));
    }

    /**
     * Requests a one-day business leave for the signed-in HR user, sent as the leave form and its review send
     * it (CreateAbsence "N", then the submit under its TRANS_ID), on a day no earlier run used; returns the day.
     */
    static String requestLeave(Activity activity) {
        String day = LocalDate.of(2031, 1, 1).plusDays(System.currentTimeMillis() / 1000 % 20000)
                .format(DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH));
        createAbsence(activity, day, "S", createAbsence(activity, day, "N", ""));
        return day;
    }

    /** What the subject of a notification about the leave on that day says. */
    static String leave(String day) {
        return "Business Leave request of Huda Ali Al-Shehri (U10012) from " + day + " to " + day;
    }

    static String createAbsence(Activity activity, String day, String flag, String transId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("username", prefs(activity).getString("USERNAME", ""));
        p.put("ABSENCE_ATTENDANCE_TYPE_ID", "64");
        p.put("ATTRIBUTE_CATEGORY", "Business Leave");
        p.put("DATE_START", day);
        p.put("DATE_END", day);
        p.put("ABSENCE_DAYS", "1");
        p.put("OPERATION_FLAG", flag);
        p.put("TRANS_ID", transId);
        SoapObject[] reply = new SoapObject[1];
        new CallWebService("VALIDATE_CREATE_ABSENCE", activity, null, "", false, "http://xmlns.oracle.com/bpel/mobile/CreateAbsence",
                "CreateAbsenceREQ", "https://erp-mobile.example" + Constants.CREATE_LEAVE_URI, new SoapSerializationEnvelope(110), p,
                r -> reply[0] = r).execute();
        waitFor("CreateAbsence " + flag, () -> reply[0] != null);
        assertEquals(Utility.parseAtribute(reply[0], "error_msg"), "0", Utility.parseAtribute(reply[0], "result"));
        return Utility.parseAtribute(reply[0], "TRANS_ID");
    }
}
