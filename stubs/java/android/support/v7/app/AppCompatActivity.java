// Stand-in for the Android Support Library's AppCompatActivity: a FragmentActivity whose
// getSupportActionBar() wraps the framework action bar that the app's theme gives every activity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mActionBar;

    /** Null only if the theme gives the window no action bar. */
    public ActionBar getSupportActionBar() {
        if (mActionBar == null && getActionBar() != null) {
            mActionBar = new ActionBar(getActionBar(), getSupportFragmentManager());
        }
        return mActionBar;
    }
}
