// Stand-in for the GSLB DNS SDK: it keeps whether background mode is on.
package com.yy.mobile.http.dns;

public class GslbDns {
    private static final GslbDns sInstance = new GslbDns();

    private volatile boolean mBackgroundModel;

    public static GslbDns inst() {
        return sInstance;
    }

    public void setBackgroundModel(boolean background) {
        mBackgroundModel = background;
    }

    public boolean isBackgroundModel() {
        return mBackgroundModel;
    }
}
