/*
 * Runs one SOAP call on an AsyncTask and hands the parsed response to a callback. onPreExecute
 * adds an os tag and the stored session id and token to the parameter map, creates a default SOAP
 * 1.1 envelope if none was given and can show a cancelable progress dialog. doInBackground copies
 * the parameters into a request, adds a WS-Security username and password header from the same
 * preference file and calls the endpoint, recording network errors in the fault fields.
 * onPostExecute closes the dialog and lets retrieveProfile deliver the response or turn a SOAP
 * fault into a message through parsingXml. It then shows an update prompt or a toast for any
 * fault.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import elnovex.edu.sa.igmob.LauncherActivity;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CallWebService extends AsyncTask<Void, Void, Void> {

    private Exception exceptionToBeThrown;
    public String currentlang = Locale.getDefault().getDisplayLanguage();
    protected String notificationId = "";
    private SharedPreferences setPref;
    private StringBuilder responseStr = new StringBuilder();
    /**
     * Acts only as a switch: when a non-null dialog is passed, onPreExecute replaces it with a new
     * ProgressDialog that it owns and dismisses.
     */
    private ProgressDialog dialog = null;
    private String serviceName = null;
    private Map<String, String> paramMap = null;
    private HttpTransportSE androidHttpTransport = null;
    private OnAsyncRequestComplete callBack;
    /**
     * Set by network errors in doInBackground and by SOAP faults in retrieveProfile, read in
     * onPostExecute and reset there after the message is shown.
     */
    private boolean fault = false;
    private String strFault;
    private volatile boolean running = true;
    private String progressDialogMessage;
    private boolean isProgressDialogClose;
    private String namespace, method, url;
    /**
     * May be null from the caller, in which case onPreExecute creates one before doInBackground
     * uses it.
     */
    private SoapSerializationEnvelope envelope;
    @SuppressLint("StaticFieldLeak")
    private Context applContext;

    public CallWebService(String serviceName, Context Ctx, ProgressDialog dialog, String strdialogmessage, boolean isProgressDialogClose, String namespace, String method, String url, SoapSerializationEnvelope envelope, Map<String, String> params, OnAsyncRequestComplete callback) {
        this.callBack = callback;
        this.progressDialogMessage = strdialogmessage;
        this.paramMap = params;
        this.applContext = Ctx;
        this.isProgressDialogClose = isProgressDialogClose;
        this.url = url;
        this.serviceName = serviceName;
        if (dialog != null) {
            this.dialog = dialog;
        }
        this.namespace = namespace;
        this.method = method;
        this.envelope = envelope;
    }

    @Override
    public void onPreExecute() {
        // Writes into the caller's own map, so the added entries stay in it after the task.
        if (paramMap != null)
            paramMap.put("os", "ANDROID-3.4.0");

        // setPref must be assigned here because doInBackground reads USERNAME and PASSWORD from
        // it. AsyncTask always runs this method first.
        setPref = applContext.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE);
        try {
            String sessionData = setPref.getString("SESSION_DATA", "");
            // Session data is stored as "id~token", so "abc~xyz" gives session_id "abc" and
            // session_token "xyz". With nothing stored, split returns one empty element:
            // session_id becomes "", index 1 throws, and the catch leaves session_token unset.
            String[] sessionParts = sessionData.split("~");
            if (sessionParts.length > 0) {
                paramMap.put("session_id", sessionParts[0]);
                paramMap.put("session_token", sessionParts[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("url", "url : " + url);

        // only the keys are logged, the values hold the session token
        Log.d("paramMap", "paramMap : " + (paramMap != null ? paramMap.keySet() : null));

        // Falls back to a SOAP 1.1 envelope.
        if (this.envelope == null) {
            this.envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        }

        try {
            if (dialog != null) {
                dialog = new ProgressDialog(applContext);
                dialog.setMessage(progressDialogMessage);
                dialog.setCancelable(isProgressDialogClose);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling with interrupt means AsyncTask will call onCancelled instead
                        // of onPostExecute, so the callback is not reached.
                        cancel(true);
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // Four named services get a 240000 ms (four minute) timeout, and every other service gets
        // 60000 ms (one minute).
        if (this.serviceName.equals("VALIDATE_CREATE_ABSENCE") || this.serviceName.equals("UPLOAD_ATTACHMENT") || this.serviceName.equals("GET_NOTIFICATION_ACTION") || this.serviceName.equals("SUBMIT_RMI_ACTION")) {
            androidHttpTransport = new HttpTransportSE(url, 240000);
        } else
            androidHttpTransport = new HttpTransportSE(url, 60000);

        SoapObject request = new SoapObject(namespace, method);

        Set set = paramMap.entrySet();
        Iterator i = set.iterator();

        // Walks the entry iterator exactly size times. Each key and value must be a String, or the
        // cast throws.
        for (int a = 0; a < paramMap.size(); a++) {
            Map.Entry entry = (Map.Entry) i.next();
            request.addProperty((String) entry.getKey(), (String) entry.getValue());
        }

        // WS-Security header with the stored user name and password
        Element[] headerenvelope = new Element[1];
        // mustUnderstand "1" requires the server to process this Security header. The password
        // goes as plain text inside the UsernameToken.
        headerenvelope[0] = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
        headerenvelope[0].setAttribute(null, "mustUnderstand", "1");
        Element token = new Element().createElement("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
        token.setAttribute(null, "Id", "UsernameToken-1");
        headerenvelope[0].addChild(Element.ELEMENT, token);
        Element userName = new Element().createElement(null, "n0:Username");
        userName.addChild(Element.TEXT, setPref.getString("USERNAME", ""));
        token.addChild(Element.ELEMENT, userName);
        Element pwd = new Element().createElement(null, "n0:Password");
        pwd.setAttribute(null, "Type", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
        pwd.addChild(Element.TEXT, setPref.getString("PASSWORD", ""));
        token.addChild(Element.ELEMENT, pwd);

        this.envelope.headerOut = headerenvelope;

        // Sets ksoap2's .NET-style encoding flag. The request is assigned both directly and
        // through setOutputSoapObject.
        envelope.dotNet = true;
        envelope.bodyOut = request;
        this.envelope.setOutputSoapObject(request);

        try {
            // debug keeps the raw reply in responseDump, which parsingXml reads to extract fault
            // text.
            androidHttpTransport.debug = true;
            // "process" is sent as the SOAPAction for every method.
            androidHttpTransport.call("process", this.envelope);
        } catch (SoapFault ex) {
            ex.printStackTrace();
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        } catch (UnknownHostException e) {
            this.fault = true;
            strFault = "Please Check your Internet Connection!";
            e.printStackTrace();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (SocketTimeoutException ex) {
            this.fault = true;
            strFault = "Request Time Out";
            ex.printStackTrace();
        } catch (IOException ex) {
            this.fault = true;
            strFault = "Please Check your Internet Connection!";
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Runs before the fault check because a SOAP fault found here sets fault and strFault
            // for the code below.
            retrieveProfile(envelope);

            if (fault) {
                // The phrase is matched case-insensitively against server fault text, so any fault
                // containing it opens the update prompt instead of a toast.
                if (strFault.toUpperCase().contains("Please Update Application".toUpperCase())) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(applContext);
                    alert.setTitle("Update Required!")
                            .setMessage("Update the application from Play Store to proceed.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    final String appPackageName = applContext.getPackageName();
                                    try {
                                        // Opens the store app through the market scheme, and falls
                                        // back to the store web page when no app handles that
                                        // scheme.
                                        applContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        applContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else {
                    // Only VALIDATE_USER gets a null callback on a fault, so its caller can react.
                    // Other services only show the toast.
                    if (serviceName.equalsIgnoreCase("VALIDATE_USER")) {
                        callBack.asyncResponse(null);
                    }
                    Toast.makeText(applContext, "" + strFault, Toast.LENGTH_LONG).show();
                }
                fault = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * getResponse returns the first body property. When that is not a SoapObject, the cast fails
     * and the whole bodyIn object is passed instead. A SOAP fault instead leads to the faultcode
     * checks below, where the first match decides the outcome.
     */
    public void retrieveProfile(SoapSerializationEnvelope envelope) {
        try {
            SoapObject response = (SoapObject) envelope.getResponse();
            callBack.asyncResponse(response);
        } catch (ClassCastException e) {
            SoapObject so = (SoapObject) envelope.bodyIn;
            so.getPropertyCount();
            callBack.asyncResponse(so);
        } catch (SoapFault soapFault) {
            fault = true;
            if (soapFault.faultcode.contains("SECURITYFAULT")) {
                parsingXml();
            } else if (soapFault.faultcode.contains("Server")) {
                parsingXml();
            } else if (soapFault.faultcode.contains("EBIZFAULT")) {
                parsingXml();
            } else if (soapFault.faultcode.contains("EBSFAULT")) {
                parsingXml();
            } else if (soapFault.faultcode.contains("SESFAULT")) {
                // A session fault sends the user back to LauncherActivity with the task cleared.
                // The finish call needs applContext to be an Activity, or the catch prints the
                // exception.
                try {
                    Intent intent = new Intent(applContext, LauncherActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    applContext.startActivity(intent);
                    ((Activity) applContext).finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (soapFault.faultcode.contains("InvalidServiceProviderFault")) {
                parsingXml();
            } else if (soapFault.faultcode.contains("RuntimeFault")) {
                parsingXml();
                // The parsed fault text is replaced by this generic message.
                strFault = "Please contact your system administrator";
            } else if (soapFault.faultcode.contains("LookupFault")) {
                parsingXml();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scans the raw reply and leaves strFault as the text of the last faultstring or Text element
     * seen. For example, a reply with faultstring "A" followed by Text "B" ends with strFault "B".
     * A Stack element's first inner event is skipped.
     */
    public void parsingXml() {
        XmlPullParserFactory factory = null;
        XmlPullParser parser;
        try {
            factory = XmlPullParserFactory.newInstance();
            parser = factory.newPullParser();
            parser.setInput(new StringReader(androidHttpTransport.responseDump.toString()));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("faultstring")) {
                        try {
                            // After moving to the text event, the checks below see a TEXT event
                            // and do nothing until the next call to next advances the parser.
                            event = parser.next();
                            if (event == XmlPullParser.TEXT) {
                                strFault = parser.getText();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Text")) {
                        try {
                            event = parser.next();
                            if (event == XmlPullParser.TEXT) {
                                strFault = parser.getText();
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("Stack")) {
                        try {
                            event = parser.next();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                try {
                    event = parser.next();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called on the UI thread with the response, with bodyIn when the response is not an object,
     * or with null for a faulted VALIDATE_USER call.
     */
    public interface OnAsyncRequestComplete {
        void asyncResponse(SoapObject response);
    }

}
