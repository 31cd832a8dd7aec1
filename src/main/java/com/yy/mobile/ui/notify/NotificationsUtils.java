package com.yy.mobile.ui.notify;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.yy.mobile.config.BasicConfig;

public class NotificationsUtils {

    /**
     * Whether the app may show notifications; false before the app context is set.
     */
    public static boolean isNotificationEnable() {
        Context context = BasicConfig.getInstance().getAppContext();
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
