package com.yy.mobile.ui.home.command

import android.content.Context
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser

/**
 * Clears the command: YYCommandManager.process() empties the clipboard after two seconds.
 * Answers {"code":0}.
 */
class CloseYYCommandMethod : IApiModule.IApiMethod {

    override fun invoke(param: String?, cb: IApiModule.IJSCallback?, context: Context?): String {
        // The clipboard is emptied later, so this answer returns before it is empty.
        YYCommandManager.process()
        // Always code 0; the answer does not say whether a command was there.
        return JsonParser.toJson(ResultData(0))
    }

    override fun methodName(): String = "closeYYCommand"
}
