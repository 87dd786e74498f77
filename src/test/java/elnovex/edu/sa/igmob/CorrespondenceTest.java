/*
 * Drives the app end to end under Robolectric: it signs in, opens Home's Correspondence row, opens
 * an item from the EC list and runs its menu actions. The tests check toasts, whether the item
 * screen finishes, and list counts. Data arrives from background calls, so the helpers here wait
 * through AppRun.waitFor before reading any list, menu or dialog. The acknowledge and assign flows
 * change the server's items, so checks compare against counts read at run time. Session state is
 * shared through the "login" preferences, which two tests overwrite to reach the unknown-session
 * paths.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.nextStarted;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Home (tab 0) and the Correspondence screens, on u10003's items in stubs/data/ec-items.tsv (only these tests act on them). */
@RunWith(RobolectricTestRunner.class)
public class CorrespondenceTest {

    @Test
    public void homeListShowsTheUsersCounts() {
        MainActivity main = signIn("u10003", "Welcome3");
        ListView home = homeList(main);
        // Rows 1, 3 and 5 have fixed counts for this user, and no test here changes them.
        assertEquals("Committee (2) Pending", row(home, 1));
        assertEquals("Patient Referral (0) Pending", row(home, 3));
        assertEquals("Fax (1) Pending", row(home, 5));
        ListView items = ecList(openCorrespondence(main).get());
        // Row 0 is compared with the actual length of the EC list rather than a constant, so the
        // check still holds after other tests have removed items.
        assertEquals("Correspondence (" + items.getAdapter().getCount() + ") Pending", row(home, 0));
    }

