/*
 * Base activity that gives subclasses a main-thread Handler and a short-toast helper.
 */
package com.yy.mobile.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.yy.mobile.ui.widget.toast.Toast;

public class BaseActivity extends FragmentActivity {
    /**
     * Bound to the main looper, so a runnable posted from any thread runs on the UI thread. Each
     * activity instance has its own Handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void toast(String text) {
        Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
