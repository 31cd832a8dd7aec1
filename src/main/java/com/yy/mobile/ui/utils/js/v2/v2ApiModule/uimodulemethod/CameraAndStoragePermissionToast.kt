/*
 * No-argument Kotlin function that shows a single toast telling the user that storage and camera
 * permissions are needed and must be granted in settings.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod

import com.unionyy.coverage_lib.CoverageLogger
import com.yy.mobile.ui.utils.SingleToastUtil

internal object CameraAndStoragePermissionToast : Function0<Unit> { init {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/uimodulemethod/OpenCameraOrAlbumCommon\$invoke\$2:<clinit>:()V")
    } 

    override fun invoke() {
        SingleToastUtil.showToast("需要手机存储权限和摄像头权限，请去设置页设置")
    }
}
