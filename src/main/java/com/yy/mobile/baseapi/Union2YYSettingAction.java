/*
 * Opens a settings screen, started from the given activity.
 */
package com.yy.mobile.baseapi;

import android.app.Activity;

public interface Union2YYSettingAction {
    void gotoSettingActivity(Activity context);
}
