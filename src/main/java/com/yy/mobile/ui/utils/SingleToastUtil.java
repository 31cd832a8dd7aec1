package com.yy.mobile.ui.utils;

import android.widget.Toast;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

/**
 * Shows one toast at a time: a new one replaces the one on screen.
 */
public class SingleToastUtil {
    private static Toast sToast;

    public static void showToast(final String text) {
        // Posting lets any thread call this, and sToast is only touched on the main thread.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (sToast != null) {
                    sToast.cancel();
                }
                // The app context keeps the toast from holding an activity.
                sToast = Toast.makeText(BasicConfig.getInstance().getAppContext(), text, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }
}
