/*
 * Tests of the MyInfo tab, which shows the signed-in user's profile and the day's punch in and
 * punch out rows. myInfo signs in, selects tab 4, finds the fragment by its pager tag and waits
 * until both the id field and the punch list are filled. punch carries one button press through
 * the server's reply dialog and returns its message. time pulls the hh:mm:ss out of such a
 * message, so later assertions can match it against the rows that punches reads back.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /** Signs in, selects tab 4 and waits for the profile and today's punches. */
    static MyInfo myInfo(String user, String password) {
        MainActivity main = signIn(user, password);
        main.getActionBar().getTabAt(4).select();
        ViewPager pager = main.findViewById(R.id.pager);
        MyInfo m = (MyInfo) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":4");
        // The profile and the punch list load separately, so waiting for only one could return
        // before the other is shown.
        waitFor("the profile and today's punches", () -> text(m, R.id.info_idTextView).length() > 0 && m.listView.getAdapter() != null);
        return m;
    }

    static String text(MyInfo m, int id) {
        return ((TextView) m.getView().findViewById(id)).getText().toString();
    }

    static List<String> punches(MyInfo m) {
        List<String> rows = new ArrayList<>();
        ListAdapter list = m.listView.getAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter and read through its viewText label, in
            // list order.
            rows.add(((TextView) list.getView(i, null, m.listView).findViewById(R.id.viewText)).getText().toString());
        }
        return rows;
    }

    /** Presses a punch button, reads the server's reply in the dialog and presses OK, which reloads today's punches. */
    static String punch(MyInfo m, int button) {
        // Dialogs already shown are skipped by starting the scan at this count, so an earlier
        // reply cannot be mistaken for this press's reply.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        // The adapter is kept so that the reload after OK can be told apart by a different adapter
        // instance.
        ListAdapter shown = m.listView.getAdapter();
        m.getView().findViewById(button).performClick();
        AlertDialog[] reply = new AlertDialog[1];
        waitFor("the punch reply", () -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (Dialog d : dialogs.subList(shownBefore, dialogs.size())) {
                // ProgressDialog is a subclass of AlertDialog, so it is excluded by name; the loop
                // keeps the last matching dialog shown since the press.
                if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) reply[0] = (AlertDialog) d;
            }
            return reply[0] != null;
        });
        String message = ((TextView) reply[0].findViewById(android.R.id.message)).getText().toString();
        reply[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This wait ends only once the list has a different adapter from the one held before the
        // press.
        waitFor("today's punches again", () -> m.listView.getAdapter() != shown);
        return message;
    }

    static String time(String message, String pattern) {
        // matches needs the whole message: the prefix, a space, two-digit hh:mm:ss and a final
        // period; for example, "You have already punched in today at 07:45:10." with the second
        // alternative yields "07:45:10".
        Matcher time = Pattern.compile(pattern + " (\\d\\d:\\d\\d:\\d\\d)\\.").matcher(message);
        assertTrue(message, time.matches());
        return time.group(1);
    }

    @Test
    public void profileIsTheSignedInUsers() {
        MyInfo m = myInfo("u10003", "Welcome3");
        assertEquals("Khalid Omar Al-Otaibi", text(m, R.id.info_NameEnglishTextView));
        assertEquals("خالد عمر العتيبي", text(m, R.id.info_NameArabicTextView));
        assertEquals("10003", text(m, R.id.info_idTextView));
        assertEquals("khalid.alotaibi@hospital.example", text(m, R.id.info_emailTextView));
        assertEquals("it analyst", text(m, R.id.info_jobTextView));
        assertEquals("4303", text(m, R.id.info_extentionTextView));
        assertEquals("information technology", text(m, R.id.info_deptTextView));
        assertEquals("30", text(m, R.id.info_leaveTextView));
        assertEquals("0555010003", text(m, R.id.info_mobileTextView));
        ImageView photo = m.getView().findViewById(R.id.info_item_image);
        waitFor("the photo", () -> photo.getDrawable() != null);
    }

    @Test
    public void punchInShowsInTodaysListOnceAndPunchOutFollows() {
        // u10031 teleworks: the punches go to the teleworkers' host
        MyInfo m = myInfo("u10031", "ClockIn31");
        // Either reply is accepted, so the test passes whether or not this user has already
        // punched in today; in both cases the time becomes the first row.
        String in = time(punch(m, R.id.pin), "(?:Punch in recorded for Rana Waleed Al-Harthi at|You have already punched in today at)");
        assertEquals("Punch in: " + in, punches(m).get(0));
        // A second punch in is refused and quotes the same time as the first.
        assertEquals("You have already punched in today at " + in + ".", punch(m, R.id.pin));
        String out = time(punch(m, R.id.pout), "Punch out recorded for Rana Waleed Al-Harthi at");
        assertEquals(List.of("Punch in: " + in, "Punch out: " + out), punches(m));
    }

    @Test
    public void punchOutWithoutPunchInIsRefused() {
        // u10032 works on site and never punches in
        MyInfo m = myInfo("u10032", "ClockIn32");
        // Punching out with no punch in is refused, and the list then shows placeholder rows for
        // both punches.
        assertEquals("You have not punched in today; punch in first.", punch(m, R.id.pout));
        assertEquals(List.of("No punch in recorded", "No punch out recorded"), punches(m));
    }
}
