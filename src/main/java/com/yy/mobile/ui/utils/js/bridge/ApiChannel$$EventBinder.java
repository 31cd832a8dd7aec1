/*
 * Subscribes an ApiChannel to login, logout and notification-permission events on RxBus. The
 * subscriptions are kept in one CompositeDisposable that bindEvent fills and unBindEvent empties.
 * No scheduler is applied, so each handler runs on the thread the bus emits on.
 */
package com.yy.mobile.ui.utils.js.bridge;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.INotification_onPermissionChane_EventArgs;
import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Binds ApiChannel's @BusEvent methods to RxBus, on the posting thread.
 */
public class ApiChannel$$EventBinder implements EventBinder {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * After a handler throws, the throwable is logged and that one subscription ends until the
     * next bindEvent.
     */
    private final Consumer<Throwable> mOnError = t -> MLog.error("ApiChannel$$EventBinder", t);

    @Override
    public void bindEvent(Object target) {
        // Clears earlier subscriptions, so rebinding never doubles deliveries.
        unBindEvent();
        final ApiChannel t = (ApiChannel) target;
        mDisposables.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
                .subscribe(t::onLoginSucceed, mOnError));
        mDisposables.add(RxBus.getDefault().register(IAuthClient_onLogout_EventArgs.class)
                .subscribe(t::onLogout, mOnError));
        mDisposables.add(RxBus.getDefault().register(INotification_onPermissionChane_EventArgs.class)
                .subscribe(t::onNotificationPermissionEvent, mOnError));
    }

    @Override
    public void unBindEvent() {
        // clear keeps the container reusable for a later bindEvent.
        mDisposables.clear();
    }
}
