/*
 * Signs in under Robolectric, taps a row of the Home tab's list by position through openRow, and
 * reads the opened screen's list as texts through rows. The Service Desk test checks which items a
 * user sees and does not see. The BPM test also taps one item, launches the page its intent names
 * and checks the address its web view loaded, which carries the session key kept in the "login"
 * preferences. Both helpers poll with waitFor so that no list is read before its rows arrive.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.launch;
import static elnovex.edu.sa.igmob.AppRun.nextStarted;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's Service Desk and BPM rows: their lists, and a BPM item's page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDeskBPMTest {

    @Test
    public void serviceDeskListsTheUsersItems() {
        // openRow needs more than two Home rows before it taps position 2.
        ListView list = openRow(signIn("u10001", "Passw0rd!"), 2).findViewById(android.R.id.list);
        List<String> rows = rows(list);
        assertTrue(rows.containsAll(List.of("Printer on ward 4B not working", "Mailbox quota increase")));
        // The negative check shows that the list is limited to some items, not just that it holds
        // the two expected ones.
        assertFalse(rows.contains("VPN access for remote reading"));
    }

    @Test
    public void aBpmRowOpensTheItemsPage() {
        MainActivity main = signIn("u10001", "Passw0rd!");
        // Position 4 needs at least five Home rows before the tap.
        Activity bpm = openRow(main, 4);
        ListView list = bpm.findViewById(android.R.id.list);
        List<String> rows = rows(list);
        assertFalse(rows.contains("BPM-2024-1103"));
        // Clicks by the index the text has in rows, which follows adapter order.
        list.performItemClick(null, rows.indexOf("BPM-2024-1102"), 0);
        Intent page = nextStarted(bpm);
        assertEquals(BPMDetails.class.getName(), page.getComponent().getClassName());

        BPMDetails details = (BPMDetails) launch(page);
        // The web view is the root view of the fragment in the activity_bpm container, so the cast
        // relies on that fragment's view being a WebView.
        WebView web = (WebView) details.getSupportFragmentManager().findFragmentById(R.id.activity_bpm).getView();
        String key = main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "");
        // The numeric part of the item's label becomes the page name, and the stored key goes in
        // the query.
        assertEquals("https://mobilews.clinic.example/1.0/bpm/1102.aspx?SessionKey=" + key, shadowOf(web).getLastLoadedUrl());
    }

    /** Taps a row of the Home tab once its counts are in, and opens the screen it starts. */
    static Activity openRow(MainActivity main, int row) {
        // Needs more than row entries, so that position row exists: row 4 needs five.
        waitFor("the Home counts", () -> Home.pendingTasksListView.getCount() > row);
        // Passes row as both the position and the id.
        Home.pendingTasksListView.performItemClick(null, row, row);
        // Robolectric only records the intent the tap starts, so the recorded intent is launched
        // here.
        return launch(nextStarted(main));
    }

    /** The rows' texts, as the list's adapter shows them. */
    static List<String> rows(ListView list) {
        // An adapter that is set but empty does not satisfy the wait.
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row with no recycled view and casts it to TextView, so a row layout that
            // is not a single TextView fails with a ClassCastException.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }
}
