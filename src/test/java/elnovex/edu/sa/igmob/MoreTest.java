/*
 * Robolectric tests that sign in, open rows of the More tab's list and check the screens those
 * rows lead to against the answers the tests expect from the server. The shared helpers work as a
 * chain: more signs in, selects tab 5 and finds that page's list by its fragment tag. It then
 * finds the row by title with row, clicks it with click, and hands back the screen started from
 * the main activity through follow. row waits for the adapter to fill before scanning, so callers
 * may pass a list that is still loading. OnCallTest imports click, row, press and get from here.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;
import elnovex.edu.sa.igmob.erp.dashboard.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Test
    public void notificationCategoriesOpenTheirScreens() {
        Activity types = more("u10003", "Welcome3", "Notification categories");
        clickShowing(types, "Leave Notifications");
        Activity list = follow(types);
        clickShowing(list, "From: ");
        Activity details = follow(list);
        ViewPager pager = details.findViewById(R.id.viewPager);
        // The details pager holds three pages, and clicking the Attachments label must move it to
        // the last one, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        clickShowing(details, "Attachments");
        assertEquals(2, pager.getCurrentItem());
    }

    /** Clicks the first clickable view that shows the text, or holds a view that does. */
    static void clickShowing(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws IndexOutOfBoundsException when no view shows the text, so a missing
        // label fails the test here.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Signs in, selects the More tab and clicks the row with that title; returns the screen it opens. */
    static Activity more(String user, String password, String title) {
        MainActivity main = signIn(user, password);
        // Index 5 is the More tab; "android:switcher:<pager id>:5" is the tag FragmentPagerAdapter
        // gives the page at position 5, and that fragment's root view is cast to the ListView.
        main.getActionBar().getTabAt(5).select();
        ListView list = (ListView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":5").getView();
        click(list, row(list, android.R.id.text1, title));
        return follow(main);
    }

    /** Waits for the list to fill and returns the row whose given view shows the text. */
    static int row(ListView list, int textId, String text) {
        // The adapter is set or filled only after a load, so scanning first could find a null or
        // empty adapter and wrongly report the row as missing.
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through getView with no convertView, so the text is what the
            // adapter binds for that position; the first matching position wins.
            if (text.equals(text(list, i, textId))) return i;
        }
        throw new AssertionError(text + " is not listed");
    }

    static String text(ListView list, int position, int textId) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    static void click(ListView list, int position) {
        // The freshly built row is passed as the clicked view, and both position and id are the
        // position, so a listener reading the id gets the position rather than the adapter's
        // getItemId.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Clicks the view showing that label, as a user would. */
    static void press(Activity activity, String label) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        // Unlike clickShowing, press requires exactly one view showing the label and clicks that
        // view itself, not an ancestor; the label doubles as the assertion message.
        assertEquals(label, 1, views.size());
        views.get(0).performClick();
    }

    static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void covidShowsTheServersSites() {
        Activity covid = more("u10003", "Welcome3", "COVID-19");
        ListView queues = covid.findViewById(R.id.listqueue);
        int row = row(queues, R.id.itemFirst, "Jeddah - King Road Center");
        // A site row pairs its name in itemFirst with its count in itemSecond; the second check
        // looks its row up afresh instead of reusing row.
        assertEquals("28", text(queues, row, R.id.itemSecond));
        assertEquals("9", text(queues, row(queues, R.id.itemFirst, "Madinah - Central Clinic"), R.id.itemSecond));
    }

    @Test
    public void appointmentChainReachesDetailsAndSendsTheSms() {
        Activity patients = more("u10001", "Passw0rd!", "Appointments");
        ListView people = patients.findViewById(android.R.id.list);
        assertEquals("700103 Patients has no appointments",
                text(people, row(people, R.id.patientName, "Saleh Ahmed Al-Harbi"), R.id.hasappointment));
        click(people, row(people, R.id.patientName, "Saleh Ahmed Al-Harbi"));
        // The patient without appointments shows that notice, and clicking the row starts no
        // screen, which the null next-started activity confirms.
        assertNull(shadowOf(patients).getNextStartedActivity());

        click(people, row(people, R.id.patientName, "Huda Khalid Al-Harbi"));
        Activity appointments = follow(patients);
        ListView list = appointments.findViewById(android.R.id.list);
        click(list, row(list, R.id.paitentname, "Dermatology Clinic"));
        Activity details = follow(appointments);
        ListView fields = details.findViewById(R.id.listappointemntdetails);
        // row throws AssertionError when no field shows the text, so this only checks presence;
        // the expected text has a newline between the value and its label.
        assertTrue(row(fields, R.id.appointmentdetail, "Dr. Maha Al-Rashid\nProv. Name") >= 0);

        details.findViewById(R.id.sendSMSLink).performClick();
        waitForToast("SMS Sent Successfully");
    }

    @Test
    public void languageIsStoredAndOpensTheDashboard() {
        LanguageActivity language = (LanguageActivity) more("u10001", "Passw0rd!", "Language");
        press(language, "العربية");
        assertTrue(follow(language) instanceof DashboardActivity);
        // Choosing the language starts the dashboard, stores "AR" under LANGUAGE in the
        // KFSH_ERP_PREF preferences and finishes the language screen.
        assertEquals("AR", language.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("LANGUAGE", ""));
        assertTrue(language.isFinishing());
    }

    @Test
    public void eBadgeLoadsTheUsersPage() throws Exception {
        Activity badge = more("u10003", "Welcome3", "e-Badge");
        // The expected URL is built from the session key stored at sign-in in the "login"
        // preferences; fetching that same URL afterwards must return a page holding the user's
        // name.
        String key = badge.getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "");
        String url = shadowOf((WebView) badge.findViewById(R.id.detailspage)).getLastLoadedUrl();
        assertEquals("https://mobilews.hospital.example/eBadge/u10003?sessionKey=" + key, url);
        assertTrue(get(url).contains("Khalid Omar Al-Otaibi"));
    }
}
