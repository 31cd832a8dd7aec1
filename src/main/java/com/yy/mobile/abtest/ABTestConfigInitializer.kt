/*
 * Initialises the A/B-test SDK once per process and subscribes this object to login events on the
 * event bus. setupABTest binds events through a lazily built binder, then on its first call runs
 * initABTestSdk. initABTestSdk starts the SDK singleton with the app context and the statistics
 * app key. It then works out the environment choice, the stored uid and the channel and logs them.
 * The login handler only logs the uid it receives.
 */
package com.yy.mobile.abtest

import android.content.Context

import com.yy.abtest.IYYABTestClient
import com.yy.abtest.YYABTestSDK
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.hiido.HiidoStatisticInfo
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.pref2.SharedPreferencesUtils
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog

object ABTestConfigInitializer : EventCompat {
    const val TAG = "ABTestConfigInitializer"
    private var hasInitAbTest = false
    private var mABTestConfigInitializerSniperEventBinder: EventBinder? = null


    override fun onEventBind() {
        if (mABTestConfigInitializerSniperEventBinder == null) {
            // Created only once; later calls reuse the same binder, so every setupABTest call
            // binds again through it.
            mABTestConfigInitializerSniperEventBinder = `ABTestConfigInitializer$$EventBinder`()
        }
        mABTestConfigInitializerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // Does nothing if onEventBind has never run, because the binder is still null.
        mABTestConfigInitializerSniperEventBinder?.unBindEvent()
    }

    /**
     * Binds events on every call; the SDK is initialised on the first call only, as the flag
     * below only ever goes from false to true.
     */
    fun setupABTest() {
        onEventBind()
        if (!hasInitAbTest) {
            hasInitAbTest = true
            initABTestSdk()
        }
    }

    @BusEvent(sync = true)
    fun onLoginSucceed(busEventArgs: IAuthClient_onLoginSucceed_EventArgs) {
        val uid = busEventArgs.uid
        MLog.debug(TAG, "[onLoginSucceed] uid = $uid")
    }

    private fun initABTestSdk() {
        val yyABTestSdkClient: IYYABTestClient = YYABTestSDK.getInstance()


        val basicConfig = BasicConfig.getInstance()
        yyABTestSdkClient.init(basicConfig.appContext, HiidoStatisticInfo.getHiidoAppKey(), "yymand")

        var useDebugEnv = false
        // 使用产品环境还是测试环境
        if (basicConfig.isDebuggable) {
            // The stored setting is read only in debuggable builds, and a missing key falls back
            // to "PRODUCT". So release builds and unset keys stay on production, while any other
            // stored string, for example "TEST", selects the test environment.
            val spValue = SharedPreferencesUtils.getDefaultPrf().getString("ABTEST_ENV_SETTING", "PRODUCT")
            useDebugEnv = spValue != "PRODUCT" // 测试环境
        }

        // 获取uid，如果没有就为0
        var uidLong: Long = 0
        // A missing key reads as "0" and so gives a uid of 0; any exception while reading is
        // logged and also leaves the uid at 0.
        try {
            val mSharedPrefs = SharedPreferencesUtils.getSharedPreferences(basicConfig.appContext,
                    basicConfig.appContext.packageName + "_preferences",
                    Context.MODE_PRIVATE)
            if (mSharedPrefs != null) {
                val uid = mSharedPrefs.getString("PREF_DEFAULT_UID", "0")
                uidLong = StringUtils.safeParseLong(uid)
            }
        } catch (th: Throwable) {
            MLog.warn(TAG, "get uid error:$th")
        }

        // 获取当前渠道号
        val channelID = AppMetaDataUtil.getChannelID(basicConfig.appContext)


        MLog.debug(TAG,
                "[initABTestSdk] uidLong = " + uidLong + ", " +
                        "channel = " + channelID + ", " +
                        "useDebugEnv = " + useDebugEnv + ", " +
                        "appid = " + "yymand" + ", " +
                        "hiidoid = " + HiidoStatisticInfo.getHiidoAppKey())
    }
}
