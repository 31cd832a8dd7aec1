/*
 * Caches command info parsed from a server response and empties the clipboard two seconds after
 * process is called. request wraps the call in a Maybe that runs on the io scheduler and delivers
 * on the main thread. A response with code 0 is parsed into YYCommandInfo and stored in
 * mYYCommandInfo, which getYYCommandInfo returns afterwards.
 */
package com.yy.mobile.ui.home.command

import com.unionyy.coverage_lib.CoverageLogger
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ClipboardUtil
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object YYCommandManager {
    init {
        CoverageLogger.Log("com/yy/mobile/ui/home/command/YYCommandManager:<clinit>:()V")
    }

    /**
     * Set only on a code 0 response, so a nonzero code leaves the earlier value in place.
     */
    private var mYYCommandInfo: YYCommandInfo? = null
    /**
     * Holds the timers started by process; clearing it disposes any that have not fired yet.
     */
    private val mRxEvent = CompositeDisposable()

    fun getYYCommandInfo(): YYCommandInfo? = mYYCommandInfo

    val loadYYCommand: IApiModule.IApiMethod = LoadYYCommandMethod()
    val closeYYCommand: IApiModule.IApiMethod = CloseYYCommandMethod()


    fun process() {
        // Drops pending subscriptions and empties the clipboard
        val doClear = {
            mRxEvent.clear()
            ClipboardUtil.setText(BasicConfig.getInstance().appContext, null)
        }
        val doError = { _: Throwable ->
            doClear()
        }
        // Every call adds a timer, and the first one to fire clears all of them, so overlapping
        // calls empty the clipboard once.
        mRxEvent.add(Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({ doClear() }, { doError(it) }))
    }

    fun request(command: String): Maybe<YYCommandInfo> {
        val doResponse = { response: String ->
            val data = JSONObject(response)
            val code = data.optInt(CODE)
            if (code != 0) {
                MLog.info(TAG, "request code = $code")
                null
            } else {
                // getJSONObject and getString throw JSONException when a key is missing, unlike
                // optInt above.
                val dataInfo = data.getJSONObject(DATA)
                val h5 = dataInfo.getString(H5)
                val json = dataInfo.getString(JSON)
                mYYCommandInfo = YYCommandInfo(h5, json)
                mYYCommandInfo
            }
        }

        return Maybe.create(RequestEmitter(command, doResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private const val TAG = "YYCommandManager"
    private const val CODE = "code"
    private const val DATA = "data"
    private const val H5 = "h5"
    private const val JSON = "jsonData"
}
