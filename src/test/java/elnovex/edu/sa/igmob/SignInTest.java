/*
 * Signs in through the app's own login screens under Robolectric and checks where each path ends.
 * A plain user reaches MainActivity with a session key in the "login" preferences. A wrong
 * password or a wrong second key shows a toast and starts nothing. A user who needs a second key
 * passes through SecondLoginActivity first. Each screen is reached by following the intent the
 * previous one recorded, and login(null) is called directly in place of a button tap. The last
 * tests check the main screen's six tabs, and that logout empties both preference files and
 * returns to the launcher.
 */
package elnovex.edu.sa.igmob;

import static elnovex.edu.sa.igmob.AppRun.follow;
import static elnovex.edu.sa.igmob.AppRun.launcher;
import static elnovex.edu.sa.igmob.AppRun.nextStarted;
import static elnovex.edu.sa.igmob.AppRun.signIn;
import static elnovex.edu.sa.igmob.AppRun.type;
import static elnovex.edu.sa.igmob.AppRun.waitFor;
import static elnovex.edu.sa.igmob.AppRun.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void launcherOpensTheLoginScreen() {
        // The launcher hands off to the login screen, and the two fields show which layout is on
        // screen.
        LoginActivity login = (LoginActivity) follow(launcher());
        assertNotNull(login.findViewById(R.id.username));
        assertNotNull(login.findViewById(R.id.password));
    }

    @Test
    public void knownUserReachesTheMainScreenWithASession() {
        MainActivity main = signIn("u10001", "Passw0rd!");
        // Only checks that sign-in stored a key, not what the key is.
        assertFalse(main.getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "").isEmpty());
        // The second preference file keeps the user name in upper case, so u10001 is stored as
        // U10001.
        assertEquals("U10001", main.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("USERNAME_SSO", ""));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = (LoginActivity) follow(launcher());
        type(login, R.id.username, "u10001");
        type(login, R.id.password, "wrong");
        // Called directly with a null view instead of a tap on the button.
        login.login(null);
        waitForToast("Invalid username or password !");
        // No next activity was recorded, so the refusal leaves the user on the login screen.
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void secondKeyLeadsToTheMainScreen() {
        LoginActivity login = (LoginActivity) follow(launcher());
        type(login, R.id.username, "u10002");
        type(login, R.id.password, "Secret#2");
        login.login(null);
        // u10002 needs a second key, so the first step opens SecondLoginActivity and not the main
        // screen.
        Intent second = nextStarted(login);
        assertEquals(SecondLoginActivity.class.getName(), second.getComponent().getClassName());
        // The intent passes on a session cookie header, recognised by its ASP.NET_SessionId=
        // prefix.
        assertTrue(second.getStringExtra("tempheaderValue").startsWith("ASP.NET_SessionId="));

        SecondLoginActivity secondLogin = (SecondLoginActivity) AppRun.launch(second);
        type(secondLogin, R.id.key, "482913");
        secondLogin.login(null);
        // The correct key leads on to MainActivity and stores a session key.
        assertTrue(follow(secondLogin) instanceof MainActivity);
        assertFalse(secondLogin.getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", "").isEmpty());
    }

    @Test
    public void wrongSecondKeyLeavesNoSession() {
        LoginActivity login = (LoginActivity) follow(launcher());
        type(login, R.id.username, "u10002");
        type(login, R.id.password, "Secret#2");
        login.login(null);
        SecondLoginActivity secondLogin = (SecondLoginActivity) follow(login);
        type(secondLogin, R.id.key, "000000");
        secondLogin.login(null);
        waitForToast("Please check the key and your internet connection !");
        assertNull(shadowOf(secondLogin).getNextStartedActivity());
        // An absent key reads as the default, so equality with that default shows that no key was
        // stored.
        assertEquals("", secondLogin.getSharedPreferences("login", Context.MODE_PRIVATE).getString("sessionKey", ""));
    }

    @Test
    public void tabsSelectTheirPages() {
        MainActivity main = signIn("u10003", "Welcome3");
        ActionBar bar = main.getActionBar();
        // u10003's main screen has six action bar tabs, and each must carry an icon.
        assertEquals(6, bar.getTabCount());
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < 6; i++) {
            assertNotNull(bar.getTabAt(i).getIcon());
            bar.getTabAt(i).select();
            // Copied to a final local so that the lambda can capture it.
            final int page = i;
            // Selecting tab i must move the pager to page i, checked for each i from 0 to 5.
            waitFor("page " + i, () -> pager.getCurrentItem() == page);
        }
    }

    @Test
    public void logoutClearsThePreferencesAndReturnsToTheLauncher() {
        MainActivity main = signIn("u10001", "Passw0rd!");
        // Calls the menu handler directly with a fake item that carries the logout id.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_logout));
        assertTrue(main.getSharedPreferences("login", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(main.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getAll().isEmpty());
        // Logout starts the launcher and finishes the main screen, so the main screen does not
        // stay under it.
        assertEquals(LauncherActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
