/*
 * Rx success consumer that writes each notice-anchor response at info level under the
 * LogReportRepository tag and passes nothing on.
 */
package com.yy.mobile.feedback.repo

import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

/**
 * Logs the response of the notice-anchor report.
 */
internal object NoticeAnchorReportLogger : Consumer<LogReport.NoticeAnchorResp> {
    override fun accept(rsp: LogReport.NoticeAnchorResp) {
        MLog.info("LogReportRepository",
                "noticeAnchorReport rsp = $rsp")
    }
}
