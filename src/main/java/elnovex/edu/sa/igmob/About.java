/*
 * Shows a fixed description of the app's features and login rules, and closes the screen from
 * either the back button or the action bar's up arrow.
 */
package elnovex.edu.sa.igmob;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class About extends AppCompatActivity {
    public TextView about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Turns on the up arrow, whose clicks arrive in onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        about=(TextView)findViewById(R.id.about2);
        // The whole description is one hard-coded string broken with newlines, so changing the
        // feature list means editing this literal.
        about.setText("About IG Mobile\n\n" +
                "This application is for Acme Hospital staff to access the following:\n\n" +
                "* Pending Tasks\n" +
                "* Search the Hospital Directory.\n" +
                "* Add / Manage Staff Contact.\n" +
                "* Access to the Oncall List for All Branches.\n" +
                "* Applying actions on Enterprise Correspondence.\n" +
                "* attendance services (punch in - punch out - view attendance time ).\n" +
                "* Hr services :\n" +
                "1- apply for leaves\n" +
                "2- view pay slip\n" +
                "3- apply actions to leaves\n" +
                "*  view e- badge.\n" +
                "* view e- ESC Membership.\n\n" +
                "To Login you should use your Active Directory Username and Password.\n If you have any issue or feedback please contact the Acme IT help desk.\n\nDeveloped by Acme IT\n\n");


    }

    @Override
    public void onBackPressed() {
        // Ends this activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up arrow is handled here, and finishing returns to the screen beneath this one
        // in the task.
        if (id == android.R.id.home) {

            finish();
            return true;
        }

        // Any other menu item goes to the default handling, whose return value says whether the
        // click was consumed.
        return super.onOptionsItemSelected(item);

    }
}
