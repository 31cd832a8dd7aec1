package com.yy.mobile.plugin.main.events;

/**
 * Posted on the bus when sign-in succeeds.
 */
public class IAuthClient_onLoginSucceed_EventArgs {
    /**
     * The uid of the user who just signed in.
     */
    private final long mUid;

    public IAuthClient_onLoginSucceed_EventArgs(long uid) {
        mUid = uid;
    }

    public long getUid() {
        return mUid;
    }
}
