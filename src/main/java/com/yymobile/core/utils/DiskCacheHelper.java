package com.yymobile.core.utils;

import android.content.Context;

import com.yy.mobile.pref2.SharedPreferencesUtils;

/**
 * Small values kept across runs, in the app's "DiskCacheHelper" preferences file.
 */
public class DiskCacheHelper {
    /**
     * Name of the preferences file; changing it loses values saved under the old name.
     */
    private static final String PREF_NAME = "DiskCacheHelper";

    /**
     * The Hiido test server typed in by the user under key, or "" when none is stored.
     */
    public static String getHiidoStatisticInputTestServer(Context context, String key) {
        // The same key must be used here and in the setter.
        return SharedPreferencesUtils.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    public static void setHiidoStatisticInputTestServer(Context context, String key, String value) {
        // apply returns at once and writes in the background; a read right after still sees the
        // new value.
        SharedPreferencesUtils.getSharedPreferences(context, PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
