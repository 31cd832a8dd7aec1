// Stand-in for the A/B-test SDK (a server that is not rebuilt): it keeps what init is given.
package com.yy.abtest;

import android.content.Context;

public class YYABTestSDK implements IYYABTestClient {
    private static final YYABTestSDK sInstance = new YYABTestSDK();

    public Context context;
    public String appKey;
    public String appId;
    public int initCount;

    public static YYABTestSDK getInstance() {
        return sInstance;
    }

    @Override
    public void init(Context context, String appKey, String appId) {
        this.context = context;
        this.appKey = appKey;
        this.appId = appId;
        initCount++;
    }
}
