/*
 * Lets tests wait for work that finishes later. Each round idles Robolectric's main looper, so
 * main-thread tasks run, then checks the condition, then sleeps 20 ms so other threads can make
 * progress. If the deadline passes first, the test fails.
 */
package com.yy.mobile;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class TestUtil {

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; later sleeps then return at once,
                // and the five-second deadline still ends the wait.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}
