/*
 * Exercises the Home tab's Task row as u10003. openTasks signs in, taps the seventh Home row and
 * builds Tasks through a controller, so that tests can pause and resume it to reload the list.
 * Each test takes the first listed id from OURS, opens its TaskDetails with openTask and drives
 * the options menu through choose. Results are read from toasts and from the details screen after
 * it is reopened. Start then Complete, and Decline, take a task off the list; Update changes its
 * priority, and the fault test replaces the stored session key.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.click;
import static elnovex.edu.sa.igmob.AppRun.launch;
import static elnovex.edu.sa.igmob.AppRun.nextStarted;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elnovex.edu.sa.igmob.objects.TaskVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's Task row: the list, a task's details and actions, Decline's justification, Update. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    // u10003's tasks kept for these tests (stubs/data/tasks.tsv); each run closes two of them.
    static final List<String> OURS = List.of("306", "307", "308", "309", "310", "311");

    @Test
    public void startChangesATaskAndCompleteRemovesIt() {
        ActivityController<Tasks> tasks = openTasks();
        String id = ours(tasks);
        TaskDetails details = openTask(tasks, id);
        assertEquals(List.of("Start", "Complete", "Decline", "Update"), titles(details));
        // A task that has not been started shows its state in brackets at the end of the subject.
        assertTrue(text(details, R.id.subjectTaskValue).endsWith("(Not Started)"));

        // After Start the details screen finishes, so isFinishing marks that the action is done
        // and its toast is up.
        choose(details, "Start");
        waitFor("details to close", details::isFinishing);
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming Tasks is what brings the changed task into the list again before it
        // is reopened.
        tasks.pause().resume();
        details = openTask(tasks, id);
        assertTrue(text(details, R.id.subjectTaskValue).endsWith("(In Progress)"));
        // Once the task is in progress, Start is no longer offered.
        assertEquals(List.of("Complete", "Decline", "Update"), titles(details));

        choose(details, "Complete");
        waitForToast("Success!");
        tasks.pause().resume();
        // Polls the list until the completed task's id is gone from it.
        waitFor("task " + id + " to leave the list", () -> !ids(tasks).contains(id));
    }

    @Test
    public void declineWithAnEmptyCommentIsRefused() {
        ActivityController<Tasks> tasks = openTasks();
        String id = ours(tasks);
        TaskDetails details = openTask(tasks, id);
        choose(details, "Decline");
        // Decline opens a dialog that asks for a justification instead of acting at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with an empty comment must be refused, with both the dialog and the details
        // screen left open.
        dialog.findViewById(R.id.btn_task_submit).performClick();
        waitForToast("Please provide a Comment !");
        assertTrue(dialog.isShowing());
        assertFalse(details.isFinishing());

        ((EditText) dialog.findViewById(R.id.task_comment)).setText("Not an IT matter, please send it to facilities.");
        // With a comment in place, the same button sends the decline and the details screen
        // closes.
        dialog.findViewById(R.id.btn_task_submit).performClick();
        waitFor("details to close", details::isFinishing);
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        tasks.pause().resume();
        waitFor("task " + id + " to leave the list", () -> !ids(tasks).contains(id));
    }

    @Test
    public void updateSendsTheChosenPriority() {
        ActivityController<Tasks> tasks = openTasks();
        String id = ours(tasks);
        TaskDetails details = openTask(tasks, id);
        // Kept so the update screen can be checked to start on the task's current priority.
        String before = text(details, R.id.priorityTaskValue);
        choose(details, "Update");
        Activity update = launch(nextStarted(details));
        // Opening Update finishes the details screen.
        assertTrue(details.isFinishing());
        Spinner priority = update.findViewById(R.id.priorityTaskValueUpdate);
        assertEquals(before, priority.getSelectedItem());
        // Moves to the next priority and wraps to the first: with 4 entries and position 3
        // selected, (3 + 1) % 4 gives 0, so with two or more entries the choice always differs
        // from before.
        priority.setSelection((priority.getSelectedItemPosition() + 1) % priority.getCount());
        String chosen = priority.getSelectedItem().toString();
        click(update, R.id.btn_task_update);
        waitFor("update to close", update::isFinishing);
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());

        tasks.pause().resume();
        details = openTask(tasks, id);
        // The reopened details must show the priority that Update sent.
        assertEquals(chosen, text(details, R.id.priorityTaskValue));
    }

    @Test
    public void faultRepliesToActionAndUpdateAreShown() {
        ActivityController<Tasks> tasks = openTasks();
        String id = ours(tasks);
        TaskDetails first = openTask(tasks, id);
        choose(first, "Update");
        Activity update = launch(nextStarted(first));
        // A second details screen is opened while the update screen is still alive, so each holds
        // a pending action when the key is replaced.
        TaskDetails details = openTask(tasks, id);
        // Both screens must read the key when they send for the server's fault to appear.
        details.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("sessionKey", "expired").commit();

        click(update, R.id.btn_task_update);
        // The server's fault text is shown as the toast.
        waitForToast("Unknown session key");
        ShadowToast.reset();
        choose(details, "Start");
        waitForToast("Unknown session key");
    }

    /** Signs in as u10003 and opens the Task row of the Home tab. */
    static ActivityController<Tasks> openTasks() {
        MainActivity main = signIn("u10003", "Welcome3");
        // Once loaded, u10003's Home list has seven rows, and position 6 is the Task row.
        waitFor("the Task row", () -> Home.pendingTasksListView.getCount() == 7);
        Home.pendingTasksListView.performItemClick(null, 6, 6);
        // setup runs the activity through its start-up lifecycle, and the controller is kept for
        // later pause and resume.
        return Robolectric.buildActivity(Tasks.class, nextStarted(main)).setup();
    }

    static List<String> ids(ActivityController<Tasks> tasks) {
        ListView list = tasks.get().findViewById(android.R.id.list);
        List<String> ids = new ArrayList<>();
        // The adapter check sits in the loop condition, so a list without an adapter gives an
        // empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Ids come from the TaskVO items, not from the row texts.
            ids.add(((TaskVO) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    /** The first of our tasks still in the list. */
    static String ours(ActivityController<Tasks> tasks) {
        // If earlier runs have closed all six of OURS, this wait cannot be met.
        waitFor("the tasks", () -> ids(tasks).stream().anyMatch(OURS::contains));
        // Takes the first match in list order, not in OURS order.
        return ids(tasks).stream().filter(OURS::contains).findFirst().get();
    }

    static TaskDetails openTask(ActivityController<Tasks> tasks, String id) {
        waitFor("task " + id, () -> ids(tasks).contains(id));
        ListView list = tasks.get().findViewById(android.R.id.list);
        // Clicks the id's current position, which shifts as tasks leave the list.
        list.performItemClick(null, ids(tasks).indexOf(id), 0);
        TaskDetails details = (TaskDetails) launch(nextStarted(tasks.get()));
        // The actions appear only after the details load, so an empty options menu means the
        // screen is not ready yet.
        waitFor("the actions of task " + id, () -> shadowOf(details).getOptionsMenu().size() > 0);
        return details;
    }

    static List<String> titles(Activity details) {
        Menu menu = shadowOf(details).getOptionsMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    /** Picks an action from the options menu, as a tap on it does. */
    static void choose(Activity details, String action) {
        // Clears earlier toasts so that a later toast check cannot match a stale one.
        ShadowToast.reset();
        Menu menu = shadowOf(details).getOptionsMenu();
        // Finds the item by its title, so the test does not depend on where the action sits in the
        // menu.
        menu.performIdentifierAction(menu.getItem(titles(details).indexOf(action)).getItemId(), 0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
