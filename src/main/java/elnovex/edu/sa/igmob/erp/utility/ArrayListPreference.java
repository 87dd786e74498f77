/*
 * Stores and restores whole lists in the app's default SharedPreferences by turning each list into
 * one JSON string per key with Gson. A single shared instance comes from getInstance. Each add
 * call overwrites the key's string, and each get call parses that string back into a list. The
 * clear methods remove one key or every key in that preference file. The Activity and Context
 * overloads do the same work, and each method catches and prints its own exceptions instead of
 * throwing them.
 */
package elnovex.edu.sa.igmob.erp.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ArrayListPreference<ItemType> extends ArrayList<ItemType> {

    /**
     * Created on the first getInstance call and then reused. It is raw-typed, so callers get no
     * ItemType checking from it.
     */
    private static ArrayListPreference arrayListPreference;


    public static ArrayListPreference getInstance() {
        if (arrayListPreference == null) arrayListPreference = new ArrayListPreference();

        return arrayListPreference;
    }


    /**
     * for method call from activities
     */
    public void addPreferenceArrayList(Activity activity, ArrayList<ItemType> arrayList, String prefsKeyName) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            // The whole list becomes one JSON array string, so a later add under the same key
            // replaces the earlier list rather than appending to it.
            String json = gson.toJson(arrayList);
            editor.putString(prefsKeyName, json);
            // apply queues the write in the background, and commit then writes it synchronously as
            // well.
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * for method call with a Context
     */
    public void addPreferenceArrayList(Context context, ArrayList<ItemType> arrayList, String prefsKeyName) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(arrayList);
            editor.putString(prefsKeyName, json);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * for method call from activities
     */
    public ArrayList<ItemType> getPreferenceArrayList(Activity activity, String prefsKeyName) {
        // This empty list is returned only if an exception is thrown before the Gson result is
        // assigned.
        ArrayList<ItemType> arrayList = new ArrayList<>();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            Gson gson = new Gson();
            String json = prefs.getString(prefsKeyName, null);
            // ItemType is erased at runtime, so the token carries only a type variable. Gson then
            // builds elements from the JSON alone, turning objects into maps and numbers into
            // doubles, rather than creating instances of the caller's class.
            Type type = new TypeToken<ArrayList<ItemType>>() {
            }.getType();
            // If the key is missing, json is null and Gson returns null, so callers can get null
            // rather than an empty list.
            arrayList = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    /**
     * for method call with a Context
     */
    public ArrayList<ItemType> getPreferenceArrayList(Context context, String prefsKeyName) {
        ArrayList<ItemType> arrayList = new ArrayList<>();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json = prefs.getString(prefsKeyName, null);
            Type type = new TypeToken<ArrayList<ItemType>>() {
            }.getType();
            arrayList = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    /**
     * Removes the stored list for the given key
     */
    public void clearPreferenceArrayList(Activity activity, String prefsKeyName) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            // Putting null for a key works like removing it.
            editor.putString(prefsKeyName, null);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all entries of the default shared preferences
     */
    public void clearArrayListPreferenceAll(Activity activity) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = prefs.edit();
            // Wipes every key in the default preference file, including keys this class never
            // wrote.
            editor.clear();
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
