/*
 * Adapts one command lookup to a Maybe. On subscribe it sends a GET to UriProvider.YY_COMMAND_URL
 * with the common parameters and the command, and RequestManager's main-thread callbacks end the
 * Maybe.
 */
package com.yy.mobile.ui.home.command

import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yymobile.core.UriProvider
import com.yymobile.core.utils.CommonParamUtil
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Fetches the command's info and emits what doResponse makes of the answer: nothing when it gives
 * null, an error when it throws or the request fails.
 */
class RequestEmitter(
        private val command: String,
        private val doResponse: (String) -> YYCommandInfo?
) : MaybeOnSubscribe<YYCommandInfo> {

    override fun subscribe(emitter: MaybeEmitter<YYCommandInfo>) {
        val param = CommonParamUtil.fillCommonParam()
        // Added after the common parameters, so a common key named "command" would have its value
        // replaced here.
        param.put(PARAM_COMMAND, command)
        // Disposing the Maybe does not stop this request; a late onSuccess or onComplete is
        // dropped by the emitter.
        RequestManager.instance().submitStringQueryRequest(UriProvider.YY_COMMAND_URL, param,
                ResponseListener<String> { response ->
                    try {
                        val info = doResponse(response)
                        if (info != null) {
                            emitter.onSuccess(info)
                        } else {
                            emitter.onComplete()
                        }
                    } catch (e: Exception) {
                        // tryOnError, so an error that comes after the downstream is disposed is
                        // dropped instead of reaching the global RxJava error handler.
                        emitter.tryOnError(e)
                    }
                },
                ResponseErrorListener { error -> emitter.tryOnError(error) })
    }

    companion object {
        const val PARAM_COMMAND = "command"
    }
}
