package com.yy.mobile.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 0 when the text is not an int.
     */
    public static int safeParseInt(String s) {
        try {
            // Leading and trailing spaces are ignored: " 42 " gives 42. null, "" and out-of-range
            // text such as "3000000000" give 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 when the text is not a long.
     */
    public static long safeParseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 0 when the text is not a number.
     */
    public static double safeParseDouble(String s) {
        try {
            // parseDouble also accepts forms such as "1e3" and "NaN".
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
