/*
 * Keeps the app's environment and media debug settings as typed values under fixed string keys,
 * using BaseEnv's get and put helpers for enums, strings, ints, doubles and booleans. Each getter
 * reads the same key that its setter writes. The YBUG_PRO switch and the encoder type have setters
 * only and are never read back here. instance() returns one shared object, so every caller sees
 * the same stored values.
 */
package com.yymobile.core;

import com.yy.mobile.ipc.IpcApiSetting;

/**
 * The app's environment and media debug settings; see BaseEnv for how they are kept. Numbers
 * default to 0 and switches to off.
 */
public class Env extends BaseEnv {
    /**
     * Test values of CommonPref's IM_ENV_SETTINGS_PREF_KEY (Product is 2) and
     * HIIDO_ENV_SETTINGS_PREF_KEY (Product is 1).
     */
    public static final int IM_ENV_TEST = 1;
    public static final int HIIDO_ENV_TEST = 2;

    /**
     * Created when the class loads, so instance() never returns null.
     */
    private static final Env sInstance = new Env();

    /**
     * getPushSetting passes Product to getEnum as the default.
     */
    public enum PushSetting {
        Product, Test
    }

    /**
     * getWebSetting passes Normal to getEnum as the default.
     */
    public enum WebSetting {
        Normal, Debug
    }

    /**
     * Written through setMobileLiveEncodeType; Env never reads it back.
     */
    public enum EncoderType {
        HYLIVE_JAVA, HYLIVE_NDK, HTLIVE
    }

    public static Env instance() {
        return sInstance;
    }

    public PushSetting getPushSetting() { return getEnum("PUSH_SETTING", PushSetting.Product); }
    public void setPushSetting(PushSetting setting) { putEnum("PUSH_SETTING", setting); }

    public WebSetting getWebSetting() { return getEnum("WEB_SETTING", WebSetting.Normal); }
    public void setWebSetting(WebSetting setting) { putEnum("WEB_SETTING", setting); }

    /**
     * None is the default passed to getEnum.
     */
    public IpcApiSetting getIpcApiSetting() { return getEnum("IPC_API_SETTING", IpcApiSetting.None); }
    /** The package of the app allowed to connect; null when none is stored. */
    public String getIpcApiConnectApp() { return getString("IPC_API_CONNECT_APP"); }

    /**
     * Writes the IPC setting and the allowed app's package in one call, so the two getters read
     * back a matched pair; packageName goes to putString as given, including null.
     */
    public void setIpcApiSetting(IpcApiSetting setting, String packageName) {
        putEnum("IPC_API_SETTING", setting);
        putString("IPC_API_CONNECT_APP", packageName);
    }

    /**
     * Write-only here: no method of Env reads YBUG_PRO.
     */
    public void setYBugPro(boolean on) { putBoolean("YBUG_PRO", on); }
    public void setMobileLiveEncodeType(EncoderType type) { putEnum("MOBILE_LIVE_ENCODE_TYPE", type); }

    /**
     * A plain int mode; Env puts no range on it.
     */
    public int getLiveDecode() { return getInt("LIVE_DECODE"); }
    public void setLiveDecode(int mode) { putInt("LIVE_DECODE", mode); }

    public boolean getKeepSourceExportedSmallVideoFile() { return getBoolean("KEEP_SOURCE_EXPORTED_SMALL_VIDEO"); }
    public void setKeepSourceExportedSmallVideoFile(boolean keep) { putBoolean("KEEP_SOURCE_EXPORTED_SMALL_VIDEO", keep); }

    /**
     * The retry switch, interval and count are three separate keys, and no setter here touches the
     * others, so turning retry on leaves the interval and count as they were.
     */
    public boolean getUploadVideoRetry() { return getBoolean("UPLOAD_VIDEO_RETRY"); }
    public void setUploadVideoRetry(boolean on) { putBoolean("UPLOAD_VIDEO_RETRY", on); }
    public int getVideoUploadRetryInterval() { return getInt("VIDEO_UPLOAD_RETRY_INTERVAL"); }
    public void setVideoUploadRetryInterval(int value) { putInt("VIDEO_UPLOAD_RETRY_INTERVAL", value); }
    public int getVideoUploadRetryCounts() { return getInt("VIDEO_UPLOAD_RETRY_COUNTS"); }
    public void setVideoUploadRetryCounts(int value) { putInt("VIDEO_UPLOAD_RETRY_COUNTS", value); }
    public boolean getVideoCameraLimitedRequest() { return getBoolean("VIDEO_CAMERA_LIMITED_REQUEST"); }
    public void setVideoCameraLimitedRequest(boolean on) { putBoolean("VIDEO_CAMERA_LIMITED_REQUEST", on); }
    public boolean getUploadVideoDNS() { return getBoolean("UPLOAD_VIDEO_DNS"); }
    public void setUploadVideoDNS(boolean on) { putBoolean("UPLOAD_VIDEO_DNS", on); }

