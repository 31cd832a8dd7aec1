/*
 * Starts the app process. On create it publishes the app context, both as a static field and
 * through BasicConfig, and records whether the build is debuggable. It then initializes the router
 * and runs the start-up steps.
 */
package com.yy.mobile;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.task.AppStartUp;

public class YYMobileApp extends Application {
    public static Context gContext;

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        // This is set before ARouter and AppStartUp run, because code reached from them, such as
        // LoginUtil, reads BasicConfig's context.
        BasicConfig.getInstance().setAppContext(this);
        BasicConfig.getInstance().setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        ARouter.init(this);
        AppStartUp.start(this);
    }
}
