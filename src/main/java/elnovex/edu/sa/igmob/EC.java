/*
 * Supplies an ECListFragment when SingleFragmentECActivity asks createFragment for its one
 * fragment.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class EC extends SingleFragmentECActivity {

    @Override
    protected Fragment createFragment() {
        return new ECListFragment();
    }
}
