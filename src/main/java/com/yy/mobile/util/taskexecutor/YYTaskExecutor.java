/*
 * Background tasks share a pool of two scheduled threads, so at most two run at once and the rest
 * queue. Main-thread tasks are posted to a Handler on the main looper.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs work in the background or on the main thread.
 */
public class YYTaskExecutor {
    private static final ScheduledExecutorService sExecutor = Executors.newScheduledThreadPool(2);

    public static void execute(Runnable task) {
        sExecutor.execute(task);
    }

    public static void execute(Runnable task, long delayMillis) {
        sExecutor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void postToMainThread(Runnable task) {
        postToMainThread(task, 0);
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        // Even with delay 0 the task is queued, so it never runs inside the caller, even when the
        // caller is on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
