/*
 * RxJava Function that turns an already matched Matcher into the text of its first capture group.
 */
package com.yy.mobile.ui.home.command

import com.unionyy.coverage_lib.CoverageLogger
import io.reactivex.functions.Function
import java.util.regex.Matcher

internal object GroupOneExtractor : Function<Matcher, String?> { init {
        CoverageLogger.Log("com/yy/mobile/ui/home/command/YYCommandAnalyzer\$Companion\$analyze\$2:<clinit>:()V")
    } 



    override fun apply(matcher: Matcher): String? {
        // Returns null when group one took no part in the match.
        return matcher.group(1)
    }
}
