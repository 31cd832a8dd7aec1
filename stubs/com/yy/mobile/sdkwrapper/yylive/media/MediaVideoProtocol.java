// Stand-in for the media SDK's video protocol, created once by its factory.
package com.yy.mobile.sdkwrapper.yylive.media;

public class MediaVideoProtocol {

    public static class Factory {
        private static MediaVideoProtocol sProtocol;

        public static synchronized MediaVideoProtocol get() {
            if (sProtocol == null) {
                sProtocol = new MediaVideoProtocol();
            }
            return sProtocol;
        }
    }
}
