package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;

/**
 * Base of the cores; a core that hears bus events binds them in its own onEventBind.
 */
public abstract class AbstractBaseCore implements EventCompat {
    /**
     * Empty by default, so a core without bus events overrides nothing.
     */
    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }
}
