/*
 * Lets the user choose a language: each button stores "US" or "AR" under LANGUAGE in the shared
 * preferences, then opens the dashboard and closes this screen.
 */
package elnovex.edu.sa.igmob.erp.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import elnovex.edu.sa.igmob.R;

public class LanguageActivity extends AppCompatActivity {

    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        setPref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
    }

    /**
     * commit() saves LANGUAGE synchronously before DashboardActivity starts. finish() then removes
     * this screen, so Back from the dashboard does not return here.
     */
    public void englishSelect(View view) {

        editor = setPref.edit();
        editor.putString("LANGUAGE", "US");
        editor.commit();

        Intent intent = new Intent(LanguageActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Layout click handler; stores "AR" and goes to the dashboard.
     */
    public void arabicSelect(View view) {

        editor = setPref.edit();
        editor.putString("LANGUAGE", "AR");
        editor.commit();

        Intent intent = new Intent(LanguageActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }
}
