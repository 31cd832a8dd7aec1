/*
 * Writes plain text to the system clipboard, or clears it when given null.
 */
package com.yy.mobile.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtil {

    /**
     * Puts text on the clipboard; null empties it.
     */
    public static void setText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // clearPrimaryClip exists only from API 28, so only those systems truly empty the
            // clipboard.
            clipboard.clearPrimaryClip();
        } else {
            // Older systems get an empty plain-text clip instead.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
