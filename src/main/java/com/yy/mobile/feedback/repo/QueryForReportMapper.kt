/*
 * Turns a start-up query response into a ReportInfo and logs the raw response first.
 */
package com.yy.mobile.feedback.repo

import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Function

internal object QueryForReportMapper : Function<LogReport.StartUpQueryResp, ReportInfo> {
    override fun apply(rsp: LogReport.StartUpQueryResp): ReportInfo {
        MLog.info("LogReportRepository",
                "queryForReport rsp = $rsp")
        // The flag is true only when result is present and its code is 1000; a null result or any
        // other code, such as 500, gives false. logDesc is passed through unchanged.
        return ReportInfo(
                rsp.result != null && rsp.result!!.code == 1000,
                rsp.logDesc
        )
    }


}
