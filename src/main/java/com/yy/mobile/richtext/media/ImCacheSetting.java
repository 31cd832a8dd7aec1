package com.yy.mobile.richtext.media;

import com.yy.mobile.config.BasicConfig;

import java.io.File;

/**
 * The folders where IM images and voice messages are cached, under the app's cache folder.
 */
public class ImCacheSetting {
    private static final ImCacheSetting sInstance = new ImCacheSetting();

    private File mImageDir;
    private File mVoiceDir;

    public static ImCacheSetting instance() {
        return sInstance;
    }

    public void init(String imageDir, String voiceDir) {
        // Needs BasicConfig's context, so call this only after YYMobileApp.onCreate has set it.
        File cache = BasicConfig.getInstance().getAppContext().getCacheDir();
        mImageDir = new File(cache, imageDir);
        mVoiceDir = new File(cache, voiceDir);
        // mkdirs also makes missing parent folders and returns false when the folder already
        // exists.
        mImageDir.mkdirs();
        mVoiceDir.mkdirs();
    }
}
