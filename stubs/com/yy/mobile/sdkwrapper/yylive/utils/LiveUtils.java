// Stand-in for the media SDK's device checks: no hardware decoding, GLES 2.0 present.
package com.yy.mobile.sdkwrapper.yylive.utils;

public class LiveUtils {
    public static boolean isHw264DecodeEnabled() {
        return false;
    }

    public static boolean isGLES20Supported() {
        return true;
    }
}
