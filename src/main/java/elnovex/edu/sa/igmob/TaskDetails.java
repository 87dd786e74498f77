/*
 * Supplies a TaskDetailsFragment when SingleFragmentBPMActivity asks createFragment for its one
 * fragment.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class TaskDetails extends SingleFragmentBPMActivity {

    @Override
    protected Fragment createFragment() {
        return new TaskDetailsFragment();
    }
}
