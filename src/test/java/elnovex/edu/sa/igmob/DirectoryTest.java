/*
 * Exercises, under Robolectric, the Directory tab's search, its result rows and the employee
 * profile a row opens, plus the ManageContacts screen reached from tab 5. page() signs in, selects
 * an action bar tab and finds that tab's fragment by the tag FragmentPagerAdapter gives its pages,
 * "android:switcher:<pager id>:<position>". The ManageContacts tests order themselves against
 * AsyncTask.SERIAL_EXECUTOR, which runs queued tasks one at a time in submission order. One test
 * queues a task behind the screen's load to learn when that load is done. The other blocks the
 * executor first, so the screen's load cannot run before add is called.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import elnovex.edu.sa.igmob.objects.EmployeeVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /** Signs in, selects a tab and returns its page. */
    static Fragment page(int tab) {
        MainActivity main = signIn("u10003", "Welcome3");
        main.getActionBar().getTabAt(tab).select();
        ViewPager pager = main.findViewById(R.id.pager);
        // Gives null if the pager has not created that page.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
    }

    static Directory directory() {
        // Tab 2 holds the Directory page; the cast fails if it holds anything else.
        return (Directory) page(2);
    }

    static void search(Directory d, String query) {
        ((SearchView) d.getView().findViewById(R.id.searchView)).setQuery(query, true);
    }

    static List<String> badges(Directory d) {
        List<String> badges = new ArrayList<>();
        ListAdapter rows = d.listDirectory.getAdapter();
        // Badges are taken from the adapter's items in adapter order, so order matters in the
        // checks.
        for (int i = 0; i < rows.getCount(); i++) badges.add(((EmployeeVO) rows.getItem(i)).getEmployeeNumber());
        return badges;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheMatchingStaffWhoseRowOpensTheProfile() {
        Directory d = directory();
        search(d, "ahmed");
        // The page's adapter field is set only once results arrive.
        waitFor("the search results", () -> d.adapter != null);
        assertEquals(List.of("10001", "10008", "10009"), badges(d));

        ListView list = d.listDirectory;
        // Builds row 1 fresh, so the test does not depend on layout.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Yousef Ahmed Al-Shehri", ((TextView) row.findViewById(R.id.list_itemNameTextView)).getText().toString());
        assertEquals("10008", ((TextView) row.findViewById(R.id.list_item_idTextView)).getText().toString());
        ImageView photo = row.findViewById(R.id.list_item_image);
        // The row's photo is loaded separately, after its text.
        waitFor("the row's photo", () -> photo.getDrawable() != null);

        // The click opens the profile screen, which follow then launches so its fields can be
        // read.
        list.performItemClick(row, 1, 1);
        Activity profile = AppRun.follow(d.getActivity());
        assertTrue(profile instanceof EmployeeDetails);
        assertEquals("Yousef Ahmed Al-Shehri", text(profile, R.id.employee_NameEnglishTextView));
        assertEquals("يوسف أحمد الشهري", text(profile, R.id.employee_NameArabicTextView));
        assertEquals("10008", text(profile, R.id.employee_idTextView));
        assertEquals("yousef.alshehri@hospital.example", text(profile, R.id.employee_emailTextView));
        assertEquals("Electrical Technician", text(profile, R.id.employee_jobTextView));
        assertEquals("4308", text(profile, R.id.employee_extentionTextView));
        assertEquals("Technical Service", text(profile, R.id.employee_deptTextView));
        ImageView profilePhoto = profile.findViewById(R.id.employee_item_image);
        // The profile photo also arrives after the text.
        waitFor("the profile photo", () -> profilePhoto.getDrawable() != null);
    }

    @Test
    public void onlyQueriesOfThreeOrMoreLettersSearch() {
        Directory d = directory();
        Dialog before = ShadowDialog.getLatestDialog();
        search(d, "om");
        // A two-letter query starts nothing: no new dialog appears, which assertSame checks by
        // object identity.
        assertSame(before, ShadowDialog.getLatestDialog());
        search(d, "oma");
        waitFor("the search results", () -> d.adapter != null);
        // Three letters is enough to run a search.
        assertEquals(List.of("10003", "10007"), badges(d));
    }

    @Test
    public void manageContactsOpensOneInsertScreenPerEmployeeOfItsQuery() throws InterruptedException {
        Fragment page = page(5);
        ListView more = (ListView) page.getView();
        // Row 1 of tab 5's list opens ManageContacts.
        more.performItemClick(more, 1, 1);
        ManageContacts contacts = (ManageContacts) AppRun.follow(page.getActivity());
        CountDownLatch loaded = new CountDownLatch(1);
        // Because the serial executor runs tasks in order, this countdown runs only after every
        // task queued before it, including the screen's load.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown); // runs once the screen's own load is done
        assertTrue(loaded.await(20, TimeUnit.SECONDS));
        ViewGroup screen = contacts.findViewById(android.R.id.content);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(1).performClick();

        List<String> contactsOffered = new ArrayList<>();
        Intent insert;
        while ((insert = shadowOf(contacts).getNextStartedActivity()) != null) { // latest first
            assertEquals(ContactsContract.Intents.Insert.ACTION, insert.getAction());
            // Inserting at the front undoes the latest-first order, so the list ends up in the
            // order the screens were started.
            contactsOffered.add(0, insert.getStringExtra(ContactsContract.Intents.Insert.NAME) + " "
                    + insert.getStringExtra(ContactsContract.Intents.Insert.PHONE) + " "
                    + insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        }
        // One insert screen per employee matched by the screen's query, in query order. Each phone
        // extra joins two numbers with a comma.
        assertEquals(List.of("Mona Ibrahim Al-Zahrani 0115550100,4306 mona.alzahrani@hospital.example",
                "Yousef Ahmed Al-Shehri 0115550100,4308 yousef.alshehri@hospital.example",
                "Majed Ahmed Al-Mutairi 0115550100,4309 majed.almutairi@hospital.example"), contactsOffered);
    }

    @Test
    public void manageContactsAddBeforeItsListArrivesOffersNobody() {
        CountDownLatch hold = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                // The wait is bounded, so the executor frees itself after 20 seconds even if the
                // latch is never released.
                hold.await(20, TimeUnit.SECONDS); // the screen's own load waits behind this
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        });
        // Launched while the executor is blocked, so the screen's list has not loaded.
        ManageContacts contacts = AppRun.launch(ManageContacts.class);
        contacts.add(null);
        // Releases the executor so tasks queued behind the blocker, including the screen's load,
        // can run.
        hold.countDown();
        // With nothing loaded yet, add must start no insert screen.
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }
}
