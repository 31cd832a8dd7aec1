package com.yy.mobile.baseapi.model.store.action;

/**
 * Asks YYStore to switch the small-video (plug-in) server between test and production.
 */
public final class YYState_UseSmallTestServerAction {
    /**
     * True asks for the test server, false for production; reduce copies it into the new state.
     */
    private final boolean mUseSmallTestServer;

    public YYState_UseSmallTestServerAction(boolean useSmallTestServer) {
        mUseSmallTestServer = useSmallTestServer;
    }

    public boolean isUseSmallTestServer() {
        return mUseSmallTestServer;
    }
}
