package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaDataUtil {
    static final String CHANNEL_KEY = "CHANNEL";
    static final String DEFAULT_CHANNEL = "official";

    /**
     * The channel from the manifest's meta-data, or "official" without one.
     */
    public static String getChannelID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A meta-data value may be a number, so it is turned into a string rather than read
            // with getString.
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always found
        }
        // Also reached when the package's info can't be found.
        return DEFAULT_CHANNEL;
    }
}
