package com.yy.mobile.util;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

public class SystemUtils {
    private static final String TAG = "SystemUtils";

    /**
     * The system's media-session helper keeps the first context it is given for good: hand it the
     * app context first, so that no activity is leaked through it.
     */
    public static void fixMediaSessionLegacyHelper() {
        try {
            // Called through reflection since the class is hidden. Any failure, such as the class
            // being absent, is only logged.
            Class.forName("android.media.session.MediaSessionLegacyHelper")
                    .getMethod("getHelper", android.content.Context.class)
                    .invoke(null, BasicConfig.getInstance().getAppContext());
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }
}
