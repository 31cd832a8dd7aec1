/*
 * Holds one process-wide switch, which is off until updateSwitch. It is volatile, so a change made
 * on one thread is seen by readers on others.
 */
package com.yy.mobile.memoryrecycle.drawablerecycle;

/**
 * Whether drawables are recycled automatically.
 */
public class DrawableRecycler {
    private static volatile boolean sSwitchOn;

    public static void updateSwitch(boolean on) {
        sSwitchOn = on;
    }

    public static boolean isSwitchOn() {
        return sSwitchOn;
    }
}