    @Test
    public void unknownSessionReturnsToTheLoginScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Writes a session key straight into the preferences, skipping sign-in, so the main screen
        // starts with a session the server does not know.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("sessionKey", "expired").commit();
        Activity main = AppRun.launch(MainActivity.class);
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The main screen must both hand over to LoginActivity and close itself.
        assertTrue(main.isFinishing());
    }

    @Test
    public void acknowledgingAnItemTakesItOffTheLists() {
        MainActivity main = signIn("u10003", "Welcome3");
        int before = correspondenceCount(homeList(main));
        ActivityController<EC> ec = openCorrespondence(main);
        ListView items = ecList(ec.get());
        // Picks the first row still awaiting acknowledgement; openItem fails with a clear message
        // if none is left.
        int at = rowOf(items, "(For Acknowledgement)");
        String ref = ((TextView) items.getAdapter().getView(at, null, items).findViewById(R.id.referance_num)).getText().toString();
        Activity item = openItem(ec.get(), items, at);

        LinearLayout pages = item.findViewById(R.id.inscrollview);
        // Waits for the item's pages container to hold two children, then checks that the second
        // child's image has a drawable.
        waitFor("the item's pages", () -> pages.getChildCount() == 2);
        assertNotNull(((GestureImageView) ((LinearLayout) pages.getChildAt(1)).getChildAt(0)).getDrawable());

        Menu menu = menu(item);
        menu.performIdentifierAction(itemTitled(menu, "Acknowledge").getItemId(), 0);
        // The expected toast is built from the reference up to its first space, e.g. "A1 (For
        // Acknowledgement)" gives "A1: acknowledged."; a reference without a space would make
        // substring throw.
        waitForToast(ref.substring(0, ref.indexOf(' ')) + ": acknowledged.");
        assertTrue(item.isFinishing());

        // Pauses and resumes the list screen, then polls until the acknowledged row is no longer
        // in it.
        ec.pause().resume();
        waitFor(ref + " to leave the list", () -> rowOf(ecList(ec.get()), ref) < 0);
        // Home is reloaded by a pull gesture, and its Correspondence count must then fall by
        // exactly one.
        pullToRefresh(main.findViewById(R.id.swipe_container));
        waitFor("the count to drop", () -> correspondenceCount(homeList(main)) == before - 1);
    }

    @Test
    public void assignNeedsAnAssigneeAndAComment() {
        MainActivity main = signIn("u10003", "Welcome3");
        ActivityController<EC> ec = openCorrespondence(main);
        ListView items = ecList(ec.get());
        int at = rowOf(items, "(For Action)");
        String ref = ((TextView) items.getAdapter().getView(at, null, items).findViewById(R.id.referance_num)).getText().toString();
        Activity item = openItem(ec.get(), items, at);
        Menu menu = menu(item);
        menu.performIdentifierAction(itemTitled(menu, "Assign").getItemId(), 0);
        ECDetailsFragment details = (ECDetailsFragment) ((ECAction) item).getSupportFragmentManager().findFragmentById(R.id.activity_ec);
        // The dialog is read from the fragment's own field, so the test works on the very dialog
        // the menu action opened.
        Dialog action = details.actionDialog;

        action.findViewById(R.id.btn_action_next).performClick();
        waitForToast("At least one assignee is required !");
        // With no assignee, Next must not advance: the submit button of the next step must not be
        // in the dialog yet.
        assertNull(action.findViewById(R.id.btn_action_submit));

        ((SearchView) action.findViewById(R.id.searchIDView)).setQuery("Omar", true);
        // Submitting the query opens a separate search dialog, which only exists once the results
        // arrive.
        waitFor("search results", () -> details.searchDialog != null && details.searchDialog.isShowing());
        Dialog search = details.searchDialog;
        ListView found = search.findViewById(R.id.listassigneesSearch);
        waitFor("a result row", () -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.checkBox1).performClick();
        search.findViewById(R.id.btn_action_done).performClick();
        // The list then holds two rows: the assignee it already showed and the one just picked.
        waitFor("the assignee row", () -> ((ListView) action.findViewById(R.id.listassignees)).getChildCount() == 2);
        action.findViewById(R.id.btn_action_next).performClick();

        action.findViewById(R.id.btn_action_submit).performClick();
        // The second step refuses to submit without a comment, and the screen stays usable for a
        // retry.
        waitForToast("Please provide a Comment !");
        ((EditText) action.findViewById(R.id.action_comment)).setText("Please arrange the replacement.");
        action.findViewById(R.id.btn_action_submit).performClick();
        // The success toast names the reference prefix and the picked person, and the item screen
        // closes.
        waitForToast(ref.substring(0, ref.indexOf(' ')) + " assigned to Omar Al-Ghamdi.");
        assertTrue(item.isFinishing());
    }

    @Test
    public void unknownSessionOnAnItemIsReported() {
        MainActivity main = signIn("u10003", "Welcome3");
        ActivityController<EC> ec = openCorrespondence(main);
        ListView items = ecList(ec.get());
        int at = rowOf(items, "(For Acknowledgement)");
        Activity item = openItem(ec.get(), items, at);
        Menu menu = menu(item);
        // The item is already open under a valid session; only the action that follows uses the
        // unknown key.
        main.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("sessionKey", "expired").commit();
        // Clears earlier toasts so the wait below can only match one raised after this point.
        ShadowToast.reset();
        menu.performIdentifierAction(itemTitled(menu, "Acknowledge").getItemId(), 0);
        waitForToast("Please make sure you have internet connection !");
        // A failed action leaves the item screen open.
        assertFalse(item.isFinishing());

        ShadowToast.reset();
        // Opening the same row again must also report the failure.
        openItem(ec.get(), items, at);
        waitForToast("Please make sure you have internet connection !");
    }

    @Test
    public void assignAddsOnlyNewPicksAndKeepsTicks() {
        MainActivity main = signIn("u10003", "Welcome3");
        ActivityController<EC> ec = openCorrespondence(main);
        ListView items = ecList(ec.get());
        Activity item = openItem(ec.get(), items, rowOf(items, "(For Action)"));
        Menu menu = menu(item);
        menu.performIdentifierAction(itemTitled(menu, "Assign").getItemId(), 0);
        ECDetailsFragment details = (ECDetailsFragment) ((ECAction) item).getSupportFragmentManager().findFragmentById(R.id.activity_ec);
        Dialog action = details.actionDialog;
        ListView assignees = action.findViewById(R.id.listassignees);
        // The action dialog starts with one assignee row.
        waitFor("the assignee row", () -> assignees.getChildCount() == 1);

        // Picks, through search, the person that row already shows; this adds no row and does not
        // count as an assignee, so Next still refuses.
        pickAll(details, ((CheckBox) assignees.getChildAt(0).findViewById(R.id.checkBox1)).getText().toString());
        action.findViewById(R.id.btn_action_next).performClick();
        waitForToast("At least one assignee is required !");

        // Ticking the existing row directly is what makes it count.
        assignees.getChildAt(0).findViewById(R.id.checkBox1).performClick();
        pickAll(details, "Mona");
        // This query matches the person just added again plus one more, and only the new person
        // gains a row.
        pickAll(details, "ani"); // Mona again and Sara
        waitFor("three assignee rows", () -> assignees.getChildCount() == 3);
        // All three rows must stay ticked after the later searches.
        for (int i = 0; i < 3; i++) assertTrue(((CheckBox) assignees.getChildAt(i).findViewById(R.id.checkBox1)).isChecked());

        action.findViewById(R.id.btn_action_next).performClick();
        ListView procedures = action.findViewById(R.id.listaction);
        waitFor("the procedures", () -> procedures.getChildCount() > 1);
        procedures.getChildAt(0).findViewById(R.id.checkBox1).performClick();
        // Reuses position 0's view for position 1, the way ListView recycles rows. The tick set on
        // row 0 must not carry over, because each row shows its own state.
        View recycled = procedures.getAdapter().getView(1, procedures.getChildAt(0), procedures);
        assertFalse(((CheckBox) recycled.findViewById(R.id.checkBox1)).isChecked());
    }

    /** Searches in the assign dialog, ticks every result and presses Done. */
    private static void pickAll(ECDetailsFragment details, String query) {
        // Remembers the current search dialog so the wait below needs a newly created one, not a
        // dialog left from an earlier search.
        Dialog before = details.searchDialog;
        ((SearchView) details.actionDialog.findViewById(R.id.searchIDView)).setQuery(query, true);
        waitFor("results for " + query, () -> details.searchDialog != before && details.searchDialog.isShowing());
        ListView found = details.searchDialog.findViewById(R.id.listassigneesSearch);
        // Waits until every adapter row is laid out as a child, since the loop below ticks only
        // children.
        waitFor("result rows", () -> found.getChildCount() > 0 && found.getChildCount() == found.getAdapter().getCount());
        for (int i = 0; i < found.getChildCount(); i++) found.getChildAt(i).findViewById(R.id.checkBox1).performClick();
        details.searchDialog.findViewById(R.id.btn_action_done).performClick();
    }

    private static ListView homeList(MainActivity main) {
        ListView list = main.findViewById(R.id.listTasks);
        // The adapter is set only after the background load, so a null adapter means the list is
        // not ready yet.
        waitFor("the home list", () -> list.getAdapter() != null);
        return list;
    }

    private static String row(ListView list, int position) {
        // Binds a fresh view for the position, so rows that are off screen can be read too; e.g.
        // "Committee" and "(2) Pending" give "Committee (2) Pending".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.viewTexttasks)).getText() + " "
                + ((TextView) row.findViewById(R.id.numPendingTasks)).getText();
    }

    private static int correspondenceCount(ListView home) {
        // Keeps only the digits of row 0, e.g. "Correspondence (7) Pending" gives 7; any digit in
        // the title would be joined into the number.
        return Integer.parseInt(row(home, 0).replaceAll("\\D", ""));
    }

    /** Clicks Home's Correspondence row and opens the EC list it starts. */
    private static ActivityController<EC> openCorrespondence(MainActivity main) {
        ListView home = homeList(main);
        // Clicks Home's first row, the Correspondence entry, without a view.
        home.performItemClick(null, 0, 0);
        Intent next = nextStarted(main);
        assertEquals("Correspondence", next.getStringExtra("applicationName"));
        // setup() creates, starts and resumes the screen, and the controller is returned so a test
        // can pause and resume it later.
        return Robolectric.buildActivity(EC.class, next).setup();
    }

    private static ListView ecList(Activity ec) {
        ListView list = ec.findViewById(android.R.id.list);
        waitFor("the EC list", () -> list.getAdapter() != null);
        return list;
    }

    /** The position of the first EC row whose reference line contains text, or -1. */
    private static int rowOf(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds each row fresh instead of reading children, so rows that are not laid out are
            // searched too; the first match wins.
            View row = adapter.getView(i, null, list);
            if (((TextView) row.findViewById(R.id.referance_num)).getText().toString().contains(text)) return i;
        }
        return -1;
    }

    private static Activity openItem(Activity ec, ListView list, int position) {
        assertTrue("no such item left in stubs/data/ec-items.tsv", position >= 0);
        list.performItemClick(null, position, 0);
        // Launches whatever activity the EC screen starts for the click.
        return AppRun.follow(ec);
    }

    private static Menu menu(Activity item) {
        Menu menu = shadowOf(item).getOptionsMenu();
        // The options menu fills in only after the item's actions load, so it is polled until
        // non-empty.
        waitFor("the item's actions", () -> menu.size() > 0);
        return menu;
    }

    private static MenuItem itemTitled(Menu menu, String title) {
        // contentEquals compares with the title as a CharSequence, so it matches titles that are
        // not plain Strings too.
        for (int i = 0; i < menu.size(); i++) if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        throw new AssertionError("no menu item " + title);
    }

    /** Pulls the list down by 300 px, as a user refreshes it. */
    private static void pullToRefresh(View swipe) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 160}, {MotionEvent.ACTION_MOVE, 310},
                {MotionEvent.ACTION_UP, 310}}) {
            // All four events share one down time and event time, at x 50; y goes 10, 160, 310,
            // 310, a 300 px drag ending in a release.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }
}
