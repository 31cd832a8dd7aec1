/*
 * Reads the signed-in user's id from shared preferences on each call. Nothing is cached, so a new
 * sign-in or sign-out shows on the next call.
 */
package com.yy.mobile.bizmodel.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.util.StringUtils;

/**
 * The signed-in user, as sign-in stored it: PREF_DEFAULT_UID in "<package>_preferences".
 */
public class LoginUtil {
    public static final String PREF_DEFAULT_UID = "PREF_DEFAULT_UID";

    /**
     * 0 when nobody is signed in.
     */
    public static long getUid() {
        // Needs YYMobileApp.onCreate to have set BasicConfig's context. Before that this is null,
        // and getPackageName throws NullPointerException.
        Context context = BasicConfig.getInstance().getAppContext();
        SharedPreferences prefs = SharedPreferencesUtils.getSharedPreferences(context,
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        return StringUtils.safeParseLong(prefs.getString(PREF_DEFAULT_UID, "0"));
    }

    public static boolean isLogined() {
        // An id of 0 or below counts as signed out.
        return getUid() > 0;
    }
}
