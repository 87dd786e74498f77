package elnovex.edu.sa.igmob;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's screens under Robolectric against the stand-in server (stubs/server). */
public final class AppRun {

    private AppRun() {
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public static Activity launch(Intent intent) {
        try {
            // Resolves the component by name so an intent built by the app can be launched as-is.
            // An unknown class fails the test.
            Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, in that order.
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> c) {
        return c.cast(launch(new Intent(RuntimeEnvironment.getApplication(), c)));
    }

    /** The app's start: the manifest's launcher activity. */
    public static Activity launcher() {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and launch
        // then throws NullPointerException.
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Runs the main looper until the condition holds, while background tasks talk to the server. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 20-second limit with a check every 20 ms, so at most about 1000 rounds.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Runs posted main-thread work, such as background task results, before each check.
            // Without it the condition would never see them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the activity starts another one, and returns that intent. */
    public static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so the one-slot array keeps it
        // from the first non-null read.
        Intent[] next = new Intent[1];
        waitFor("an activity to start from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until the activity starts another one, and launches it. */
    public static Activity follow(Activity from) {
        return launch(nextStarted(from));
    }

    /** Waits for a toast with the text; toasts of other pages' background calls may come after it. */
    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> ShadowToast.showedToast(text));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view wired with android:onClick or a listener. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        v.performClick();
    }

    /** Signs in from the launcher through the login screen, and returns the main screen. */
    public static MainActivity signIn(String user, String password) {
        LoginActivity login = (LoginActivity) follow(launcher());
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        // Calls the button's onClick handler directly, passing null as the view.
        login.login(null);
        return (MainActivity) follow(login);
    }
}
