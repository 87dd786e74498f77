/*
 * Robolectric tests that sign in through the app, switch to the HR tab and check what the HR
 * session stores and shows. hrSignIn, erp and text are shared by the tests. hrSignIn treats a
 * non-empty LEAVE_BALANCE in the ERP preferences as the sign that the HR sign-in and its counter
 * fetch are done. serverFigures makes its own SOAP call with the stored session, so the screen is
 * compared with whatever the server returns at that moment rather than with fixed numbers. Tests
 * that stay on the HR form use plain signIn and never select the HR tab.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.nextStarted;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.payslip.PayslipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HR self-service: the HR tab's sign-in, the leave dashboard, the HR session's faults and session times. */
@RunWith(RobolectricTestRunner.class)
public class HrTest {

    /** Signs in and waits until the HR tab has signed in to HR and filled its counters. */
    static MainActivity hrSignIn(String user, String password) {
        MainActivity main = signIn(user, password);
        // Tab index 1 is the HR tab; selecting it starts the HR sign-in that fills the counters
        // awaited below.
        main.getActionBar().getTabAt(1).select();
        SharedPreferences erp = erp(main);
        // The default "" keeps the condition false until a real balance has been stored, so a
        // failed HR sign-in never satisfies this wait.
        waitFor("the HR counters", () -> !erp.getString("LEAVE_BALANCE", "").isEmpty());
        return main;
    }

    /**
     * Both the HR code under test and these tests read this preferences file by name, so values
     * written here are seen by the app and the reverse.
     */
    static SharedPreferences erp(Context context) {
        return context.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
    }

    /**
     * The view must be a TextView; any other type fails the cast.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the server says now about the balances of the HR session's user. */
    static SoapObject serverFigures(String session) throws Exception {
        SoapObject request = new SoapObject("http://xmlns.oracle.com/bpel/mobile/LeaveBalance", "LeaveBalanceREQ");
        // SESSION_DATA holds "id~token", e.g. "100001~abc" sends session_id "100001" and
        // session_token "abc"; a value with no "~" makes the [1] index throw.
        request.addProperty("session_id", session.split("~")[0]);
        request.addProperty("session_token", session.split("~")[1]);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // The SOAP action is "process"; bodyIn holds the parsed reply, and the cast below fails if
        // the server answered with a fault instead of a SoapObject.
        new HttpTransportSE("https://erpmobileapp.example/orabpel/default/KFSHGetEntitlementData/1.0").call("process", envelope);
        return (SoapObject) envelope.bodyIn;
    }

    @Test
    public void hrSignInFillsTheLeaveDashboardWithTheServersFigures() throws Exception {
        MainActivity main = hrSignIn("u10001", "Passw0rd!");
        SharedPreferences erp = erp(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutHrDashboard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayoutLogin).getVisibility());
        // The stored session is reused, so the figures asked for belong to the same user the app
        // signed in.
        SoapObject figures = serverFigures(erp.getString("SESSION_DATA", ""));
        // The main screen's notification counter must match the reply's out_extra2.
        assertEquals(figures.getProperty("out_extra2").toString(), text(main, R.id.txtNotificationCount));

