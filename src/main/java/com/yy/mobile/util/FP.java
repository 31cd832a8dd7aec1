/*
 * Null-or-empty checks for character sequences and arrays; null counts as empty.
 */
package com.yy.mobile.util;

public class FP {

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Object[] array) {
        return array == null || array.length == 0;
    }
}
