/*
 * Supplies an OnCallListFragment as the one fragment SingleFragmentActivity requests through
 * createFragment.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class OnCallList extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new OnCallListFragment();
    }
}
