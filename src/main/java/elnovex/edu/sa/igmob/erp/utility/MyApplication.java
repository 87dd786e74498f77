/*
 * Measures how long the user keeps the app open and reports that to the server. Lifecycle
 * callbacks registered in onCreate count resumed activities. A runnable posted 100 ms after each
 * pause writes SESSION_END_TIME once no activity is resumed, and a resume after the app was
 * minimized writes a new SESSION_START_TIME. When state is saved while the app is not in the
 * foreground, the end time is saved and makeUserServiceCall uploads the username and both times; a
 * Result of "0" clears the stored times. All of these steps share the PREFS_SESSION preferences
 * file.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import elnovex.edu.sa.igmob.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MyApplication extends Application {
    public static boolean isFirstRun = true;
    /**
     * Number of activities between onResume and onPause, where 0 means none is resumed. It is
     * static, so it is shared across the process.
     */
    private static int visibility;
    /**
     * Set when an activity saves its state, and consumed by the next resume to record a fresh
     * start time.
     */
    private Boolean isAppMinimized = false;
    private static SharedPreferences.Editor editor;
    private static SharedPreferences setPref;
    /**
     * Replaced each time an activity is created and null before the first one, so the resume,
     * pause and destroy callbacks rely on onActivityCreated having run.
     */
    private Handler handler;
    private Runnable pauseAppRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 100 ms after a pause. When the user moves between activities, the next
            // activity's onResume cancels this post, so the end time is written only if nothing
            // was resumed in that window.
            if (visibility == 0) {
                saveAppCloseTime(getApplicationContext());
            }
        }
    };

    /**
     * Writes the current date as SESSION_END_TIME only when a start time is stored, so an end time
     * never exists without a start. The commit writes synchronously, and any exception is printed
     * and dropped.
     */
    public static void saveAppCloseTime(Context context) {
        try {
            SharedPreferences setPref = context.getSharedPreferences(
                    Constants.PREFS_SESSION, MODE_PRIVATE);
            SharedPreferences.Editor editor = setPref.edit();
            if (!TextUtils.isEmpty(setPref.getString("SESSION_START_TIME", ""))){
                editor.putString("SESSION_END_TIME", Utility.getCurrentDate());
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing unless start time, end time and username are all non-empty. deleteUser decides
     * whether a successful upload also clears USERNAME.
     */
    public static void makeUserServiceCall(final Context context, final boolean deleteUser) {
        setPref = context.getSharedPreferences(Constants.PREFS_SESSION,
                MODE_PRIVATE);
        String startTime = setPref.getString("SESSION_START_TIME", "");
        String endTime = setPref.getString("SESSION_END_TIME", "");
        String userName = setPref.getString("USERNAME", "");

        Log.d("asdasdasd start", startTime);
        Log.d("asdasdasd end", endTime);
        Log.d("asdasdasd username", userName);

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                && !TextUtils.isEmpty(userName)) {

            // An empty SOAP 1.1 envelope, handed to CallWebService together with the parameter
            // map.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            final String uri = Constants.MAIN_URL
                    + Constants.UPLOAD_SESSION_DATA;

            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("username", setPref.getString("USERNAME", ""));
            parameters.put("startTime",
                    setPref.getString("SESSION_START_TIME", ""));
            parameters.put("endTime", setPref.getString("SESSION_END_TIME", ""));
            parameters.put("os", Constants.OS);
            // This version text is hard-coded rather than read from the package info.
            parameters.put("app_ver", "3.4.0");
            parameters.put("attribute1", "");
            parameters.put("attribute2", "");
            parameters.put("attribute3", "");
            parameters.put("attribute4", "");
            parameters.put("attribute5", "");


            if (!TextUtils.isEmpty(setPref.getString("USERNAME", ""))) {
                new CallWebService(
                        "UPLOAD_USER_SESSION",
                        context,
                        null,
                        context.getResources().getString(R.string.please_wait),
                        false, "http://xmlns.oracle.com/bpel/mobile/UploadUserSesssionData",
                        "UploadUserSesssionDataREQ", uri, envelope, parameters,
                        new CallWebService.OnAsyncRequestComplete() {
                            @Override
                            public void asyncResponse(SoapObject result) {

                                // A null result leaves the stored times in place, so a later call
                                // can upload the same session again.
                                if (result == null) {
                                    Log.d("envelope", "envelope is null ");

                                } else {
                                    if (result.hasProperty("Result")) {
                                        String value = result
                                                .getProperty("Result")
                                                .toString();
                                        // Only the text "0" counts as success; any other Result,
                                        // or none, keeps the times. Emptying the start time also
                                        // makes saveAppCloseTime skip until a new start is
                                        // written.
                                        if (value.equals("0")) {
                                            SharedPreferences setPref = context.getSharedPreferences(
                                                    Constants.PREFS_SESSION, MODE_PRIVATE);
                                            SharedPreferences.Editor editor = setPref.edit();
                                            if (deleteUser){
                                                editor.putString("USERNAME", "");
                                            }
                                            editor.putString("SESSION_START_TIME", "");
                                            editor.putString("SESSION_END_TIME", "");
                                            editor.commit();
                                        }
                                    }
                                }
                            }
                        }).execute();
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Forces portrait on each activity as it is created.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                handler = new Handler();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                visibility++;
                handler.removeCallbacks(pauseAppRunnable);
                // A resume after a state save is treated as a return from the background, so a new
                // start time is recorded and the flag is reset.
                if (isAppMinimized) {
                    isAppMinimized = false;
                    SharedPreferences.Editor editor = getSharedPreferences(Constants.PREFS_SESSION,
                            MODE_PRIVATE).edit();
                    editor.putString("SESSION_START_TIME", Utility.getCurrentDate());
                    editor.commit();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                visibility--;
                // Removing the post first keeps at most one close check pending on this handler.
                handler.removeCallbacks(pauseAppRunnable);
                handler.postDelayed(pauseAppRunnable, 100);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                // The flag is set whether or not the app is still in the foreground, so the next
                // resume always records a new start time.
                isAppMinimized = true;
                if (!ifAppIsInForeGround(activity)) {
                    saveAppCloseTime(getApplicationContext());

                    // Passing false keeps USERNAME after a successful upload.
                    makeUserServiceCall(getApplicationContext(), false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                handler.removeCallbacks(pauseAppRunnable);
            }

        });
    }

    /**
     * Returns true when a running process at foreground importance lists this package. A null or
     * empty process list, or any exception, gives false. isInBackground starts true, only a match
     * clears it, and the method returns its negation.
     */
    public static boolean ifAppIsInForeGround(Context context) {
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null && runningProcesses.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !isInBackground;
    }
}
