/*
 * Shows the details of one on-call employee, taken from an OnCallCard passed in the launching
 * intent. It loads the employee's photo in the background and sends a typed message to their
 * mobile through an HTTP SMS gateway. onCreate reads the session key saved in the "login"
 * preferences, fills the text views and starts DownloadImage. The SendSms(View) handler starts the
 * SendSms task, which reads the shared mobile and message fields on a worker thread and reports
 * the result in a toast. Both Back and the action-bar home button finish the activity.
 */
package elnovex.edu.sa.igmob;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import elnovex.edu.sa.igmob.objects.OnCallCard;

import org.apache.http.impl.client.DefaultHttpClient;

public class OnCallScheduleDetails extends AppCompatActivity {
    EditText message;
    String mobile;
    TextView name;
    TextView priority;
    TextView area;
    TextView rank,shortcode,ext;
   OnCallCard oncallvo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no key is stored, the fallback "NO" is put into the photo URL as it is.
        SharedPreferences shp = getSharedPreferences("login", MODE_PRIVATE);
        String sessionKey=  shp.getString("sessionKey", "NO");
        setContentView(R.layout.activity_on_call_schedule_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        name = (TextView) findViewById(R.id.profile_Name);
        priority= (TextView) findViewById(R.id.priority);
        area= (TextView) findViewById(R.id.area);
        rank= (TextView) findViewById(R.id.rank);
         shortcode= (TextView) findViewById(R.id.shrtCode);
        ext= (TextView) findViewById(R.id.ext);
        message = (EditText) findViewById(R.id.profile_sendsmsTextView);
 oncallvo=(OnCallCard)getIntent().getSerializableExtra("oncallvo");
        // A field equal to "anyType{}" is skipped, so its view keeps the text from the layout.
        // Priority is compared with the constant first, so a null priority is tolerated; the other
        // fields call equals on the getter result.
        if(!oncallvo.getName().equals("anyType{}")){
            name.setText(oncallvo.getName());

        }
        if(!"anyType{}".equals(oncallvo.getPriority())){
            priority.setText(oncallvo.getPriority());
        }
        if(!oncallvo.getArea().equals("anyType{}"))
        {area.setText(oncallvo.getArea());}
        if(!oncallvo.getRank().equals("anyType{}"))
        {rank.setText(oncallvo.getRank());}
        if(!oncallvo.getPager().equals("anyType{}"))
        {shortcode.setText(oncallvo.getPager());}
        if(!oncallvo.getExt().equals("anyType{}"))
        {ext.setText(oncallvo.getExt());}
      // Kept in a field because SendSms reads it later, on its worker thread.
      mobile=oncallvo.getMobile();
        ImageView img=(ImageView)findViewById(R.id.list_item_image);

        //getting the image
        new DownloadImage(img).execute("https://mobile.hospital.example/3.0/Sehaty/Resources.asmx/GetEmployeePhoto?sessionKey="+sessionKey+"&badgeId="+oncallvo.getBadge());


    }

    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImage(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            String urldisplay = urls[0];
            Bitmap icon = null;
            try {
                InputStream in = new java.net.URL(urldisplay).openStream();
                // If the stream fails to open or throws, icon stays null and that null is handed
                // to onPostExecute.
                icon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread; a null result clears the image view.
            bmImage.setImageBitmap(result);
        }
    }





    /**
     * Each click creates a new task, because an AsyncTask instance can be executed only once.
     */
    public void SendSms(View view) {

        new SendSms().execute();
    }

    private class SendSms extends AsyncTask<String, Void, String> {
        String sms;
        /**
         * This starts as null, and string concatenation turns that into the text "null". A
         * response beginning "OK" therefore sits at index 4, which matters for the check in
         * onPostExecute.
         */
        String Conetnt = null;

        protected String doInBackground(String... params) {
            DefaultHttpClient hc = new DefaultHttpClient();
            String mobileWithoutZero = mobile;
            // Drops the first character unless the number is empty. For example, "0501234567"
            // becomes "501234567", which is sent as "966501234567".
            if (!"".equals(mobile)) {
                mobileWithoutZero = mobile.substring(1);
            }
            sms = message.getText().toString();
            StringBuffer sb = new StringBuffer();
            try {


                // each character is sent as four lowercase hex digits
                for (int i = 0; i < sms.length(); i++) {
                    // For example, 'A' gives "41", which is padded to "0041", and U+0645 gives
                    // "645", which is padded to "0645".
                    String hexString = Integer.toHexString(sms.charAt(i) & 0xffff);
                    for (int j = 0; j < 4 - hexString.length(); j++) {
                        sb.append("0");
                    }
                    sb.append(hexString.toLowerCase());
                }

                URL smsUrl = new URL("http://sms.gateway.example:8003/Send.aspx?REQUESTTYPE=SMSSubmitReq&USERNAME=YOUR_USERNAME&PASSWORD=YOUR_PASSWORD&MOBILENO=966" + mobileWithoutZero + "&MESSAGE=" + sb.toString().replaceAll(" ", "%" + "20") + "&ORIGIN_ADDR=HOSPITAL&TYPE=25");
                BufferedReader reader = new BufferedReader(new InputStreamReader(smsUrl.openStream()));
                Log.d("url", smsUrl.getHost() + smsUrl.getPath());
                String line = null;
                while ((line = reader.readLine()) != null) {

                    // Every response line is appended with a trailing newline.
                    Conetnt = Conetnt + line + "\n";


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value carries nothing; success is judged from Conetnt in onPostExecute.
            return "";
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            // Success needs "OK" at an index above zero. After the "null" prefix, "OK" at the
            // start of the response is at index 4 and passes.
            if (Conetnt != null && Conetnt.indexOf("OK") > 0) {
                Toast.makeText(getApplication(), "SMS Sent Successfully", Toast.LENGTH_LONG).show();

            } else {
                // Any failure with a non-empty message, including a network error, falls into the
                // last branch.
                if ("".equals(sms)) {
                    Toast.makeText(getApplication(), "Please write your message", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplication(), "SMS Not Sent, this employee doesn't have a mobile number", Toast.LENGTH_LONG).show();

                }
            }
        }
    }
    @Override
    public void onBackPressed(){
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives here and simply finishes the activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
