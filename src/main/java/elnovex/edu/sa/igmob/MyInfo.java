/*
 * Shows the signed-in employee's profile and today's attendance status, and lets the user punch in
 * or out. Each time the page becomes visible, two background SOAP calls start: one fills the
 * profile text views and then downloads a photo, the other puts two status messages into the list.
 * The punch buttons set the shared punchType field and start a doPunch call, whose reply is shown
 * in an HTML dialog; pressing OK on that dialog runs the status call again. Every call reads the
 * username and session key from the "login" shared preferences. The telework flag that the profile
 * call stores decides which host the punch call uses.
 */
package elnovex.edu.sa.igmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import elnovex.edu.sa.igmob.objects.EmployeeVO;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MyInfo extends Fragment {

    public static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Bound in onCreateView and written only from the tasks' onPostExecute on the main thread, so
     * the view must exist before any task finishes.
     */
    TextView email, id, department, jobtitle, nameE, nameA, leaveBalance, extention, mobile;
    ImageView imageView;
    Button punchin_button, punchout_button;
    /**
     * punchType is "1" after punch-in and "3" after punch-out, and stays null until a button is
     * pressed; both the punch call and the status call send it. isActiveTelework is written by
     * MyInfoWS from the "telework" reply property and read by getServiceUrl.
     */
    String punchType, isActiveTelework, isMocked;
    LocationManager lm;
    /**
     * Replaced by a new list at the start of every AttendanceInfoWS run, filled on the background
     * thread, then handed to a new PunchAdapter when that run completes.
     */
    ArrayList<String> listPStatus=new ArrayList<>();

    public ListView listView;
    public PunchAdapter punchAdapter;

    /**
     * Checked and requested together as one set by requestPermission.
     */
    String[] PERMISSIONS = {android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                 android.Manifest.permission.ACCESS_NETWORK_STATE};

    public Criteria criteria;
    public String bestProvider;
    double latitude;
    double longitude;

    /**
     * Renders each status string in its own row, using the app's simplerow layout instead of the
     * built-in row layout.
     */
    private class PunchAdapter extends ArrayAdapter<String>
    {

        public PunchAdapter(ArrayList<String> styles)
        {
            // The built-in layout given here does not decide how rows look, because getView
            // inflates its own layout; getActivity requires the fragment to be attached when the
            // adapter is created.
            super(getActivity(), android.R.layout.simple_list_item_1,styles);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a missing row is inflated; the text is set
            // in both cases so a reused row never shows stale text.
            if (convertView == null)
                convertView = getActivity().getLayoutInflater().inflate(R.layout.simplerow, null);

            String status = getItem(position);

            TextView tvPS = (TextView) convertView.findViewById(R.id.viewText);
            tvPS.setText(status);

            return convertView;
        }
    }


    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public MyInfo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.myinfo, container, false);

        nameE = (TextView) view.findViewById(R.id.info_NameEnglishTextView);
        nameA = (TextView) view.findViewById(R.id.info_NameArabicTextView);
        id = (TextView) view.findViewById(R.id.info_idTextView);
        email = (TextView) view.findViewById(R.id.info_emailTextView);
        jobtitle = (TextView) view.findViewById(R.id.info_jobTextView);
        extention = (TextView) view.findViewById(R.id.info_extentionTextView);
        department = (TextView) view.findViewById(R.id.info_deptTextView);
        leaveBalance = (TextView) view.findViewById(R.id.info_leaveTextView);
        mobile = (TextView) view.findViewById(R.id.info_mobileTextView);
        imageView = (ImageView) view.findViewById(R.id.info_item_image);
        punchin_button = (Button) view.findViewById(R.id.pin);
        punchout_button = (Button) view.findViewById(R.id.pout);
        listView= (ListView) view.findViewById(R.id.punchs_list);

        // Each click starts a new task because an AsyncTask instance can run only once; punchType
        // must be set before execute so the background thread sees the value.
        punchin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punchType = "1";

                new AttendanceWS().execute();

            }
        });

        punchout_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Punch-out is sent as type "3", while punch-in sends "1".
                punchType = "3";

                new AttendanceWS().execute();

            }
        });
        return view;
    }

    /**
     * Used as the hook for when this page is shown; isVisible is false until the view is added, so
     * an early call before onCreateView loads nothing. Both tasks run again on every later
     * showing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && this.isVisible()) {
            new MyInfoWS().execute();
            new AttendanceInfoWS().execute();

        }
    }

    /**
     * Downloads an image from the URL in the first argument on a background thread and puts it
     * into the given ImageView.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImage(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            // Stays null when opening or decoding fails, so onPostExecute then clears the image.
            Bitmap icon = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                icon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }


    /**
     * Calls getEmployeeInfo for the stored badge, copies the reply into an EmployeeVO, and records
     * the telework flag. The first problem it hits, whether a SOAP fault, an I/O error, a parse
     * error or any other exception, is kept in exceptionToBeThrown for onPostExecute.
     */
    private class MyInfoWS extends AsyncTask<String, String, String> {

        /**
         * Never thrown; only checked in onPostExecute to choose between the toast and filling the
         * views.
         */
        private Exception exceptionToBeThrown;

        EmployeeVO employeeVO;
        private String resp;
        String username, sessionKeyshared;
        String namespace = "http://ws.hospital.example/services/hr";
        String namespace2 = "http://webservices.attendance.hospital.example/";
        String url = "https://systems.hospital.example/AttendanceWS/EmployeeAttendanceService?WSDL";

        /**
         * Built when the task is constructed on the UI thread, so the fragment must be attached at
         * that moment.
         */
        private ProgressDialog Dialog = new ProgressDialog(getActivity());

        protected String doInBackground(String... args) {
            this.publishProgress(new String[]{"Loading contents..."});

            try {
                // Create request
                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);

                SoapObject request = new SoapObject(namespace2,
                        "getEmployeeInfo");

                SharedPreferences sharedPreferences = getActivity()
                        .getSharedPreferences("login", Activity.MODE_PRIVATE);
                // Both values fall back to "NO" when the login preferences hold no entry.
                username = sharedPreferences.getString("username", "NO");
                sessionKeyshared = sharedPreferences.getString("sessionKey","NO");
                PropertyInfo badge = new PropertyInfo();
                badge.setName("badge");
                // The badge is the stored username without its first character, so a stored
                // "X1234" is sent as "1234". An empty username throws here, and the outer catch
                // turns that into the connectivity toast.
                badge.setValue(username.substring(1));
                request.addProperty(badge);
                envelope.bodyOut = request;

                final HttpTransportSE transport = new HttpTransportSE(url);
                // debug must be on for requestDump to hold the raw request logged after the call.
                transport.debug = true;

                try {
                    // The SOAP action joins namespace and method name with no separator, while the
                    // request element itself uses namespace2.
                    transport.call(namespace + "getEmployeeInfo", envelope);

                    Log.i("3-----------", transport.requestDump);

                    if (envelope.bodyIn instanceof SoapFault) {
                        exceptionToBeThrown = (SoapFault) envelope.bodyIn;
                        Log.i("5-------------", envelope.bodyIn.toString());

                    } else {
                        final SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                        // The employee record is the first property of the response body.
                        SoapObject result = (SoapObject) bodyIn.getProperty(0);

                        Log.d("WS", String.valueOf(bodyIn));

                        employeeVO = new EmployeeVO();

                        employeeVO.setEnglishFullName(result
                                .getPropertySafelyAsString("englishFullName"));

                        employeeVO.setArabicFullName(result
                                .getPropertySafelyAsString("arabicFullName"));

                        // Email, job title and department are lower-cased before display; the
                        // other fields keep the server's casing.
                        employeeVO.setEmailAddress
                                (result
                                        .getPropertySafelyAsString
                                                ("emailAddress").toLowerCase());

                        employeeVO.setEmployeeNumber
                                (result.getPropertySafelyAsString
                                        ("employeeNumber"));

                        employeeVO.setEnglishJobTitle
                                (result.getPropertySafelyAsString
                                        ("englishJobTitle").toLowerCase());

                        employeeVO.setWorkExtensionNumber
                                (result.getPropertySafelyAsString
                                        ("workExtensionNumber"));

                        employeeVO.setShortCode
                                (result.getPropertySafelyAsString
                                        ("shortCode"));

                        employeeVO.setEnglishDepartment
                                (result.getPropertySafelyAsString
                                        ("englishDepartment").toLowerCase());

                        employeeVO.setLeaveBalance
                                (result.getPropertySafelyAsString
                                        ("leaveBalance"));

                        employeeVO.setMobileNumber
                                (result.getPropertySafelyAsString
                                        ("hospitalMobile"));

                        // Written on the background thread; AttendanceWS reads it through
                        // getServiceUrl, and only the exact value "telework" switches the punch
                        // host.
                        isActiveTelework = result.getPropertySafelyAsString
                                ("telework");

                        Log.d("isActiveTelework", "isActiveTelework" + isActiveTelework);

                    }

                } catch (final IOException e) {
                    exceptionToBeThrown = e;
                    e.printStackTrace();
                }

                catch(final XmlPullParserException e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
            }

        }catch (final Exception e) {
            exceptionToBeThrown = e;
            e.printStackTrace();
            // resp is set only by this outer catch; onPostExecute receives it but does not use it.
            resp = e.getMessage();
        }

            return resp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Dialog.dismiss();

            // Any exception recorded in doInBackground, a SOAP fault included, only produces the
            // connectivity toast.
            if (exceptionToBeThrown != null) {
                Toast.makeText(getActivity().getApplicationContext(),
                        "Please make sure you are connected to network",
                        Toast.LENGTH_LONG).show();
            } else {

                // employeeVO is set here because no recorded exception means the non-fault branch
                // ran to the end.
                nameE.setText(employeeVO.getEnglishFullName());
                nameA.setText(employeeVO.getArabicFullName());
                email.setText(employeeVO.getEmailAddress());
                id.setText(employeeVO.getEmployeeNumber());
                jobtitle.setText(employeeVO.getEnglishJobTitle());
                extention.setText(employeeVO.getWorkExtensionNumber());
                department.setText(employeeVO.getEnglishDepartment());
                leaveBalance.setText(employeeVO.getLeaveBalance());
                mobile.setText(employeeVO.getMobileNumber());

                // The photo request uses the full stored username, first character included,
                // unlike the badge sent in the SOAP call.
                new DownloadImage(imageView)
                        .execute("https://mobilews.hospital.example/3.0/Sehaty/Resources.asmx/GetEmployeePhoto?sessionKey="
                                + sessionKeyshared + "&badgeId=" + username);

            }
        }
    }


    /**
     * Calls GetEmployeePhoto with the session key and the full username, then treats the
     * GetEmployeePhotoResponse text as a URL for DownloadImage.
     */
    public class GetEmployeephotoWS extends AsyncTask<String, String, String>
    {
        private Exception exceptionToBeThrown;
        private String resp;
        String namespace = "https://mobilews.hospital.example/";
        String url = "https://mobilews.hospital.example/3.0/Sehaty/Resources.asmx?wsdl";
        String message = "";
        String imageContent ="";

        private ProgressDialog Dialog = new ProgressDialog(getActivity());

        @Override
        public String doInBackground(String... arg0) {

            try {

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace, "GetEmployeePhoto");

                SharedPreferences sharedPreferences = getActivity()
                        .getSharedPreferences("login",Activity.MODE_PRIVATE);
                String username = sharedPreferences.getString("username", "NO");
                String sessionKey = sharedPreferences.getString("sessionKey", "NO");

                PropertyInfo sessionKeyProp = new PropertyInfo();
                sessionKeyProp.setName("SessionKey");
                sessionKeyProp.setValue(sessionKey);
                // Unlike the other calls, each parameter here is qualified with the service
                // namespace.
                sessionKeyProp.setNamespace(namespace);
                request.addProperty(sessionKeyProp);

                PropertyInfo badgeId = new PropertyInfo();
                badgeId.setName("badgeId");
                badgeId.setValue(username);
                badgeId.setNamespace(namespace);
                request.addProperty(badgeId);

                envelope.bodyOut = request;

                final HttpTransportSE transport = new HttpTransportSE(url);

                transport.debug = true;
                try {
                    transport.call(namespace
                            + "GetEmployeePhoto", envelope);

                    // A fault leaves imageContent empty, and no message is stored.
                    if (envelope.bodyIn instanceof SoapFault) {
                        final String str = ((SoapFault) envelope.bodyIn).faultstring;

                    } else {
                        SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                        SoapObject result = (SoapObject) bodyIn
                                .getProperty(0);

                        Log.d("WS", String.valueOf(bodyIn));
                        imageContent = bodyIn.getPropertySafelyAsString("GetEmployeePhotoResponse").toString();
                    }
                } catch (IOException e) {
                    // message is filled only on I/O errors and is not read by onPostExecute.
                    message = "Please make sure you have internet connection !";
                    exceptionToBeThrown = e;
                    e.printStackTrace();

                } catch (XmlPullParserException e) {
                    exceptionToBeThrown = e;
                    e.printStackTrace();
                }
            }catch (final Exception e) {
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }
            return resp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs even after a failure; with an empty imageContent the URL cannot be parsed,
            // DownloadImage returns null, and the image is cleared.
            DownloadImage downloadImage = new DownloadImage(imageView);

            downloadImage.execute(imageContent);

        }

    }

    /**
     * Calls checkStatus for the stored badge and today's date, then collects the two status
     * messages from the reply into listPStatus for the list view.
     */
    private class AttendanceInfoWS extends AsyncTask<String, String, String> {

        private Exception exceptionToBeThrown;

        EmployeeVO employeeVO;
        private String resp;
        String namespace = "http://ws.hospital.example/services/hr";
        String namespace2 = "http://webservices.attendance.hospital.example/";
        String url = "https://systems.hospital.example/AttendanceWS/EmployeeAttendanceService?WSDL";


        String message ,message2;

        private ProgressDialog Dialog = new ProgressDialog(getActivity());

        protected String doInBackground(String... args) {
            this.publishProgress(new String[]{"Loading contents..."});


            try {
                // A new list instead of clearing the old one, so the adapter from an earlier run
                // keeps its own list while this run fills the new one.
                listPStatus=new ArrayList<>();//clear the array

                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace2,
                        "checkStatus");

                SharedPreferences sharedPreferences = getActivity()
                        .getSharedPreferences("login", Activity.MODE_PRIVATE);
                String username = sharedPreferences.getString("username", "NO");
                // Only logs the SSID of the current Wi-Fi connection; the returned name is not put
                // into the request.
                getNetworkName();
                PropertyInfo badge = new PropertyInfo();
                badge.setName("badge");
                badge.setValue(username.substring(1));
                request.addProperty(badge);

                PropertyInfo dateD = new PropertyInfo();
                dateD.setName("date");
                // Formatted as two-digit day, two-digit month and four-digit year, separated by
                // hyphens, in the device's default time zone.
                dateD.setValue(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
                request.addProperty(dateD);

                PropertyInfo punchTypeProp = new PropertyInfo();
                punchTypeProp.setName("punchType ");
                // Holds whatever the last button press set, or null if neither button has been
                // pressed yet.
                punchTypeProp.setValue(punchType);
                request.addProperty(punchTypeProp);

                envelope.bodyOut = request;

                final HttpTransportSE transport = new HttpTransportSE(url);

                transport.debug = true;

                try {
                    transport.call(namespace + "checkStatus", envelope);

                    Log.i("3-----------", transport.requestDump);

                    if (envelope.bodyIn instanceof SoapFault) {
                        final String str = ((SoapFault) envelope.bodyIn).faultstring;
                        Log.i("5-------------", envelope.bodyIn.toString());

                    } else {
                        final SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                        SoapObject result =  (SoapObject) bodyIn.getProperty(0);
                        // The status entries sit at indexes 3 and 4 of the record, each a nested
                        // object with a "message" property; a missing index or property throws and
                        // is caught below.
                        SoapObject result3 = (SoapObject) result.getProperty(3);
                        SoapObject result4 = (SoapObject) result.getProperty(4);

                        Log.d("WS", String.valueOf(bodyIn));

                        message= result3.getPropertyAsString("message");
                        message2= result4.getPropertyAsString("message");

                        // On success the list holds exactly two entries, in that order; on any
                        // error it stays empty, so the list view ends up empty.
                        listPStatus.add(message);
                        listPStatus.add(message2);


                    }
                } catch (final Exception e) {
                    message= "Error";
                    exceptionToBeThrown = e;
                    e.printStackTrace();
                    resp = e.getMessage();
                }


            } catch (final Exception e) {
                message= "Error";
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }

            return resp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Dialog.dismiss();

                // Runs whether or not an error occurred, so the list always shows the outcome of
                // the latest run.
                punchAdapter= new PunchAdapter(listPStatus);
                listView.setAdapter(punchAdapter);

        }
    }

    /**
     * Sends doPunch with the badge, a fixed device name and the punch type, then stores a text in
     * message for showDialog.
     */
    private class AttendanceWS extends AsyncTask<String, String, String> {
        private Exception exceptionToBeThrown;

        EmployeeVO employeeVO;
        private String resp;
        String namespace = "http://ws.hospital.example/services/hr";
        String namespace2 = "http://webservices.attendance.hospital.example/";
        /**
         * Evaluated when the task is constructed, using the telework flag at that moment; before
         * MyInfoWS has finished the flag is null and the default host is used.
         */
        String url = getServiceUrl()  + "AttendanceWS/EmployeeAttendanceService?WSDL";


          String message;


        private ProgressDialog Dialog = new ProgressDialog(getActivity());

        protected String doInBackground(String... args) {
            this.publishProgress(new String[]{"Loading contents..."});


            try {
                final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                SoapObject request = new SoapObject(namespace2,
                        "doPunch");

                SharedPreferences sharedPreferences = getActivity()
                        .getSharedPreferences("login", Activity.MODE_PRIVATE);
                String username = sharedPreferences.getString("username", "NO");

                PropertyInfo badge = new PropertyInfo();
                badge.setName("badge");
                badge.setValue(username.substring(1));
                request.addProperty(badge);

                PropertyInfo deviceID = new PropertyInfo();
                deviceID.setName("device");
                deviceID.setValue("Android");
                request.addProperty(deviceID);

                PropertyInfo punchTypeProp = new PropertyInfo();
                punchTypeProp.setName("punchType ");
                punchTypeProp.setValue(punchType);
                request.addProperty(punchTypeProp);

                envelope.bodyOut = request;

                Log.i("url",url);
                final HttpTransportSE transport = new HttpTransportSE(url);

                transport.debug = true;

                try {
                    Log.i("2-----------", envelope.bodyOut.toString());
                    transport.call(namespace + "doPunch", envelope);

                    Log.i("3-----------", transport.requestDump);

                    if (envelope.bodyIn instanceof SoapFault) {
                        // A fault's text becomes the message shown to the user.
                        message = ((SoapFault) envelope.bodyIn).faultstring;
                        Log.i("5-------------", envelope.bodyIn.toString());

                    } else {
                        final SoapObject bodyIn = (SoapObject) envelope.bodyIn;
                        SoapObject result =  (SoapObject) bodyIn.getProperty(0);


                        Log.d("WS", String.valueOf(bodyIn));

                         // The server's responseMessage is shown as is; it is rendered as HTML in
                         // showDialog.
                         message= result.getPropertySafelyAsString("responseMessage");

                    }

                } catch (final Exception e) {
                    // The guidance text is HTML, so showDialog renders the link, and Linkify then
                    // makes it clickable.
                    message = "Punching failed. If you are physically at work, " +
                            "kindly make sure you are connected to EXAMPLE HOSPITAL\\'s Wifi," +
                            ". If you are working remotely, kindly make sure you have a valid" +
                            " TELEWORK REQUEST. For more guidelines, please visit :<body>" +
                            "<a href='http://www.hospital.example/en/home/igmobile'>http://www.hospital.example/en/home/igmobile</a></p>" +
                            "</body></html>";
                    exceptionToBeThrown = e;
                    e.printStackTrace();
                    resp = e.getMessage();
                }


            } catch (final Exception e) {
                // The same guidance is shown when building the request fails, for example with an
                // empty username.
                message = "Punching failed. If you are physically at work, " +
                        "kindly make sure you are connected to EXAMPLE HOSPITAL\\'s Wifi," +
                        ". If you are working remotely, kindly make sure you have a valid" +
                        " TELEWORK REQUEST. For more guidelines, please visit :<body>" +
                        "<a href='http://www.hospital.example/en/home/igmobile'>http://www.hospital.example/en/home/igmobile</a></p>" +
                        "</body></html>";
                exceptionToBeThrown = e;
                e.printStackTrace();
                resp = e.getMessage();
            }

            return resp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Dialog.setMessage("Loading..");
            Dialog.setCancelable(false);
            Dialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Dialog.dismiss();
            // message is the server's reply, the fault's text or the guidance text.
            showDialog(message);

        }
    }

    /**
     * Picks the base host for the punch call: the flag value "telework" selects the second host,
     * and anything else, null included, keeps the first. Both end in a slash so the service path
     * can be appended directly.
     */
    public String getServiceUrl() {
        String serviceURL = "https://apps.hospital.example/";
        if("telework".equals(isActiveTelework))
            serviceURL = "https://systems.hospital.example/";
        return serviceURL;
    }


    public String getNetworkName()
    {

        // Taken from the application context rather than the activity.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns the SSID exactly as the platform reports it.
        String wifiname = wifiInfo.getSSID();
        Log.i("Network name", wifiname);

        return wifiname;

    }

    // Shows the punch result and refreshes the status list when dismissed
    public void showDialog(String status) {
        try {
            // Built on getActivity, so a call while detached throws, and the catch below swallows
            // it.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            // Html.fromHtml lets server and guidance texts carry markup such as links.
            alertDialog.setMessage(Html.fromHtml(status));
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK runs the status call again, so the list shows the state after
                    // the punch.
                    new AttendanceInfoWS().execute();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
            // The message view exists only after show, so the lookup has to come after it.
            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
            // Makes links, email addresses and phone numbers in the message clickable.
            Linkify.addLinks(messageText, Linkify.ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void requestPermission()
    {
        // Asks for all three permissions with request code 1 only when at least one is missing.
        if(!hasPermissions(getActivity(), PERMISSIONS)){
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1 );
        }
    }

    /**
     * Returns false at the first permission not granted. It returns true for an empty list, and
     * also when context or permissions is null, because the check is then skipped.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

}
