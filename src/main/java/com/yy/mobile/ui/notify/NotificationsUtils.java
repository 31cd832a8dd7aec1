/*
 * Asks the system, through the support library and the app context, whether this app may post
 * notifications.
 */
package com.yy.mobile.ui.notify;

import android.support.v4.app.NotificationManagerCompat;

import com.yy.mobile.config.BasicConfig;

public class NotificationsUtils {

    /**
     * Whether the app may show notifications.
     */
    public static boolean isNotificationEnable() {
        return NotificationManagerCompat.from(BasicConfig.getInstance().getAppContext()).areNotificationsEnabled();
    }
}
