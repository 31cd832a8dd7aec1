/*
 * Works out foreground and background from activity start and stop callbacks. init registers one
 * static callback set on the Application, and onActivityStarted and onActivityStopped move a
 * shared static counter. Only the moves from 0 to 1 and from 1 to 0 call changeForeground.
 * changeForeground tells the registered listeners first and then posts an event on RxBus.
 */
package com.yy.mobile.baseapi.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground: it counts the started activities, and when the count
 * leaves or reaches 0 it tells its listeners and posts the change on RxBus.
 */
public class YYAppInfoHolder {

    public interface OnForegroundChangeListener {
        void onForegroundChange(boolean isForeground);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners inside its callback: the loop in
     * changeForeground walks a snapshot and does not throw ConcurrentModificationException.
     */
    private static final List<OnForegroundChangeListener> sListeners = new CopyOnWriteArrayList<>();
    private static int sStartedActivities;

    private static final Application.ActivityLifecycleCallbacks sCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old value. When A starts, the count moves from 0 to
            // 1 and foreground is reported; when B starts next, it moves from 1 to 2 and nothing
            // is reported.
            if (sStartedActivities++ == 0) {
                changeForeground(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement compares the new value. With A and B started, A stopping moves the
            // count from 2 to 1 silently, and B stopping moves it from 1 to 0 and reports
            // background.
            if (--sStartedActivities == 0) {
                changeForeground(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void init(Application app) {
        // Starts the count from zero; activities that started before this registration are not
        // counted.
        sStartedActivities = 0;
        app.registerActivityLifecycleCallbacks(sCallbacks);
    }

    public static void addOnForegroundChangeListener(OnForegroundChangeListener listener) {
        sListeners.add(listener);
    }

    public static void removeOnForegoundChangeListener(OnForegroundChangeListener listener) {
        sListeners.remove(listener);
    }

    private static void changeForeground(boolean isForeground) {
        for (OnForegroundChangeListener listener : sListeners) {
            listener.onForegroundChange(isForeground);
        }
        // Posted after the listeners run, as a new event each time. GslbCore$$EventBinder
        // subscribes to both of these classes.
        RxBus.getDefault().post(isForeground ? new IForeBackgroundClient_onBack2foreground_EventArgs()
                : new IForeBackgroundClient_onFore2background_EventArgs());
    }
}
