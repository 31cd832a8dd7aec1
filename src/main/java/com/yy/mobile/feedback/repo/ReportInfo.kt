package com.yy.mobile.feedback.repo

/**
 * The log-report server's answer to the start-up query: whether to report, and what.
 */
data class ReportInfo(val success: Boolean, val logDesc: String?)
