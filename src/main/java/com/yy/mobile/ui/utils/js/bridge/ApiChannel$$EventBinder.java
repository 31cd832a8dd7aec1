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
 * Subscribes ApiChannel's @BusEvent methods to RxBus, as the binding library's processor would.
 * All three are sync, so they run on the posting thread.
 */
public class ApiChannel$$EventBinder implements EventBinder {
    private static final String TAG = "ApiChannel$$EventBinder";

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private final Consumer<Throwable> mErrorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            MLog.error(TAG, "bus event error", throwable);
        }
    };

    @Override
    public void bindEvent(Object target) {
        mDisposables.clear();
        final ApiChannel channel = (ApiChannel) target;
        mDisposables.add(RxBus.getDefault().register(IAuthClient_onLoginSucceed_EventArgs.class)
                .subscribe(new Consumer<IAuthClient_onLoginSucceed_EventArgs>() {
                    @Override
                    public void accept(IAuthClient_onLoginSucceed_EventArgs args) {
                        channel.onLoginSucceed(args);
                    }
                }, mErrorConsumer));
        mDisposables.add(RxBus.getDefault().register(IAuthClient_onLogout_EventArgs.class)
                .subscribe(new Consumer<IAuthClient_onLogout_EventArgs>() {
                    @Override
                    public void accept(IAuthClient_onLogout_EventArgs args) {
                        channel.onLogout(args);
                    }
                }, mErrorConsumer));
        mDisposables.add(RxBus.getDefault().register(INotification_onPermissionChane_EventArgs.class)
                .subscribe(new Consumer<INotification_onPermissionChane_EventArgs>() {
                    @Override
                    public void accept(INotification_onPermissionChane_EventArgs args) {
                        channel.onNotificationPermissionEvent(args);
                    }
                }, mErrorConsumer));
    }

    /**
     * Disposes the subscriptions; the binder can bind again afterwards.
     */
    @Override
    public void unBindEvent() {
        mDisposables.clear();
    }
}
