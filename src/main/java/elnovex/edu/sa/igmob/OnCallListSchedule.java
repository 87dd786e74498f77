/*
 * Supplies an OnCallListScheduleFragment when SingleFragmentActivity asks createFragment for its
 * one fragment.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class OnCallListSchedule extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new OnCallListScheduleFragment();
    }
}
