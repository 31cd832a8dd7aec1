/*
 * Returns SharedPreferences, either the app's default file or a file chosen by name. getDefaultPrf
 * reads BasicConfig's context, so YYMobileApp.onCreate must have run first; getSharedPreferences
 * uses whatever context it is given.
 */
package com.yy.mobile.pref2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.mobile.config.BasicConfig;

public class SharedPreferencesUtils {

    /**
     * The app's default preferences, the "<package>_preferences" file.
     */
    public static SharedPreferences getDefaultPrf() {
        return PreferenceManager.getDefaultSharedPreferences(BasicConfig.getInstance().getAppContext());
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