        // a field of an earlier Official/Exceptional leave draft, which the dashboard clears
        erp.edit().putString("OfficialExceptionalLeaveTypeId", "4062").commit();
        // The leave text view opens the dashboard, and follow returns the activity that click
        // started.
        main.findViewById(R.id.txtLeave).performClick();
        DashboardActivity dashboard = (DashboardActivity) follow(main);
        assertEquals(figures.getProperty("entitle_days").toString(), text(dashboard, R.id.txtAnnualLeaveBalance1));
        assertEquals(figures.getProperty("out_extra1").toString(), text(dashboard, R.id.txtTickeBalance));
        assertEquals(figures.getProperty("out_extra2").toString(), text(dashboard, R.id.txtNotificationCount));
        // U10001's tickets go to EGYPT, so the ticket balance shows
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linearLayoutTickeBalance).getVisibility());
        // The expected value is "" and the default is null, so this passes only if the dashboard
        // overwrites the key with an empty string, not if it removes it.
        assertEquals("", erp.getString("OfficialExceptionalLeaveTypeId", null));
        // the leave screens' field list was copied from the assets database
        assertFalse(new DataBaseHelper(dashboard).getLeaveMetadataDetail(null, "ALL").isEmpty());
    }

    @Test
    public void hrSignInSendsAnEnglishDateUnderAnArabicLocale() {
        Locale device = Locale.getDefault();
        // The default locale is swapped for Arabic (Saudi Arabia) so the date the sign-in builds
        // is formatted under that locale.
        Locale.setDefault(new Locale("ar", "SA"));
        try {
            // A non-empty balance shows the server accepted the request built under the Arabic
            // locale.
            assertFalse(erp(hrSignIn("u10001", "Passw0rd!")).getString("LEAVE_BALANCE", "").isEmpty());
        } finally {
            // Restored in finally so later tests in the same JVM run under the original locale
            // even if the assertion fails.
            Locale.setDefault(device);
        }
    }

    @Test
    public void userWithoutAnHrAccountIsAskedOnceThenSignsInOnTheHrForm() {
        MainActivity main = signIn("u10031", "ClockIn31");
        waitForToast("User U10031 is not registered in HR self-service");
        // settled and later are absolute deadlines one and two seconds after the refusal toast.
        long settled = System.currentTimeMillis() + 1000, later = settled + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > settled);
        // Each sign-in request shows a dialog, so an unchanged dialog count over the second second
        // means no new request was sent after the first refusal.
        int dialogs = ShadowDialog.getShownDialogs().size();
        waitFor("another second", () -> System.currentTimeMillis() > later);
        assertEquals("sign-in requests sent again", dialogs, ShadowDialog.getShownDialogs().size());

        // The HR form's own fields are looked up inside its layout, separate from the app-level
        // sign-in fields.
        View form = main.findViewById(R.id.linearLayoutLogin);
        ((EditText) form.findViewById(R.id.username)).setText("u10012");
        ((EditText) form.findViewById(R.id.password)).setText("Huda#12");
        form.findViewById(R.id.login).performClick();
        waitFor("the HR counters", () -> !erp(main).getString("LEAVE_BALANCE", "").isEmpty());
        // The name is typed in lower case but is stored upper-cased, "u10012" becoming "U10012".
        assertEquals("U10012", erp(main).getString("USERNAME", ""));
    }

    @Test
    public void emptyHrFormAsksForUsernameThenPassword() {
        MainActivity main = signIn("u10003", "Welcome3");
        View form = main.findViewById(R.id.linearLayoutLogin);
        // With both fields empty, the username is checked first; only after it is filled does the
        // password toast appear.
        form.findViewById(R.id.login).performClick();
        waitForToast("Please enter username");
        ((EditText) form.findViewById(R.id.username)).setText("u10003");
        form.findViewById(R.id.login).performClick();
        waitForToast("Please enter password");
    }

    @Test
    public void anHrSessionTheServerDoesNotKnowReturnsToTheLauncher() {
        MainActivity main = hrSignIn("u10003", "Welcome3");
        // the session kept from the HR server's earlier run
        erp(main).edit().putString("SESSION_DATA", "100001~5b0c2f3e9d8a4e6b8c1d2e3f4a5b6c7d").commit();
        main.findViewById(R.id.txtpayslip).performClick();
        PayslipActivity payslip = (PayslipActivity) follow(main);
        // Choosing a payslip period makes a server call with that session; the rejection sends the
        // app to the launcher and closes the payslip screen.
        payslip.findViewById(R.id.txtSelectLOV).performClick();
        assertEquals(LauncherActivity.class.getName(), nextStarted(payslip).getComponent().getClassName());
        assertTrue(payslip.isFinishing());
    }

    @Test
    public void leavingTheForegroundUploadsTheSessionTimes() throws Exception {
        MainActivity main = hrSignIn("u10001", "Passw0rd!");
        SharedPreferences session = main.getSharedPreferences("PREFS_SESSION", Context.MODE_PRIVATE);
        // The start time is written when the HR sign-in completes, so it must already be set here.
        String start = session.getString("SESSION_START_TIME", "");
        assertFalse(start.isEmpty());

        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(main.getPackageName(),
                Process.myPid(), new String[] {main.getPackageName()});
        // A process list with the app at IMPORTANCE_CACHED makes any foreground check in the app
        // see the app as in the background.
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(main.getSystemService(ActivityManager.class)).setProcesses(List.of(app));
        // Pause then save-state, the order Android uses when an activity leaves the foreground;
        // the end time must be stored by the time these return, because it is read at once without
        // waiting.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnSaveInstanceState(main, new Bundle());
        String end = session.getString("SESSION_END_TIME", "");
        assertFalse(end.isEmpty());
        // the server's Result 0 clears the times the app keeps
        waitFor("the upload", () -> session.getString("SESSION_START_TIME", "").isEmpty());
        try (InputStream in = new URL("https://hr-portal.example/session-times?user=U10001").openStream()) {
            // The portal must list this exact session as "start - end", using the same strings the
            // app stored.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(start + " - " + end));
        }
    }
}
