/*
 * Reads the telephony device id and never returns null or throws.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    /**
     * "" when the device id can't be read.
     */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable t) {
            // This also covers a SecurityException when the phone-state permission is missing.
            return "";
        }
    }
}
