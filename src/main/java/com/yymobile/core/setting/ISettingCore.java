package com.yymobile.core.setting;

/**
 * Returns before the shrink happens; SettingCoreImpl hands the work to a task executor.
 */
public interface ISettingCore {
    /** After a delay, shrinks the app's cache. */
    void delayCacheShrink();
}
