/*
 * Singleton LogReportRepository whose broadcast registration only defers to the parent class.
 */
package com.yy.mobile.feedback.repo

/**
 * 联运日志上报类
 */
object UnionReportRepository : LogReportRepository() {

    override fun registerFeedBackBroadCast() {
        super.registerFeedBackBroadCast()
    }
}
