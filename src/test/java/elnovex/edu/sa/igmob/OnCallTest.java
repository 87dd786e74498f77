/*
 * Tests of the On Call tab, where a branch button leads through department and service lists to
 * one person's schedule details, from which an SMS can be sent. branch signs in, selects tab 3 and
 * presses the button tagged with the branch. open clicks the row found with MoreTest.row and
 * returns the started screen, and details chains the three levels. sent reads the gateway's record
 * of sent messages, and each test message ends with System.nanoTime so it cannot match an earlier
 * run's.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.type;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static elnovex.edu.sa.igmob.MoreTest.click;
import static elnovex.edu.sa.igmob.MoreTest.get;
import static elnovex.edu.sa.igmob.MoreTest.press;
import static elnovex.edu.sa.igmob.MoreTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnCallTest {

    /** Signs in, selects the On Call tab and presses the branch button with that tag. */
    static Activity branch(String tag) {
        MainActivity main = signIn("u10001", "Passw0rd!");
        main.getActionBar().getTabAt(3).select();
        // The branch buttons are found by tag inside the pager; an unknown tag gives null and
        // fails at the click.
        View button = main.findViewById(R.id.pager).findViewWithTag(tag);
        button.performClick();
        return follow(main);
    }

    /** Clicks the row of the screen's list showing the text, and returns the screen it opens. */
    static Activity open(Activity screen, int textId, String text) {
        ListView list = screen.findViewById(android.R.id.list);
        click(list, row(list, textId, text));
        return follow(screen);
    }

    static OnCallScheduleDetails details(String branch, String department, String service, String person) {
        Activity departments = branch(branch);
        Activity services = open(departments, R.id.viewText, department);
        Activity schedule = open(services, R.id.viewText, service);
        // Schedule rows show the person in sche_itemNameTextView, not viewText, and the final
        // screen is cast to OnCallScheduleDetails.
        return (OnCallScheduleDetails) open(schedule, R.id.sche_itemNameTextView, person);
    }

    static String sent() throws Exception {
        // Fetched with MoreTest.get; the tests look in this text for one line per message they
        // sent.
        return get("http://sms.gateway.example:8003/Sent");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void branchLeadsToAPersonsDetails() {
        OnCallScheduleDetails details = details("1", "Support Services", "IT Helpdesk", "Khalid Omar Al-Otaibi");
        assertEquals("Khalid Omar Al-Otaibi", text(details, R.id.profile_Name));
        assertEquals("1st On Call", text(details, R.id.priority));
        assertEquals("IT Building, Level 2", text(details, R.id.area));
        assertEquals("IT Analyst", text(details, R.id.rank));
        assertEquals("7303", text(details, R.id.shrtCode));
        assertEquals("4303", text(details, R.id.ext));
        ImageView photo = details.findViewById(R.id.list_item_image);
        waitFor("the photo", () -> photo.getDrawable() != null);
    }

    @Test
    public void smsToAPersonWithAMobileIsSent() throws Exception {
        OnCallScheduleDetails details = details("2", "Support Services", "Facilities", "Majed Ahmed Al-Mutairi");
        String message = "Please call the ward " + System.nanoTime();
        type(details, R.id.profile_sendsmsTextView, message);
        press(details, "Send SMS");
        waitForToast("SMS Sent Successfully");
        // The expected record is tab separated: the mobile number with its country prefix, the
        // sender name and the message, ending in a newline.
        assertTrue(sent().contains("\t966555010009\tHOSPITAL\t" + message + "\n"));
    }

    @Test
    public void emptyMessageAndNoMobileAreRefused() throws Exception {
        OnCallScheduleDetails details = details("1", "Support Services", "Electrical Maintenance", "Majed Ahmed Al-Mutairi");
        press(details, "Send SMS");
        // An empty message is refused before any number is checked.
        waitForToast("Please write your message");

        details = details("1", "Support Services", "Electrical Maintenance", "Yousef Ahmed Al-Shehri");
        String message = "No number " + System.nanoTime();
        type(details, R.id.profile_sendsmsTextView, message);
        press(details, "Send SMS");
        waitForToast("SMS Not Sent, this employee doesn't have a mobile number");
        // The refused message must never reach the gateway's record.
        assertFalse(sent().contains(message));
    }

    @Test
    public void emptyListsShowTheirTexts() {
        Activity services = open(branch("1"), R.id.viewText, "Quality Management");
        TextView none = services.findViewById(android.R.id.empty);
        // The empty view's text is set only once the load answers, so the check waits instead of
        // asserting at once.
        waitFor("no services text", () -> "No services in this Department".equals(none.getText().toString()));

        Activity medicine = open(branch("1"), R.id.viewText, "Medicine");
        Activity schedule = open(medicine, R.id.viewText, "Infectious Diseases");
        TextView nobody = schedule.findViewById(android.R.id.empty);
        waitFor("no schedule text", () -> "No employee OnCall for this service".equals(nobody.getText().toString()));
    }

    @Test
    public void recycledScheduleRowShowsOnlyItsPerson() {
        Activity schedule = open(open(branch("1"), R.id.viewText, "Support Services"), R.id.viewText, "IT Helpdesk");
        ListView list = schedule.findViewById(android.R.id.list);
        int khalid = row(list, R.id.sche_itemNameTextView, "Khalid Omar Al-Otaibi");
        // One person's row is passed back as convertView for another's position, so the rank field
        // must be cleared rather than keep the first person's rank.
        View row = list.getAdapter().getView(khalid, null, list);
        row = list.getAdapter().getView(row(list, R.id.sche_itemNameTextView, "Mona Ibrahim Al-Zahrani"), row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.sche_item_rankTextView)).getText().toString());
    }

    @Test
    public void unknownSessionIsReportedNotShownAsEmptyLists() {
        Activity departments = branch("1");
        Activity services = open(departments, R.id.viewText, "Support Services");
        // Waiting for this row ensures the services list loaded with the valid key before the key
        // is replaced.
        row(services.findViewById(android.R.id.list), R.id.viewText, "IT Helpdesk");
        // An unknown session key makes the next request fail; resetting toasts means waitForToast
        // can only see toasts raised after this point.
        services.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("sessionKey", "expired").commit();
        ShadowToast.reset();
        Activity schedule = open(services, R.id.viewText, "IT Helpdesk");
        waitForToast("Please make sure you have internet connection !");
        // A failed load leaves the empty view blank instead of claiming no one is on call.
        assertEquals("", text(schedule, android.R.id.empty));

        ShadowToast.reset();
        // Relaunching the departments screen with its own intent makes it load again with the bad
        // key, and it must report the failure too.
        AppRun.launch(departments.getIntent());
        waitForToast("Please make sure you have internet connection !");
    }
}
