/*
 * Shows the HR tab, which has a sign-in panel and an HR dashboard whose links open the leave,
 * payslip, notification and pending-request screens. Sign-in state lives in the KFSH_ERP_PREF
 * preferences. When LOGIN_SUCCESS is not YES, callLoginFlow copies the single sign-on name into
 * USERNAME, and callWebServiceForValidateUser sends it to the ValidateUser SOAP service. A
 * successful validation stores LOGIN_SUCCESS and SESSION_DATA, swaps the panels and starts
 * getLeaveBalanceAsync, which onStart also starts each time the fragment starts while signed in.
 * That task calls the LeaveBalance service on a background thread, then on the main thread stores
 * the returned balances and notification count or shows the message carried in the shared fault
 * and strFault fields.
 */
package elnovex.edu.sa.igmob.erp.dashboard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import elnovex.edu.sa.igmob.MainActivity;
import elnovex.edu.sa.igmob.R;
import elnovex.edu.sa.igmob.erp.encryption.AESencrp;
import elnovex.edu.sa.igmob.erp.handler.DataBaseHelper;
import elnovex.edu.sa.igmob.erp.notification.HRTrackingActivity;
import elnovex.edu.sa.igmob.erp.notification.NotificationListActivity;
import elnovex.edu.sa.igmob.erp.payslip.PayslipActivity;
import elnovex.edu.sa.igmob.erp.utility.CallWebService;
import elnovex.edu.sa.igmob.erp.utility.Constants;
import elnovex.edu.sa.igmob.erp.utility.Utility;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Holds its views, preferences and SOAP envelopes as fields so that the click handlers, the
 * validation callback and the inner leave-balance task can all reach the same objects.
 */
public class HrFragment extends Fragment {
    private TextView txtLeave, txtpayslip, txtNotificationList;
    private TextView txtNotificationCount, txtHrPendingRequest;
    private SharedPreferences setPref;
    private SharedPreferences.Editor editor;
    /**
     * Error text written by the background leave-balance step or by parsingXml, and shown and
     * cleared by onPostExecute.
     */
    private String strFault;
    /**
     * Set when a leave-balance request or its response failed in a way the user should be told
     * about; onPostExecute resets it to false after showing the toast.
     */
    private boolean fault = false;
    private DataBaseHelper dataBaseHelper = null;
    private final static int PERMISSION_REQUEST_CODE = 1;
    private EditText username, password;
    private Button login;
    /**
     * Created once per view and reused for every call of their service, so each new call
     * overwrites the previous request and response held in the envelope.
     */
    private SoapSerializationEnvelope envelope_entitlement_balance, envelope_validate_user;
    /**
     * Replaced on every leave-balance call; parsingXml reads its responseDump, so it must only run
     * after callLeaveBalance has set it.
     */
    private HttpTransportSE androidHttpTransport;
    private LinearLayout linearLayoutLogin, linearLayoutHrDashboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the envelopes before any click or sign-in callback can use them, and opens the
        // shared preferences before the login-state check reads them.
        View view = inflater.inflate(R.layout.fragment_hr, container, false);
        envelope_entitlement_balance = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        envelope_validate_user = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        username = (EditText) view.findViewById(R.id.username);
        password = (EditText) view.findViewById(R.id.password);
        linearLayoutLogin = (LinearLayout) view.findViewById(R.id.linearLayoutLogin);
        linearLayoutHrDashboard = (LinearLayout) view.findViewById(R.id.linearLayoutHrDashboard);
        txtLeave = (TextView) view.findViewById(R.id.txtLeave);
        txtpayslip = (TextView) view.findViewById(R.id.txtpayslip);
        txtNotificationCount = (TextView) view.findViewById(R.id.txtNotificationCount);
        txtHrPendingRequest = (TextView) view.findViewById(R.id.txtHrPendingRequest);
        dataBaseHelper = new DataBaseHelper(getContext());
        setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        editor = setPref.edit();

