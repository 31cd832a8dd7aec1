/*
 * Cache directory paths for IM images and voice, under CoreManager's app directory name.
 */
package com.yymobile.core;

public class AppConstants {
    public static final String IM_IMG_CACHE_DIR = CoreManager.YYMOBILE_DIR_NAME + "/im/image";
    public static final String IM_VOICE_CACHE_DIR = CoreManager.YYMOBILE_DIR_NAME + "/im/voice";
}
