/*
 * Rx error consumer that logs each throwable under the ProfileSyner tag.
 */
package com.yy.mobile.base.profile

import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object ProfileSyncErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        MLog.error(ProfileSyner.TAG, throwable)
    }
}