        // Clears the RUNNING marker when the view is created, before any leave-balance request has
        // run and written COMPLETE.
        editor.putString("RUNNING", "");
        editor.commit();

        login = (Button) view.findViewById(R.id.login);
        txtLeave = (TextView) view.findViewById(R.id.txtLeave);
        txtpayslip = (TextView) view.findViewById(R.id.txtpayslip);
        txtNotificationList = (TextView) view.findViewById(R.id.txtNotificationList);
        // An empty LOGIN_SUCCESS and any value other than YES lead to the same result: the
        // dashboard stays hidden and a single sign-on validation is started.
        if (TextUtils.isEmpty(setPref.getString("LOGIN_SUCCESS", ""))) {
            linearLayoutHrDashboard.setVisibility(View.GONE);
            callLoginFlow();
        } else {
            if (setPref.getString("LOGIN_SUCCESS", "").equals("YES")) {
                linearLayoutHrDashboard.setVisibility(View.VISIBLE);
            } else {
                linearLayoutHrDashboard.setVisibility(View.GONE);
                callLoginFlow();
            }
        }
        // Typed sign-in checks the network first, then requires non-empty username and password
        // fields; only the username is stored and sent, and the password field is not read past
        // this check.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.checkNetworkConnection(getActivity())) {
                    if (TextUtils.isEmpty(username.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter username", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(password.getText().toString())) {
                        Toast.makeText(getActivity(), "Please enter password", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            editor = setPref.edit();
                            editor.putString("RUNNING", "");
                            // The name is upper-cased so it compares equal to the upper-cased
                            // USERNAME_SSO in the validation callback's fallback test.
                            editor.putString("USERNAME", username.getText().toString().toUpperCase());
                            editor.commit();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                        callWebServiceForValidateUser(envelope_validate_user);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The leave, payslip and notification links finish the host activity after starting the
        // next screen, while the pending-request link keeps it, so Back returns here only from
        // that screen.
        txtLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        txtpayslip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PayslipActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        txtNotificationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NotificationListActivity.class);
                editor = setPref.edit();
                // Marks the notification screen as opened from here; onStart clears the marker
                // when this fragment starts again.
                editor.putString("FROM_ACTIVITY", "HR_FRAGMENT");
                editor.commit();

                startActivity(intent);
                getActivity().finish();
            }
        });

        txtHrPendingRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HRTrackingActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends the stored USERNAME with device details to ValidateUser through CallWebService and
     * handles the reply in the callback, which runs with the parsed SoapObject or null.
     */
    public void callWebServiceForValidateUser(SoapSerializationEnvelope envelope_validate_user) {
        String URL = "https://erpmobileapp.example" + Constants.VALIDATE_USER_URI;
        String namespace = "http://xmlns.oracle.com/bpel/mobile/ValidateUser";
        String methodName = "ValidateUserREQ";
        final HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("language", Utility.getLanguage(getActivity()));
        requestParams.put("os", "ANDROID");
        requestParams.put("device", Utility.getDeviceName());
        requestParams.put("p_user_name", setPref.getString("USERNAME", ""));
        // p_extra1 is "ANDROID~3.4.0", and p_extra2 joins the OS release, manufacturer, model,
        // "3.4.0" and "ANDROID" with "~", for example "release~maker~model~3.4.0~ANDROID".
        requestParams.put("p_extra1", "ANDROID~".concat("3.4.0"));
        requestParams.put("p_extra2", Build.VERSION.RELEASE.concat("~").concat(Build.MANUFACTURER).concat("~").concat(Build.MODEL).concat("~").concat("3.4.0").concat("~").concat("ANDROID"));
        requestParams.put("p_extra3", "");
        try {
            requestParams.put("p_pass", AESencrp.encrypt(setPref.getString("USERNAME", "")));
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        CallWebService webService = new CallWebService("VALIDATE_USER", getActivity(), progressDialog, getString(R.string.please_wait), false, namespace, methodName, URL, envelope_validate_user, requestParams,
                new CallWebService.OnAsyncRequestComplete() {
                    @Override
                    public void asyncResponse(SoapObject result) {
                        if (result != null) {

                            // A p_result of "0" is the success case; any other value takes the
                            // error branch, which shows p_error_msg.
                            if (Utility.parseAtribute(result, "p_result").equals("0")) {
                                String USERNAME = setPref.getString("USERNAME", "");
                                if (!TextUtils.isEmpty(USERNAME)) {
                                    Log.d("LOGIN", "API call success:: " + USERNAME);
                                    // Records the start of a session in a separate PREFS_SESSION
                                    // file, with an empty end time, only when a username is
                                    // stored.
                                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("PREFS_SESSION", Context.MODE_PRIVATE).edit();
                                    editor.putString("USERNAME", USERNAME);
                                    editor.putString("SESSION_START_TIME", Utility.getCurrentDate());
                                    editor.putString("SESSION_END_TIME", "");
                                    editor.commit();
                                }
                                try {
                                    // The menu item is a static field on MainActivity and can be
                                    // null before the activity's menu exists, so the title is only
                                    // set when it is present.
                                    if (MainActivity.menuItemUserId != null) {
                                        MainActivity.menuItemUserId.setTitle(username.getText().toString().toUpperCase());
                                        MainActivity.menuItemUserId.setVisible(true);
                                    }
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                } finally {
                                    // Runs in a finally block, so the stored sign-in state, the
                                    // panel swap and the leave-balance fetch happen even if
                                    // updating the menu item threw.
                                    editor = setPref.edit();
                                    editor.putString("USERNAME", USERNAME);
                                    // PASSWORD is stored as empty here, and the leave-balance
                                    // request below reads it back as the WS-Security header
                                    // password.
                                    editor.putString("PASSWORD", "");
                                    editor.putString("LOGIN_SUCCESS", "YES");
                                    editor.putString("SESSION_DATA", Utility.parseAtribute(result, "p_out_extra2"));
                                    editor.commit();
                                    linearLayoutLogin.setVisibility(View.GONE);
                                    linearLayoutHrDashboard.setVisibility(View.VISIBLE);
                                    String CALL_URL = "https://erpmobileapp.example" + Constants.LEAVE_BALANCE_URI;
                                    // The array order must match what callLeaveBalance expects:
                                    // username, password, namespace, method name, URL.
                                    String[] params = {setPref.getString("USERNAME", ""), setPref.getString("PASSWORD", ""),
                                            "http://xmlns.oracle.com/bpel/mobile/LeaveBalance",
                                            "LeaveBalanceREQ",
                                            CALL_URL};
                                    new getLeaveBalanceAsync().execute(params);
                                }

                            } else {
                                // A failed typed sign-in falls back to the single sign-on name; a
                                // failed single sign-on is not sent again.
                                if (!setPref.getString("USERNAME", "").equals(setPref.getString("USERNAME_SSO", "").toUpperCase()))
                                    callLoginFlow();
                                Toast.makeText(getActivity(), Utility.parseAtribute(result, "p_error_msg"), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A null reply takes the same fallback as a failed result: it retries
                            // with the single sign-on name unless that name was the one just
                            // tried.
                            if (!setPref.getString("USERNAME", "").equals(setPref.getString("USERNAME_SSO", "").toUpperCase()))
                                callLoginFlow();
                            Log.d("envelope", "envelope is null ");
                        }
                    }
                });
        webService.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the last stored notification count, or "0" before any leave-balance reply has
        // stored one.
        txtNotificationCount.setText(setPref.getString("NOTIFICATION_COUNT", "0"));
        editor = setPref.edit();
        editor.putString("FROM_ACTIVITY", "");
        // moveDatabase runs before the commit, but the FROM_ACTIVITY change is still applied by
        // the commit that follows.
        moveDatabase();
        editor.commit();
        // Refreshes the leave balance and notification count each time the fragment starts while
        // signed in, in addition to the fetch made right after a successful validation.
        if (setPref.getString("LOGIN_SUCCESS", "").equals("YES")) {
            try {
                String USERNAME = setPref.getString("USERNAME", "");
                if (!TextUtils.isEmpty(USERNAME)) {
                    if (MainActivity.menuItemUserId != null) {
                        MainActivity.menuItemUserId.setTitle(USERNAME);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            String CALL_URL = "https://erpmobileapp.example" + Constants.LEAVE_BALANCE_URI;
            String[] params = {setPref.getString("USERNAME", ""), setPref.getString("PASSWORD", ""),
                    "http://xmlns.oracle.com/bpel/mobile/LeaveBalance",
                    "LeaveBalanceREQ",
                    CALL_URL};
            new getLeaveBalanceAsync().execute(params);
        }
    }

    /**
     * Walks the raw response saved by the transport and keeps the text of the last faultstring or
     * Text element in strFault, so later matches overwrite earlier ones.
     */
    public void parsingXml() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser parser = factory.newPullParser();
            // responseDump is only filled because callLeaveBalance sets debug on the transport
            // before calling; the XmlPullParserException catch covers the whole walk.
            parser.setInput(new StringReader(androidHttpTransport.responseDump
                    .toString()));
            int eventType;
            eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("faultstring")) {
                        try {
                            // After reading the text, eventType is TEXT, so the Text and Stack
                            // checks below are skipped for this step and the loop advances at the
                            // bottom.
                            eventType = parser.next();
                            if (eventType == XmlPullParser.TEXT) {
                                strFault = parser.getText();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Text")) {
                        try {
                            eventType = parser.next();
                            if (eventType == XmlPullParser.TEXT) {
                                strFault = parser.getText();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (eventType == XmlPullParser.START_TAG) {
                    // For a Stack element, the parser moves one extra step and the bottom of the
                    // loop moves again, so the first event inside the element is passed over
                    // without being read.
                    if (parser.getName().equals("Stack")) {
                        try {
                            eventType = parser.next();

                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                try {
                    eventType = parser.next();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks DataBaseHelper to create its database; an IOException is only logged, so callers carry
     * on without knowing whether it worked.
     */
    public void moveDatabase() {
        try {
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the database only when write-storage permission is already granted, and does nothing
     * otherwise.
     */
    private void checkPermission() {
        int result1 = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        if (result1
                == PackageManager.PERMISSION_GRANTED) {
            moveDatabase();
        }
    }

    private void requestPermission() {
        // From Android M, permissions are requested at run time and the answer arrives in
        // onRequestPermissionsResult; before M they are granted at install, so the grant is
        // checked at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                            WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
        } else {

            checkPermission();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A grant re-checks the permission through checkPermission, which then copies the
                // database; an empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermission();
                } else {
                    // The system returns true here when the user denied the request but can still
                    // be asked again, so only a toast is shown; otherwise the dialog pointing to
                    // the app settings is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
                        Toast.makeText(getActivity(), "Permission Denied, Some of the functionality will not work. Please provide write external storage permission.", Toast.LENGTH_SHORT).show();
                    } else {
                        showStoragePermissionRationale();
                    }

                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so the user must pick Settings or
     * Cancel; Cancel does nothing.
     */
    public void showStoragePermissionRationale() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Permissions Required")
                .setMessage("You have forcefully denied permission.  Without permission, Some of the functionality will not work. Please open settings, go to permissions and allow them.")
                .setPositiveButton(
                        "Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI sends the user straight to this app's own
                                // details page in the system settings.
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        })
                .setCancelable(false)
                .create()
                .show();


    }


    /**
     * Runs the leave-balance call off the main thread and applies its response on the main thread.
     * Params are username, password, namespace, method name and URL, in that order.
     */
    public class getLeaveBalanceAsync extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                // Offline, no request is made; instead fault and the message are set so that
                // onPostExecute shows them.
                if (Utility.checkNetworkConnection(getActivity())) {
                    callLeaveBalance(params[0], params[1], params[2], params[3], params[4]);
                } else {
                    fault = true;
                    strFault = "Please Check your Internet Connection!";
                }

            } catch (Exception ex) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                ex.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // RUNNING is marked COMPLETE on every finish, whether or not the call succeeded.
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                // The envelope is parsed only when the network is up, which matches the case where
                // doInBackground actually sent a request.
                if (Utility.checkNetworkConnection(getActivity()))
                    ParsingForLeaveBalance(envelope_entitlement_balance);
                // Shows and then clears any error set during the call or the parsing, so the next
                // run starts with no fault.
                if (fault) {
                    Toast.makeText(getActivity(), "" + strFault, Toast.LENGTH_LONG).show();
                    fault = false;
                    strFault = "";
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds the LeaveBalance request, with a WS-Security UsernameToken header and the session
         * fields, and sends it. The reply stays in envelope_entitlement_balance for
         * ParsingForLeaveBalance.
         */
        public void callLeaveBalance(String username, String password, String namespace, String methodName, String url) {

            // The 30000 ms timeout is 30 seconds; going past it lands in the
            // SocketTimeoutException handler below.
            androidHttpTransport = new HttpTransportSE(url, 30000);
            SoapObject request_leave_balance = new SoapObject(namespace, methodName);

            Date dateToday = new Date();
            // The English locale keeps month names in English whatever the device language, giving
            // a two-digit day, a three-letter month and a four-digit year joined by hyphens.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            request_leave_balance.addProperty("language", Utility.getLanguage(getActivity()));
            request_leave_balance.addProperty("os", "ANDROID");
            request_leave_balance.addProperty("device", Utility.getDeviceName());
            request_leave_balance.addProperty("username", setPref.getString("USERNAME", ""));
            request_leave_balance.addProperty("effective_date", sdf.format(dateToday));
            request_leave_balance.addProperty("in_extra1", "");
            request_leave_balance.addProperty("in_extra2", "");
            request_leave_balance.addProperty("in_extra3", "");
            try {
                String serverAppSession = setPref.getString("SESSION_DATA", "");
                // SESSION_DATA holds the p_out_extra2 value stored at sign-in; its first "~" part
                // is sent as session_id and its second as session_token.
                String splitSession[] = serverAppSession.split("~");

                if (splitSession.length > 0) {
                    // With no "~" in SESSION_DATA, reading index 1 throws and the catch logs it,
                    // so session_id is added but session_token is not.
                    request_leave_balance.addProperty("session_id", splitSession[0]);
                    request_leave_balance.addProperty("session_token", splitSession[1]);
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            // WS-Security header carrying the UsernameToken credentials
            final Element[] header = new Element[1];
            header[0] = new Element().createElement(
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"
                    , "Security");
            // mustUnderstand "1" asks the server to process the Security header rather than ignore
            // it.
            header[0].setAttribute(null, "mustUnderstand", "1");

            Element usernametoken = new Element().createElement(
                    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"
                    , "UsernameToken");
            usernametoken.setAttribute(null, "Id", "UsernameToken-1");
            header[0].addChild(Element.ELEMENT, usernametoken);

            Element usernameElement = new Element()
                    .createElement(null, "n0:Username");
            usernameElement.addChild(Element.TEXT, username);
            usernametoken.addChild(Element.ELEMENT, usernameElement);

            Element passwordElement = new Element()
                    .createElement(null, "n0:Password");
            passwordElement.setAttribute(null, "Type"
                    , "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
            // The username and password come from the task parameters, while the body's username
            // property is read from the preferences.
            passwordElement.addChild(Element.TEXT, password);
            usernametoken.addChild(Element.ELEMENT, passwordElement);


            envelope_entitlement_balance.headerOut = header;
            envelope_entitlement_balance.dotNet = true;
            envelope_entitlement_balance.bodyOut = request_leave_balance;
            envelope_entitlement_balance.setOutputSoapObject(request_leave_balance);

            try {
                // Debug mode makes the transport keep the raw response in responseDump, which
                // parsingXml reads to find the fault text.
                androidHttpTransport.debug = true;
                androidHttpTransport.call("process", envelope_entitlement_balance);
            } catch (SoapFault e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                e.printStackTrace();
            } catch (UnknownHostException e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                e.printStackTrace();
            } catch (MalformedURLException e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                fault = true;
                strFault = "Request Time Out";
                e.printStackTrace();
            } catch (IOException e) {
                editor = setPref.edit();
                editor.putString("RUNNING", "COMPLETE");
                editor.commit();
                e.printStackTrace();
            }
        }

        /**
         * Reads the leave-balance reply from the envelope; a SoapFault from getResponse is turned
         * into a fault message for onPostExecute to show.
         */
        public void ParsingForLeaveBalance(SoapSerializationEnvelope envelope) {
            SoapObject root;
            try {
                root = (SoapObject) envelope.getResponse();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException exp) {
                // The response is not a single object; read the fields from the body instead
                SoapObject parentObject = (SoapObject) envelope.bodyIn;

                // A result of "0" stores the ticket balance, notification count, leave balance and
                // country name, then updates the count on screen; any other result carries
                // error_msg as the fault text.
                if (Utility.parseAtribute(parentObject, "result").equals("0")) {
                    editor = setPref.edit();
                    editor.putString("TICKET_BALANCE", Utility.parseAtribute(parentObject, "out_extra1"));
                    editor.putString("NOTIFICATION_COUNT", Utility.parseAtribute(parentObject, "out_extra2"));
                    editor.putString("LEAVE_BALANCE", Utility.parseAtribute(parentObject, "entitle_days"));
                    editor.putString("COUNTRY_NAME", Utility.parseAtribute(parentObject, "out_extra3"));
                    editor.commit();
                    txtNotificationCount.setText(Utility.parseAtribute(parentObject, "out_extra2"));

                } else {
                    fault = true;
                    strFault = Utility.parseAtribute(parentObject, "error_msg");
                }
            } catch (SoapFault f) {
                fault = true;
                if (f.faultcode.contains("SECURITYFAULT")) {
                    parsingXml();
                } else if (f.faultcode.contains("Server")) {
                    parsingXml();
                } else if (f.faultcode.contains("EBIZFAULT") || f.faultcode.contains("EBSFAULT")) {
                    parsingXml();
                } else if (f.faultcode.contains("InvalidServiceProviderFault")) {
                    parsingXml();
                } else if (f.faultcode.contains("RuntimeFault")) {
                    parsingXml();
                    strFault = "Please contact your system administrator";
                } else if (f.faultcode.contains("LookupFault")) {
                    parsingXml();
                }
            }
        }
    }

    /**
     * Starts a validation with the single sign-on name, upper-cased into USERNAME; it does nothing
     * when offline, and any exception is only logged.
     */
    public void callLoginFlow() {
        try {
            if (Utility.checkNetworkConnection(getActivity())) {
                editor = setPref.edit();
                editor.putString("RUNNING", "");
                editor.putString("USERNAME", setPref.getString("USERNAME_SSO", "").toUpperCase());
                editor.commit();
                callWebServiceForValidateUser(envelope_validate_user);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && isVisible()) {
            Log.d("TAG", "VisibleToUser..Login called");
            // Reloads the preferences handle before reading LOGIN_SUCCESS, then follows the same
            // rules as onCreateView: YES shows the dashboard, and anything else hides it and
            // starts the sign-in flow.
            setPref = getActivity().getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
            if (TextUtils.isEmpty(setPref.getString("LOGIN_SUCCESS", ""))) {
                linearLayoutHrDashboard.setVisibility(View.GONE);
                callLoginFlow();
            } else {
                if (setPref.getString("LOGIN_SUCCESS", "").equals("YES")) {
                    linearLayoutHrDashboard.setVisibility(View.VISIBLE);
                } else {
                    linearLayoutHrDashboard.setVisibility(View.GONE);
                    callLoginFlow();
                }
            }
        }
    }
}
