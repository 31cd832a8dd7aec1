/*
 * No-argument Kotlin function that shows the same storage permission toast text as
 * StoragePermissionToastFirst, asking the user to grant it in settings.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod

import com.unionyy.coverage_lib.CoverageLogger
import com.yy.mobile.ui.utils.SingleToastUtil

internal object StoragePermissionToastSecond : Function0<Unit> { init {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/uimodulemethod/OpenCameraOrAlbumCommon\$invoke\$6:<clinit>:()V")
    } 

    override fun invoke() {
        SingleToastUtil.showToast("需要手机存储权限，请去设置页设置")
    }
}
