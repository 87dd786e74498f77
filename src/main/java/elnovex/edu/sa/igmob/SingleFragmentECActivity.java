/*
 * Base activity that shows the activity_ec layout and places, in its activity_ec container, the
 * one fragment a subclass creates in createFragment.
 */
package elnovex.edu.sa.igmob;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public abstract class SingleFragmentECActivity extends FragmentActivity {
    protected abstract Fragment createFragment();
        @Override
        public void onCreate(Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ec);
            FragmentManager fm=getSupportFragmentManager();
            Fragment fragment=fm.findFragmentById(R.id.activity_ec);
            // A fragment restored after recreation is kept, so no duplicate is added.
            if(fragment==null){
                fragment=createFragment();
                fm.beginTransaction().add(R.id.activity_ec,fragment).commit();}

        }
}
