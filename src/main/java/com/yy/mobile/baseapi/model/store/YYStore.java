package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;

/**
 * A tiny in-memory store: dispatch reduces an action into a new YYState. Nothing is persisted, so
 * each run starts from the production server.
 */
public final class YYStore {
    public static final YYStore INSTANCE = new YYStore();

    /**
     * Volatile, so getState on any thread sees the latest state without taking the lock.
     */
    private volatile YYState mState = new YYState(false);

    private YYStore() {
    }

    public YYState getState() {
        return mState;
    }

    /**
     * An action this store does not know leaves the state unchanged.
     */
    public synchronized void dispatch(Object action) {
        // Synchronized, so two dispatches cannot reduce the same old state and lose one result.
        mState = reduce(mState, action);
    }

    private static YYState reduce(YYState state, Object action) {
        if (action instanceof YYState_UseSmallTestServerAction) {
            return new YYState(((YYState_UseSmallTestServerAction) action).isUseSmallTestServer());
        }
        return state;
    }
}
