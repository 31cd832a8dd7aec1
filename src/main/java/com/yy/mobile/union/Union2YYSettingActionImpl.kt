/*
 * Opens the settings screen in two steps: it first starts the "START_MAIN" intent action through
 * Small, then uses ARouter to route from the given Activity to the personal-center setting path.
 */
package com.yy.mobile.union

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.yy.android.small.Small
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.Union2YYSettingAction

object Union2YYSettingActionImpl : Union2YYSettingAction {
    override fun gotoSettingActivity(context: Activity) {
        val startMainIntent = Intent("START_MAIN")
        Small.startAction(startMainIntent, context)
        ARouter.getInstance().build(Uri.parse("/PersonalCenter/Setting")).navigation(context)
    }
}
