/*
 * Second login step. The user types a key, which is sent with the stored username to the
 * SecondKeyAuthentication SOAP operation, together with the cookie passed in the intent extra
 * "tempheaderValue". login(View) starts Generatesecondkey. Its onPreExecute shows the dialog
 * created in onCreate, and doInBackground stores a returned SessionKey in the field and in the
 * "login" preferences. onPostExecute dismisses the dialog, then either opens MainActivity with the
 * key or shows an error toast.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SecondLoginActivity extends Activity {
  public EditText key;
    public ProgressDialog dialog;

    /**
     * Written only by the runnable posted to the UI thread; onPostExecute reads it to decide the
     * outcome.
     */
    public String sessionKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondlogin);


        key = (EditText) findViewById(R.id.key);
       // Created once and reused by every login attempt.
       dialog=new ProgressDialog(SecondLoginActivity.this);
    }
    public void login(View view) {
        new Generatesecondkey().execute();
    }
    private class Generatesecondkey extends AsyncTask<String,String,String> {
        private String resp;
        String namespace="https://mobile.hospital.example/";
        String url="https://mobile.hospital.example/1.0/ad.asmx?WSDL";

        @Override
        protected String doInBackground(String... params) {
            publishProgress("Loading contents..."); // Calls onProgressUpdate()

            try {

                SharedPreferences shp = getSharedPreferences("login", MODE_PRIVATE);
                // Falls back to "NO" when the first step stored no username.
                String username=  shp.getString("username", "NO");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace,"SecondKeyAuthentication ");
                // Makes ksoap2 build the request in the form expected by .NET ASMX services.
                envelope.dotNet = true;

                PropertyInfo pi_username = new PropertyInfo();
                PropertyInfo pi_secondkey = new PropertyInfo();
                pi_username.setName("Username");
                pi_username.setValue(username);
                pi_username.setNamespace(namespace);
                request.addProperty(pi_username);
                pi_secondkey.setName("Key");
                pi_secondkey.setValue(key.getText().toString());

                pi_secondkey.setNamespace(namespace);
                request.addProperty(pi_secondkey);
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
                androidHttpTransport.debug = true;
                try {
                    // session cookie from the first login step
                    List cookies = new ArrayList();

                    // Carries the cookie from the earlier step so the server can match this call
                    // to it. If the extra is absent, the header value is null.
                    cookies.add(new HeaderProperty("Cookie", getIntent().getStringExtra("tempheaderValue")));

                    androidHttpTransport.call(namespace+"SecondKeyAuthentication", envelope,cookies);

                   // On a SOAP fault nothing is stored, so sessionKey stays unset and
                   // onPostExecute shows the error toast.
                   if (envelope.bodyIn instanceof org.ksoap2.SoapFault) {
											String str= ((org.ksoap2.SoapFault) envelope.bodyIn).faultstring;
									}
									else {
										final SoapObject response= (SoapObject)envelope.bodyIn;
										// The first property of the response body is the result
										// object that holds SessionKey.
										final SoapObject result=(SoapObject)response.getProperty(0);
										Log.d("WS", String.valueOf(response));
										// This is posted before doInBackground returns, so it is
										// queued on the main thread ahead of onPostExecute, which
										// reads sessionKey.
										runOnUiThread(new Runnable() {
											public void run() {
                                                sessionKey = result.getPropertySafelyAsString("SessionKey").toString();
                                                SharedPreferences shp= getSharedPreferences("login", MODE_PRIVATE);
                                                SharedPreferences.Editor edit=shp.edit();
                                                edit.putString("sessionKey",sessionKey );
                                                // commit writes synchronously, so the key is saved
                                                // before the next screen reads it.
                                                edit.commit();



											}

										});

									}

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // resp stays null unless an exception escapes the inner try block.
                resp = e.getMessage();
            }

            return resp;
        }

        protected void onPreExecute() {
            //start the progress dialog
            super.onPreExecute();
            dialog.setMessage("Loading..");

            dialog.show();
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before branching, so it closes on both success and failure.
            dialog.dismiss();
            // Only a key the server accepted, which returns a session key, leads on
            if (sessionKey == null || sessionKey.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please check the key and your internet connection !", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("sessionKey", sessionKey);
            // Finishing this activity keeps it out of the back stack behind MainActivity.
            SecondLoginActivity.this.finish();
            startActivity(intent);
        }



    }
}
