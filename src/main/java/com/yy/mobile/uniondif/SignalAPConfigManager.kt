package com.yy.mobile.uniondif

import com.yy.mobile.pref2.SharedPreferencesUtils

/**
 * The signal SDK's access-point setting, kept in the default preferences.
 */
object SignalAPConfigManager {
    /**
     * Keep this key unchanged, or stored values are no longer found.
     */
    private const val PREF_KEY = "SIGNAL_AP_CONFIG"

    /**
     * The stored access-point string, or "" when none is stored.
     */
    fun getAPString(): String = SharedPreferencesUtils.getDefaultPrf().getString(PREF_KEY, null) ?: ""
}
