// Stand-in for the media SDK: this host has no hardware H.264 renderer.
package com.yy.mobile.sdkwrapper.yylive.media;

public class H264DecRenderWrapper {
    public static boolean isAvailable() {
        return false;
    }
}
