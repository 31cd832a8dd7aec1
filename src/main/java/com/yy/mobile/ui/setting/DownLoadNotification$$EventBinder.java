/*
 * Subscribes a DownLoadNotification to three download event types on RxBus and hands each event to
 * its matching method. All three subscriptions live in one CompositeDisposable that bindEvent
 * fills and unBindEvent empties, so bind before events are expected and unbind when the target
 * goes away.
 */
package com.yy.mobile.ui.setting;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_onDownLoadResult_EventArgs;
import com.yy.mobile.plugin.main.events.IDownLoadClient_setNotificationInfo_EventArgs;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Binds DownLoadNotification's @BusEvent methods to RxBus, on the main thread.
 */
public class DownLoadNotification$$EventBinder implements EventBinder {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Logs the throwable under the binder's tag. RxJava then ends the failing subscription, so
     * that event type stops arriving until the next bindEvent.
     */
    private final Consumer<Throwable> mOnError = t -> MLog.error("DownLoadNotification$$EventBinder", t);

    @Override
    public void bindEvent(Object target) {
        // Clearing first means binding twice, or to a new target, leaves one set of subscriptions
        // instead of delivering every event twice.
        unBindEvent();
        // A target of any other type throws ClassCastException here, before anything is
        // subscribed.
        final DownLoadNotification t = (DownLoadNotification) target;
        // Each event is moved to the main thread, whatever thread posted it.
        mDisposables.add(RxBus.getDefault().register(IDownLoadClient_onDownLoadProgress_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(t::onDownLoadProgress, mOnError));
        mDisposables.add(RxBus.getDefault().register(IDownLoadClient_setNotificationInfo_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(t::setNotificationInfo, mOnError));
        mDisposables.add(RxBus.getDefault().register(IDownLoadClient_onDownLoadResult_EventArgs.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(t::onDownLoadResult, mOnError));
    }

    @Override
    public void unBindEvent() {
        // clear disposes every subscription but keeps the container usable, unlike dispose, so a
        // later bindEvent can add to it again.
        mDisposables.clear();
    }
}
