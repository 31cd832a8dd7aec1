package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.MLog;

/**
 * A Handler whose messages can't crash the app: a throwable from one is logged.
 */
public class SafeDispatchHandler extends Handler {
    private static final String TAG = "SafeDispatchHandler";

    public SafeDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Covers posted Runnables as well as handleMessage. After a throwable, the looper goes
            // on to the next message.
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }
}
