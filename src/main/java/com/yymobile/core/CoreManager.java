/*
 * Static entry points that look up cores in CoreFactory's registry, and bind or unbind the bus
 * events of clients that implement EventCompat.
 */
package com.yymobile.core;

import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.media.IMediaCore;

public class CoreManager {
    public static final String YYMOBILE_DIR_NAME = "yymobile";

    public static <T> T getCore(Class<T> api) {
        return CoreFactory.getCore(api);
    }

    public static IMediaCore getMediaCore() {
        return CoreFactory.getCore(IMediaCore.class);
    }

    /**
     * Binds the client's bus events.
     */
    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    /**
     * Objects that don't implement EventCompat are left untouched, as in addClient.
     */
    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
