package com.yy.mobile.uniondif

import com.yy.mobile.pref2.SharedPreferencesUtils

/**
 * The live kit's app-id channel, kept by name in the default preferences; YY when none is stored.
 */
object LiveKitAppidManager {
    private const val PREF_KEY = "LIVE_KIT_APPID_CHANNEL"

    enum class CHANNEL { YY, MPTEST, MPPRODUCT, VIVOTEST, VIVOPRODUCT, OPPOTEST, OPPOPRODUCT }

    var curChannel: CHANNEL
        get() {
            val name = SharedPreferencesUtils.getDefaultPrf().getString(PREF_KEY, null)
            // Stored by name, so a missing or unknown name falls back to YY. Renaming a constant
            // loses its stored value.
            return CHANNEL.entries.firstOrNull { it.name == name } ?: CHANNEL.YY
        }
        set(value) = SharedPreferencesUtils.getDefaultPrf().edit().putString(PREF_KEY, value.name).apply()
}
