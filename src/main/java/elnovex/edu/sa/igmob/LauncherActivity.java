/*
 * Starts LoginActivity at once and finishes itself, so Back from the login screen does not return
 * here.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
