/*
 * Connects ABTestConfigInitializer to sign-in. Each IAuthClient_onLoginSucceed_EventArgs posted on
 * RxBus calls its onLoginSucceed, and any error is logged under the binder's name.
 */
package com.yy.mobile.abtest;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Binds ABTestConfigInitializer's @BusEvent method to RxBus, on the posting thread.
 */
public class ABTestConfigInitializer$$EventBinder implements EventBinder {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void bindEvent(Object target) {
        // Drops any earlier subscription first, so binding twice does not deliver each login event
        // twice.
        unBindEvent();
        final ABTestConfigInitializer t = (ABTestConfigInitializer) target;
        // If onLoginSucceed throws, RxJava logs the error and ends this subscription, so later
        // logins reach it only after bindEvent runs again.
        mDisposables.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
                .subscribe(t::onLoginSucceed, e -> MLog.error("ABTestConfigInitializer$$EventBinder", e)));
    }

    @Override
    public void unBindEvent() {
        // Uses clear rather than dispose, so the same container still accepts the subscriptions of
        // a later bindEvent.
        mDisposables.clear();
    }
}
