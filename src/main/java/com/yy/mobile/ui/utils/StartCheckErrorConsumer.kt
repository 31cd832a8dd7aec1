/*
 * RxJava Consumer that logs any Throwable from the environment check as an error, including the
 * throwable, under the EnvManager tag.
 */
package com.yy.mobile.ui.utils

import com.unionyy.coverage_lib.CoverageLogger
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object StartCheckErrorConsumer : Consumer<Throwable> { init {
        CoverageLogger.Log("com/yy/mobile/ui/utils/EnvManager\$startCheck\$2:<clinit>:()V")
    } 

    override fun accept(error: Throwable) {
        MLog.error("EnvManager", "getEnvSettingInfoForSDcard error", error)
    }
}
