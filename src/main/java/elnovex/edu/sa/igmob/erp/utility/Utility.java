package elnovex.edu.sa.igmob.erp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * Static helpers shared by the ERP screens: request values (language, device), response reading
 * and restoring saved form values.
 */
public class Utility {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The date in bold, for Html.fromHtml.
     */
    public static String convertIntoHtml(String date) {
        return "<b>" + date + "</b>";
    }

    /**
     * The current date and time, as stored for SESSION_START_TIME and SESSION_END_TIME.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Manufacturer and model, sent as the "device" request value.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The "LANGUAGE" preference ("US" or "AR"); "US" when nothing is stored.
     */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences("KFSH_ERP_PREF", Context.MODE_PRIVATE).getString("LANGUAGE", "US");
    }

    public static void getVaueFromPrefForEditText(String key, SharedPreferences setPref, EditText editText) {
        if (!TextUtils.isEmpty(setPref.getString(key, ""))) {
            editText.setText(setPref.getString(key, ""));
        }
    }

    public static String getVaueFromPrefForString(String key, SharedPreferences setPref) {
        return setPref.getString(key, "");
    }

    /**
     * Sets the stored value only when it is non-empty, so an empty one keeps the layout's text.
     */
    public static void getVaueFromPrefForTextView(String key, SharedPreferences setPref, TextView textView) {
        if (!TextUtils.isEmpty(setPref.getString(key, ""))) {
            textView.setText(setPref.getString(key, ""));
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The text of the child property with this name; "" when it is absent, nil or an empty
     * element (which reads as "anyType{}").
     */
    public static String parseAtribute(SoapObject soapObject, String name) {
        if (!soapObject.hasProperty(name)) {
            return "";
        }
        Object value = soapObject.getProperty(name);
        if (value == null || value.toString().equals("anyType{}")) {
            return "";
        }
        return value.toString();
    }
}
