/*
 * Supplies an AppointmentDetailsFragment for the single-fragment host activity to show.
 */
package elnovex.edu.sa.igmob;

import android.support.v4.app.Fragment;

public class AppointmentDetails extends SingleFragmentAppActivity {
    @Override
    protected Fragment createFragment() {
        return new AppointmentDetailsFragment();    }
}
