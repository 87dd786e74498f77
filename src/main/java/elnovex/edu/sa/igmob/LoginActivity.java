/*
 * Collects a username and password, authenticates them against a SOAP identity service and routes
 * the user onward. The login handler starts Generatekey, which sends the credentials on a
 * background thread. On the UI thread it then picks the session cookie out of the response
 * headers. On success it also stores the session key and username in the "login" preferences that
 * Home reads. onPostExecute opens either a second-key screen, passing the cookie, or the main
 * screen, passing the session key. Each creation of this activity clears the other preferences
 * file, to which a successful login writes the upper-cased username.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import elnovex.edu.sa.igmob.erp.dashboard.DashboardActivity;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LoginActivity extends Activity {
    /**
     * Static, so the last key obtained here stays readable from other classes while the process
     * lives.
     */
    public static String sessionKey = "";
    SharedPreferences shared;
    String registeredDeviceId;
    public EditText username, password;
    /**
     * Holds the session cookie from the last Authenticate response. It is forwarded to
     * SecondLoginActivity when a second key is required.
     */
    public String tempheaderValue = "", tempheaderValue2 = "";
    public boolean requireSecondKey;
    public ProgressDialog dialog;
    private File mFolder, filePath;

    /**
     * Set to true whenever this activity is created.
     */
    public static boolean mainActivityIsOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivityIsOpen = true;


        setContentView(R.layout.activity_login2);
        username = (EditText) findViewById(R.id.username);
        dialog = new ProgressDialog(this);
        password = (EditText) findViewById(R.id.password);


        // Clearing this file on every creation drops any username that an earlier login stored
        // there.
        SharedPreferences pref = getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Takes a View so it can serve as a button click handler. Each call starts a new login
     * request.
     */
    public void login(View v) {
        new Generatekey().execute();

    }

    /**
     * Opens the dashboard without signing in and closes this screen.
     */
    public void dashboardClick(View v) {
        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
        finish();
    }


    private class Generatekey extends AsyncTask<String, String, String> {
        private String resp;
        String namespace = "https://ws.hospital.example/";
        String url = "https://ws.hospital.example/3.0/identity.asmx?WSDL";


        String soapAction = "https://ws.hospital.example/3.0/identity.asmx?op=Authenticate";
        /**
         * Filled with the response headers returned by call. The UI-thread code scans this list
         * for the session cookie.
         */
        List headerList = null;
        String msg = "";
        private Exception exceptionToBeThrown;
        /**
         * Stays false unless the reply's Result parses as true, so a network failure also takes
         * the first branch in onPostExecute.
         */
        Boolean resultws = false;

        @Override
        protected String doInBackground(String... params) {

            publishProgress("Loading contents...");
            try {
                SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                SoapObject myData = new SoapObject(namespace, "Authenticate");

                //Adding property to the soapObject To be sent

                env.dotNet = true;

                PropertyInfo unPro = new PropertyInfo();
                PropertyInfo pPro = new PropertyInfo();
                PropertyInfo kPro = new PropertyInfo();
                unPro.setName("Username");
                unPro.setValue(username.getText().toString());
                unPro.setNamespace(namespace);
                myData.addProperty(unPro);


                pPro.setName("Password");
                pPro.setValue(password.getText().toString());
                pPro.setNamespace(namespace);
                myData.addProperty(pPro);


                kPro.setName("Kind");
                kPro.setValue("Mobile");
                kPro.setNamespace(namespace);
                myData.addProperty(kPro);

                env.setOutputSoapObject(myData);//Adding all input info to the env
                HttpTransportSE androidHttpTransport = new HttpTransportSE(url);


                androidHttpTransport.setUrl(url);
                androidHttpTransport.debug = true;

                try {
                    // Passing null for the request headers makes call return the response headers
                    // as a list of HeaderProperty.
                    headerList = androidHttpTransport.call(namespace + "Authenticate", env, null);
                    // Get the response
                    if (env.bodyIn instanceof SoapFault) {
                        String str = ((SoapFault) env.bodyIn).faultstring;
                    } else {
                        SoapObject result = (SoapObject) env.bodyIn;
                        final SoapObject receivedData = (SoapObject) result.getProperty(0);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String headerName;
                                String headerValue;

                                for (Object header : headerList) {
                                    headerName = ((HeaderProperty) header).getKey();
                                    headerValue = ((HeaderProperty) header).getValue();
                                    // For a header "ASP.NET_SessionId=abc; path=/; HttpOnly", the
                                    // replace leaves "ASP.NET_SessionId=abc". A header with
                                    // different attributes keeps them.
                                    if (headerValue.startsWith("ASP.NET_SessionId=")) {

                                        tempheaderValue = headerValue.replace("; path=/; HttpOnly", "");

                                    }


                                }

                                // Only a case-insensitive "true" in Result counts as success.
                                resultws = Boolean.parseBoolean(receivedData.getPropertySafelyAsString("Result"));
                                if (resultws) {
                                    sessionKey = receivedData.getPropertySafelyAsString("SessionKey").toString();
                                    msg = receivedData.getPropertySafelyAsString("Msg").toString();


                                    // Stores the key under "sessionKey" in the "login" file, which
                                    // the web service tasks in Home read.
                                    SharedPreferences shared = getSharedPreferences("login", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = shared.edit();
                                    editor.putString("sessionKey", sessionKey.toString());
                                    editor.putString("username", username.getText().toString());
                                    editor.commit();


                                    SharedPreferences.Editor erpEditor = getSharedPreferences(
                                            "KFSH_ERP_PREF", Context.MODE_PRIVATE)
                                            .edit();
                                    // Input " abc " is stored as "ABC".
                                    erpEditor.putString("USERNAME_SSO", username.getText().toString().trim().toUpperCase());
                                    erpEditor.commit();
                                    // Read with getPropertyAsString, unlike the safe reads above.
                                    requireSecondKey = Boolean.parseBoolean(receivedData.getPropertyAsString("RequireSecondKeyAuthentication"));
                                } else {
                                    msg = "Invalid username or password !";
                                }


                            }
                        });

                    }


                } catch (IOException exception) {
                    msg = "Please make sure you have internet connection !";
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                } catch (XmlPullParserException exception) {
                    exceptionToBeThrown = exception;
                    exception.printStackTrace();
                }
            } catch (Exception e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }


            return resp;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Loading..");
            dialog.show();
        }


        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // dismiss the dialog after loading data
            dialog.dismiss();

            // A rejected login and a network error both leave resultws false and show msg. msg
            // then holds either the rejection text or the connection message.
            if (!resultws) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                if (exceptionToBeThrown != null) {
                    Toast.makeText(getApplicationContext(), "Please make sure you have internet connection !", Toast.LENGTH_LONG).show();
                } else {
                    Intent nextScreen;
                    // Neither branch finishes this activity, so it stays on the back stack.
                    if (requireSecondKey) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        nextScreen = new Intent(getApplicationContext(), SecondLoginActivity.class);
                        nextScreen.putExtra("tempheaderValue", tempheaderValue);
                        startActivity(nextScreen);
                    } else {


                        nextScreen = new Intent(getApplicationContext(), MainActivity.class);
                        nextScreen.putExtra("sessionKey", sessionKey);

                        startActivity(nextScreen);

                    }


                }
            }
        }


    }


}
