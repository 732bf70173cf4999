/*
 * Wraps one private preferences file, fetched again from the application context on each call,
 * with get and set helpers for strings and booleans.
 */
package com.norlebex.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlebex.base.BaseApplication;

/**
 * The app's saved settings and session, in one preferences file.
 */
public class SharedPreferenceUtils {
    private static final String NAME = "thermostat";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setStringData(String key, String value) {
        // commit writes synchronously and blocks until the write is done, so the next read sees
        // the value; its boolean result is ignored.
        prefs().edit().putString(key, value).commit();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
