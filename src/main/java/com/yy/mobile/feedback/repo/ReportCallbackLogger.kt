/*
 * Rx success consumer that logs each report-callback response at info level under the
 * LogReportRepository tag, with no further handling.
 */
package com.yy.mobile.feedback.repo

import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object ReportCallbackLogger : Consumer<LogReport.ReportCallBackResp> {
    override fun accept(rsp: LogReport.ReportCallBackResp) {
        MLog.info("LogReportRepository",
                "reportCallback rsp = $rsp")
    }
}
