/*
 * RxJava Predicate that passes a Matcher only when find() locates a further match in its input.
 */
package com.yy.mobile.ui.home.command

import com.unionyy.coverage_lib.CoverageLogger
import io.reactivex.functions.Predicate
import java.util.regex.Matcher

internal object MatcherFindPredicate : Predicate<Matcher> { init {
        CoverageLogger.Log("com/yy/mobile/ui/home/command/YYCommandAnalyzer\$Companion\$analyze\$1:<clinit>:()V")
    } 



    override fun test(matcher: Matcher): Boolean {
        // find() moves the matcher forward, so later group() calls read this match.
        return matcher.find()
    }
}
