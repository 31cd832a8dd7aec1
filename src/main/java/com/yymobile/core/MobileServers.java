package com.yymobile.core;

/**
 * The mobile service the app talks to, identified by its app id.
 */
public class MobileServers {
    /**
     * Public and not final, so any code may replace the shared instance.
     */
    public static MobileServers sMobileSrv = new MobileServers(1);

    private final int mAppId;

    public MobileServers(int appId) {
        mAppId = appId;
    }

    public int getAppId() {
        return mAppId;
    }
}
