/*
 * Fills a profile screen from string extras on the launching intent and loads the matching photo
 * off the main thread. onCreate copies nine extras into text views. It then builds the photo
 * request from the session key in the "login" preferences plus the "id" extra, and starts
 * DownloadImage with it. DownloadImage fetches and decodes the image in doInBackground and sets it
 * on the view in onPostExecute.
 */
package elnovex.edu.sa.igmob;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Staff profile opened from the directory; shows the nine extras Directory passes and the photo.
 */
public class EmployeeDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keys must match what the caller puts, spaces and spelling included, such as "job title"
        // and "Extention"; an unmatched key yields null.
        Intent i = getIntent();
        ((TextView) findViewById(R.id.employee_NameEnglishTextView)).setText(i.getStringExtra("English name"));
        ((TextView) findViewById(R.id.employee_NameArabicTextView)).setText(i.getStringExtra("Arabic name"));
        ((TextView) findViewById(R.id.employee_idTextView)).setText(i.getStringExtra("id"));
        ((TextView) findViewById(R.id.employee_emailTextView)).setText(i.getStringExtra("email"));
        ((TextView) findViewById(R.id.employee_jobTextView)).setText(i.getStringExtra("job title"));
        ((TextView) findViewById(R.id.employee_extentionTextView)).setText(i.getStringExtra("Extention"));
        ((TextView) findViewById(R.id.employee_deptTextView)).setText(i.getStringExtra("department"));
        ((TextView) findViewById(R.id.employee_mobileTextView)).setText(i.getStringExtra("businessMobileNumber"));
        ((TextView) findViewById(R.id.employee_shrtCodeTextView)).setText(i.getStringExtra("shrtCode"));

        SharedPreferences shared = getSharedPreferences("login", Context.MODE_PRIVATE);
        // With no stored session key, the literal "NO" is sent in the request.
        String sessionKey = shared.getString("sessionKey", "NO");
        // The badge id is the same "id" extra shown in the id field, so the text and the photo
        // come from one employee record.
        new DownloadImage((ImageView) findViewById(R.id.employee_item_image)).execute("https://mobilews.hospital.example/3.0/Sehaty/Resources.asmx/GetEmployeePhoto?sessionKey=" + sessionKey + "&badgeId=" + i.getStringExtra("id"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up in the action bar only finishes this screen instead of navigating to a declared
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the target view so onPostExecute can set the bitmap on the UI thread.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImage(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL given to execute is used.
            String urldisplay = urls[0];
            Bitmap icon = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                icon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Network and stream errors are only logged, and icon stays null.
                e.printStackTrace();
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Receives whatever doInBackground returned, including null when the fetch failed.
            bmImage.setImageBitmap(result);
        }
    }
}
