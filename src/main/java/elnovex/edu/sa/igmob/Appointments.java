/*
 * Supplies an AppointmentFragment as the one fragment SingleFragmentAppActivity requests through
 * createFragment.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class Appointments extends SingleFragmentAppActivity {

    @Override
    protected Fragment createFragment() {
        return new AppointmentFragment();
    }
}
