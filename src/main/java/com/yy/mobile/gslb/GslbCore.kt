/*
 * Switches the GSLB DNS resolver between foreground and background mode by listening for the app's
 * fore/background events on the event bus. onEventBind builds a single binder lazily and attaches
 * this object to it. After that, returning to the foreground sets background mode to false, and
 * going to the background sets it to true. The handlers receive events only after onEventBind has
 * been called.
 */
package com.yy.mobile.gslb

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.http.dns.GslbDns
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onBack2foreground_EventArgs
import com.yy.mobile.plugin.main.events.IForeBackgroundClient_onFore2background_EventArgs
import com.yy.mobile.util.log.MLog

object GslbCore : EventCompat {
    private const val TAG = "GslbCore"
    private var mGslbCoreSniperEventBinder: EventBinder? = null

    override fun onEventBind() {
        if (mGslbCoreSniperEventBinder == null) {
            mGslbCoreSniperEventBinder = `GslbCore$$EventBinder`()
        }
        // Binds through the same binder on every call, because it is created only when the field
        // is still null.
        mGslbCoreSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Does nothing if onEventBind has never run, because the binder is still null.
        mGslbCoreSniperEventBinder?.unBindEvent()
    }

    /**
     * IForeBackgroundClient_onBack2foreground
     */
    @BusEvent(sync = true)
    fun onBack2foreground(busEventArgs: IForeBackgroundClient_onBack2foreground_EventArgs) {
        MLog.info(TAG, "onBack2foreground")
        GslbDns.inst().setBackgroundModel(false)
    }

    /**
     * IForeBackgroundClient_onFore2background
     */
    @BusEvent(sync = true)
    fun onFore2background(busEventArgs: IForeBackgroundClient_onFore2background_EventArgs) {
        MLog.info(TAG, "onFore2background")
        GslbDns.inst().setBackgroundModel(true)
    }
}
