/*
 * Reads two boolean switches from CommonPref under fixed keys, passing false as the default for
 * both. Nothing in this class writes them.
 */
package com.yymobile.core.performancemonitor;

import com.yy.mobile.util.pref.CommonPref;

/**
 * Whether drawables are recycled automatically, and its test switch, from the common settings.
 */
public class PerformanceMonitorSwitchController {
    /**
     * Package-private, so other code in this package can use the same key strings.
     */
    static final String AUTO_RECYCLE_DRAWABLE = "PREF_AUTO_RECYCLE_DRAWABLE_SWITCH";
    static final String AUTO_RECYCLE_DRAWABLE_TEST = "PREF_AUTO_RECYCLE_DRAWABLE_TEST_SWITCH";

    public static boolean isAutoRecycleDrawableSwitchOn() {
        return CommonPref.instance().getBoolean(AUTO_RECYCLE_DRAWABLE, false);
    }

    public static boolean isAutoRecycleDrawableTestSwitchOn() {
        return CommonPref.instance().getBoolean(AUTO_RECYCLE_DRAWABLE_TEST, false);
    }
}
