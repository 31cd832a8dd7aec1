/*
 * Holds process-wide settings in one eagerly created instance. YYMobileApp.onCreate fills in the
 * context and the debug flag before the start-up steps run, and readers such as LoginUtil and
 * SharedPreferencesUtils reach the context through getInstance.
 */
package com.yy.mobile.config;

import android.content.Context;

/**
 * The app context, whether the build is debuggable, and the cache folders set at start-up.
 */
public class BasicConfig {
    private static final BasicConfig sInstance = new BasicConfig();

    /**
     * Null until setAppContext; the app passes the Application here.
     */
    private Context mAppContext;
    /**
     * False until setDebuggable, which YYMobileApp derives from FLAG_DEBUGGABLE.
     */
    private boolean mIsDebuggable;
    private String mTurnTableDir;
    private String mBigGiftEffectDir;
    private String mGiftAnimationDir;

    public static BasicConfig getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public boolean isDebuggable() {
        return mIsDebuggable;
    }

    public void setDebuggable(boolean debuggable) {
        mIsDebuggable = debuggable;
    }

    public void setTurnTableDir(String dir) {
        mTurnTableDir = dir;
    }

    public void setBigGiftEffectDir(String dir) {
        mBigGiftEffectDir = dir;
    }

    public void setGiftAnimationDir(String dir) {
        mGiftAnimationDir = dir;
    }
}
