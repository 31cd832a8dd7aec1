/*
 * Logs each Throwable it receives as a sendDataApi error under the YYPService tag, serving as an
 * RxJava error Consumer.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

private object PerformRequestErrorHandler : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        MLog.error("YYPService", "sendDataApi error:", it)
    }
}
