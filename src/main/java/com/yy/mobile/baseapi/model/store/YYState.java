package com.yy.mobile.baseapi.model.store;

/**
 * The app-wide state held by YYStore. Immutable: an action makes a new state.
 */
public final class YYState {
    /**
     * False means the production server, which is how YYStore starts.
     */
    private final boolean mUseSmallTestServer;

    public YYState(boolean useSmallTestServer) {
        mUseSmallTestServer = useSmallTestServer;
    }

    public boolean isUseSmallTestServer() {
        return mUseSmallTestServer;
    }
}
