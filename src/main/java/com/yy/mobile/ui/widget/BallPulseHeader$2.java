/*
 * Maps each RefreshState ordinal to a branch number: Refreshing to 1, PullDownCanceled to 2,
 * RefreshFinish to 3 and every other state to 0.
 */
package com.yy.mobile.ui.widget;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.smartrefresh.layout.constant.RefreshState;

class BallPulseHeader$2 {
    // RefreshState 序号到 switch 分支编号的映射
    static final int[] REFRESH_STATE_SWITCH_MAP;

    static {
        CoverageLogger.Log("com/yy/mobile/ui/widget/BallPulseHeader$2:<clinit>:()V");
        REFRESH_STATE_SWITCH_MAP = new int[RefreshState.values().length];
        // Each store is guarded separately, so a constant missing at run time leaves only its own
        // entry at 0.
        try {
            REFRESH_STATE_SWITCH_MAP[RefreshState.Refreshing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            REFRESH_STATE_SWITCH_MAP[RefreshState.PullDownCanceled.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            REFRESH_STATE_SWITCH_MAP[RefreshState.RefreshFinish.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
