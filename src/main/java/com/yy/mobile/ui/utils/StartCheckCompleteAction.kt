/*
 * RxJava Action that runs when the environment check completes and writes a completion line to the
 * log under the EnvManager tag.
 */
package com.yy.mobile.ui.utils

import com.unionyy.coverage_lib.CoverageLogger
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Action

internal object StartCheckCompleteAction : Action { init {
        CoverageLogger.Log("com/yy/mobile/ui/utils/EnvManager\$startCheck\$3:<clinit>:()V")
    } 

    override fun run() {
        MLog.info("EnvManager", "getEnvSettingInfoForSDcard over")
    }
}
