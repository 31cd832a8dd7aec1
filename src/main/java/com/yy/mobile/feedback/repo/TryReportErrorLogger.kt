/*
 * Rx error consumer that logs every throwable with a fixed queryForReport message under the
 * LogReportRepository tag.
 */
package com.yy.mobile.feedback.repo

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object TryReportErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error("LogReportRepository", "queryForReport error", throwable)
    }
}
