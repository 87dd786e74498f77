/*
 * Fragment whose whole view comes from MainActivity's static getOnCall, given this fragment's
 * inflater and container.
 */
package elnovex.edu.sa.igmob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OnCall extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MainActivity.getOnCall(inflater, container);
    }
}
