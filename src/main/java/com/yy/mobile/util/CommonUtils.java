/*
 * Returns a new SimpleDateFormat for the pattern, in the device's default locale, on every call.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtils {
    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
