/*
 * Passes straight to the platform Toast.makeText and returns the toast without showing it.
 */
package com.yy.mobile.ui.widget.toast;

import android.content.Context;

public class Toast {
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        return android.widget.Toast.makeText(context, text, duration);
    }
}
