package com.yy.mobile.ui.home.command

import android.content.Context
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser

/**
 * Answers the cached command info as {"h5":..,"jsonData":..}, or {"code":-1} when there is none.
 */
class LoadYYCommandMethod : IApiModule.IApiMethod {

    override fun invoke(param: String?, cb: IApiModule.IJSCallback?, context: Context?): String {
        // With no cached info, the answer is code -1 rather than an empty object, so pages can
        // tell the two cases apart.
        val info = YYCommandManager.getYYCommandInfo() ?: return JsonParser.toJson(ResultData(-1))
        return JsonParser.toJson(info)
    }

    override fun methodName(): String = "loadYYCommand"
}
