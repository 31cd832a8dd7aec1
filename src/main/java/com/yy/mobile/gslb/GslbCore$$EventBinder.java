/*
 * Connects GslbCore to the fore/background events that YYAppInfoHolder posts on RxBus. Returning
 * to the foreground calls onBack2foreground, and going to the background calls onFore2background.
 * bindEvent replaces any earlier binding, and unBindEvent drops both subscriptions.
 */
package com.yy.mobile.gslb;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs;
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs;
import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Binds GslbCore's @BusEvent methods to RxBus, on the posting thread.
 */
public class GslbCore$$EventBinder implements EventBinder {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * One error logger is shared by both subscriptions; an error ends only the subscription it
     * came from.
     */
    private final Consumer<Throwable> mOnError = t -> MLog.error("GslbCore$$EventBinder", t);

    @Override
    public void bindEvent(Object target) {
        // Without this, a second bindEvent would deliver each event twice.
        unBindEvent();
        final GslbCore t = (GslbCore) target;
        mDisposables.add(RxBus.getDefault().register(IForeBackgroundClient_onBack2foreground_EventArgs.class)
                .subscribe(t::onBack2foreground, mOnError));
        mDisposables.add(RxBus.getDefault().register(IForeBackgroundClient_onFore2background_EventArgs.class)
                .subscribe(t::onFore2background, mOnError));
    }

    @Override
    public void unBindEvent() {
        mDisposables.clear();
    }
}
