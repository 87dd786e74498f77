/*
 * Hosts the leave-request flow: onCreate loads the layout, puts the activity, two labels and the
 * support fragment manager into static fields other classes can reach, then adds the first step,
 * FragmentA tagged "frag1", to the frame layout. Back pops the back stack and closes the activity.
 */
package elnovex.edu.sa.igmob.erp.leaverequest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import elnovex.edu.sa.igmob.R;

public class LeaveRequestMainActivity extends AppCompatActivity {

    public static TextView tv1, tv2;
    private FrameLayout frameLayout = null;
    public static FragmentManager fragmentManager;
    static Context context;
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levave_request_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Each new instance overwrites this static field, so it points at the most recently
        // created activity.
        context = this;

        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        fragmentManager = getSupportFragmentManager();
        // Runs after setContentView, so the frameLayout container is in the layout when the
        // transaction adds the fragment.
        loadFragmentOne();
    }

    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
        finish();
    }

    public void loadFragmentOne() {
        FragmentManager fm = getSupportFragmentManager();
        // Looking up by tag finds the instance the system restored after a configuration change,
        // so a rotation does not create a second copy.
        Fragment fragmentA = fm.findFragmentByTag("frag1");

        if (fragmentA == null) {
            fragmentA = new FragmentA();
        } else if (fragmentA.isAdded()) {
            // Step 1, restored with the activity, is already added; adding it again would throw.
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameLayout, fragmentA, "frag1");
        ft.commit();
    }
}