    /**
     * The switch and the width and height are stored apart; setting a width or height does not
     * turn the switch on.
     */
    public boolean getCameraRecordResolution() { return getBoolean("CAMERA_RECORD_RESOLUTION"); }
    public void setCameraRecordResolution(boolean on) { putBoolean("CAMERA_RECORD_RESOLUTION", on); }
    public int getCameraRecordResolutionWidth() { return getInt("CAMERA_RECORD_RESOLUTION_WIDTH"); }
    public void setCameraRecordResolutionWidth(int value) { putInt("CAMERA_RECORD_RESOLUTION_WIDTH", value); }
    public int getCameraRecordResolutionHeight() { return getInt("CAMERA_RECORD_RESOLUTION_HEIGHT"); }
    public void setCameraRecordResolutionHeight(int value) { putInt("CAMERA_RECORD_RESOLUTION_HEIGHT", value); }
    /**
     * Stored through the double helpers, so fractional values are kept.
     */
    public double getCameraVideoLongitude() { return getDouble("CAMERA_VIDEO_LONGITUDE"); }
    public void setCameraVideoLongitude(double value) { putDouble("CAMERA_VIDEO_LONGITUDE", value); }
    public double getCameraVideoLatitude() { return getDouble("CAMERA_VIDEO_LATITUDE"); }
    public void setCameraVideoLatitude(double value) { putDouble("CAMERA_VIDEO_LATITUDE", value); }
    public int getCameraCrf() { return getInt("CAMERA_CRF"); }
    public void setCameraCrf(int value) { putInt("CAMERA_CRF", value); }
    /**
     * CAMERA_CRF_CB is a switch kept under its own key, separate from the CAMERA_CRF number.
     */
    public boolean getCameraCrfCB() { return getBoolean("CAMERA_CRF_CB"); }
    public void setCameraCrfCB(boolean on) { putBoolean("CAMERA_CRF_CB", on); }
    public int getCameraRecordBitRate() { return getInt("CAMERA_RECORD_BIT_RATE"); }
    public void setCameraRecordBitRate(int value) { putInt("CAMERA_RECORD_BIT_RATE", value); }
    public int getCameraRecordFrameRate() { return getInt("CAMERA_RECORD_FRAME_RATE"); }
    public void setCameraRecordFrameRate(int value) { putInt("CAMERA_RECORD_FRAME_RATE", value); }
    public int getCameraCaptureFrameRate() { return getInt("CAMERA_CAPTURE_FRAME_RATE"); }
    public void setCameraCaptureFrameRate(int value) { putInt("CAMERA_CAPTURE_FRAME_RATE", value); }
    public int getCameraCaptureMaxTime() { return getInt("CAMERA_CAPTURE_MAX_TIME"); }
    public void setCameraCaptureMaxTime(int value) { putInt("CAMERA_CAPTURE_MAX_TIME", value); }
    public int getCameraUploadMaxTime() { return getInt("CAMERA_UPLOAD_MAX_TIME"); }
    public void setCameraUploadMaxTime(int value) { putInt("CAMERA_UPLOAD_MAX_TIME", value); }

    /**
     * Min and max are stored independently; nothing here checks that min stays at or below max.
     */
    public int getMobileLiveBitRateMin() { return getInt("MOBILE_LIVE_BIT_RATE_MIN"); }
    public void setMobileLiveBitRateMin(int value) { putInt("MOBILE_LIVE_BIT_RATE_MIN", value); }
    public int getMobileLiveBitRateMax() { return getInt("MOBILE_LIVE_BIT_RATE_MAX"); }
    public void setMobileLiveBitRateMax(int value) { putInt("MOBILE_LIVE_BIT_RATE_MAX", value); }
    /**
     * The key strings spell REVOLUTION as the method names do; a different key string would not
     * find values written under this one.
     */
    public int getMobileLiveRevolutionWidth() { return getInt("MOBILE_LIVE_REVOLUTION_WIDTH"); }
    public void setMobileLiveRevolutionWidth(int value) { putInt("MOBILE_LIVE_REVOLUTION_WIDTH", value); }
    public int getMobileLiveRevolutionHeight() { return getInt("MOBILE_LIVE_REVOLUTION_HEIGHT"); }
    public void setMobileLiveRevolutionHeight(int value) { putInt("MOBILE_LIVE_REVOLUTION_HEIGHT", value); }
    public int getMobileLiveFrameRate() { return getInt("MOBILE_LIVE_FRAME_RATE"); }
    public void setMobileLiveFrameRate(int value) { putInt("MOBILE_LIVE_FRAME_RATE", value); }
    public int getMobileLiveBeautyFilterTipsFrameRate() { return getInt("MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE"); }
    public void setMobileLiveBeautyFilterTipsFrameRate(int value) { putInt("MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE", value); }
    /**
     * A plain int; Env doesn't check it against any list of presets.
     */
    public int getMobileLiveVideoEncodePreset() { return getInt("MOBILE_LIVE_VIDEO_ENCODE_PRESET"); }
    public void setMobileLiveVideoEncodePreset(int value) { putInt("MOBILE_LIVE_VIDEO_ENCODE_PRESET", value); }
}
