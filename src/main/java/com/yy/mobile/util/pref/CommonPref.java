/*
 * A singleton wraps the private preferences file named CommonPref. Every getter and setter fetches
 * that file through SharedPreferencesUtils with the app context at call time. Writes use apply, so
 * they return before the data reaches disk.
 */
package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.SharedPreferencesUtils;

/**
 * The app's common settings, kept in one preferences file.
 */
public class CommonPref {
    private static final String PREF_NAME = "CommonPref";
    private static final CommonPref sInstance = new CommonPref();

    public static CommonPref instance() {
        return sInstance;
    }

    /**
     * The file is looked up per call, not at class load, so BasicConfig's app context need only be
     * set before the first read or write.
     */
    private SharedPreferences pref() {
        return SharedPreferencesUtils.getSharedPreferences(BasicConfig.getInstance().getAppContext(),
                PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so an immediate get sees the new value.
        pref().edit().putBoolean(key, value).apply();
    }

    /**
     * -1 when the key is absent.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        pref().edit().putInt(key, value).apply();
    }
}
