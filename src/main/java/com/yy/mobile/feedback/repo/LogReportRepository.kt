/*
 * Subscribes to three log-report answer types on RxBus. The start-up answer is mapped by
 * QueryForReportMapper into reportInfo, while the other two only go to their logger objects.
 */
package com.yy.mobile.feedback.repo

import com.yy.ent.mobile.mp.log.report.domain.pb.nano.LogReport
import com.yy.mobile.RxBus
import io.reactivex.disposables.CompositeDisposable

/**
 * Hears the log-report server's answers on RxBus and keeps the latest report info.
 */
open class LogReportRepository {
    /**
     * Null until the first StartUpQueryResp arrives; only this class writes it.
     */
    var reportInfo: ReportInfo? = null
        private set
    private val disposables = CompositeDisposable()

    open fun registerFeedBackBroadCast() {
        // Clears earlier subscriptions, so a second call does not hear each answer twice.
        disposables.clear()
        val bus = RxBus.getDefault()
        // If QueryForReportMapper throws, TryReportErrorLogger gets the error and this
        // subscription ends.
        disposables.add(bus.register(LogReport.StartUpQueryResp::class.java)
                .map(QueryForReportMapper)
                .subscribe({ reportInfo = it }, TryReportErrorLogger))
        disposables.add(bus.register(LogReport.NoticeAnchorResp::class.java).subscribe(NoticeAnchorReportLogger))
        disposables.add(bus.register(LogReport.ReportCallBackResp::class.java).subscribe(ReportCallbackLogger))
    }
}
