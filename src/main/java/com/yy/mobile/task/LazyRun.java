/*
 * Deferred startup work. `run` sets cache directories and eagerly creates a fixed set of cores. It
 * then, in debug builds only, adds the FPS, bug-report and live-plugin overlays when their
 * preference flags are set. Finally it sets up IM caches, reports an app-start statistic and sets
 * the drawable auto-recycle switch. Version data for the crash core is posted to the main thread
 * rather than set inline, so it lands after `run` has moved on. The measured cost covers work up
 * to the statistic report, not the recycle-switch steps at the end.
 */
package com.yy.mobile.task;

import android.app.ActivityManager;
import android.content.Context;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.YYMobileApp;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.drawablerecycle.DrawableRecycler;
import com.yy.mobile.richtext.media.ImCacheSetting;
import com.yy.mobile.ui.setting.DownLoadNotification;
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore;
import com.yy.mobile.ui.widget.fps.FpsView;
import com.yy.mobile.ui.widget.reportbug.ReportBugView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.SystemUtils;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yymobile.core.AppConstants;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.CoreManager;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.broadcastgroup.PComSubBcGroupCore;
import com.yymobile.core.crash.ICrashCore;
import com.yymobile.core.livepush.ILivePushCore;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.performancemonitor.PerformanceMonitorSwitchController;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.setting.ISettingCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LazyRun implements Runnable {

    private final static String TAG = "LazyRun";

    static {
        CoverageLogger.Log("com/yy/mobile/task/LazyRun:<clinit>:()V");
    }

    /**
     * Aliases of the `AppConstants` directories, passed to `ImCacheSetting` during `run`.
     */
    public final static String IM_IMG_CACHE_DIR = AppConstants.IM_IMG_CACHE_DIR;

    public final static String IM_VOICE_CACHE_DIR = AppConstants.IM_VOICE_CACHE_DIR;

    /**
     * The context supplied at construction; used for system services, version lookup and dp
     * conversion.
     */
    private Context mContext;

    LazyRun(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        // Wall-clock start, used for the cost figure logged below.
        long startTime = System.currentTimeMillis();
        DownLoadNotification.instance().init(mContext);

        // Each directory is a relative path under `YYMOBILE_DIR_NAME`, e.g. `YYMOBILE_DIR_NAME` +
        // "/turntable" on a system where the separator is "/".
        BasicConfig.getInstance().setTurnTableDir(CoreManager.YYMOBILE_DIR_NAME + File.separator + "turntable");
        BasicConfig.getInstance().setBigGiftEffectDir(CoreManager.YYMOBILE_DIR_NAME + File.separator + "bigGiftEffect");//大礼物效果资源缓存目录
        BasicConfig.getInstance().setGiftAnimationDir(CoreManager.YYMOBILE_DIR_NAME + File.separator + "giftanimation");//礼物动画、图标资源目录

        //请勿改变app启动时coremanager等的初始化顺序
        setPhoneType();
        // `setPhoneType` only posts work to the main thread, so core creation here can start
        // before the crash core receives version data.
        coreManagerInit();

        // Debug-only overlay gated by a stored preference; dp values are converted to pixels and
        // truncated to int.
        if(BasicConfig.getInstance().isDebuggable()
                    && CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false)){
            FpsView.instance(mContext, mContext.getPackageName()).addToStage(0,
                    (int)ResolutionUtils.convertDpToPixel(50, mContext),
                    (int)ResolutionUtils.convertDpToPixel(100, mContext),
                    (int)ResolutionUtils.convertDpToPixel(50, mContext));
        }

        if (BasicConfig.getInstance().isDebuggable()
                    && CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", false)) {
            // The view is created with the application-wide context, while sizes still come from
            // `mContext`.
            ReportBugView.instance(YYMobileApp.gContext, YYMobileApp.gContext.getPackageName()).addToStage(0,
                    (int) ResolutionUtils.convertDpToPixel(50, mContext),
                    (int) ResolutionUtils.convertDpToPixel(100, mContext),
                    (int) ResolutionUtils.convertDpToPixel(50, mContext));
        }

        if (BasicConfig.getInstance().isDebuggable()
                    && CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false)) {
            ILivePluginCore mobileChannelPluginApi = ICoreManagerBase.getCore(ILivePluginCore.class);
            mobileChannelPluginApi.addToStage();
        }

        SystemUtils.fixMediaSessionLegacyHelper();

        logInfo();

        ImCacheSetting.instance().init(IM_IMG_CACHE_DIR, IM_VOICE_CACHE_DIR);

        statisAppStart();

        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);

        // Covers everything from `startTime` through the statistic report; the two
        // drawable-recycle steps after the log are not included.
        long costTime = System.currentTimeMillis() - startTime;
        MLog.info(TAG, TAG + " cost : " + costTime);
        //按当前开关初始化drawable自动回收
        DrawableRecycler.updateSwitch(PerformanceMonitorSwitchController.isAutoRecycleDrawableSwitchOn());
        // In debug builds this schedules a later update, so the test switch overrides the value
        // set just above.
        initAutoRecycleDrawableTestSwitch();
    }

    /**
     * In debug builds, runs a task via `YYTaskExecutor` with a delay of 600, in that executor's
     * units. The task reapplies the recycle switch from the test flag; release builds keep the
     * value from `run`.
     */
    private void initAutoRecycleDrawableTestSwitch() {
        if(BasicConfig.getInstance().isDebuggable()){
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DrawableRecycler.updateSwitch(PerformanceMonitorSwitchController.isAutoRecycleDrawableTestSwitchOn());
                }
            },600);
        }

    }

    /**
     * Logs the version display name resolved from the application context held by `BasicConfig`.
     */
    private void logInfo() {
        MLog.info(TAG, "YYVersion:" + VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).aboutDisplayName(BasicConfig.getInstance().getAppContext()));
    }

    /**
     * Sends the app-start event with the current user id; the map is sized for its single entry.
     */
    private void statisAppStart() {
        Map<String, String> exts = new HashMap<>(1);
        exts.put("key1", "START");
        long tUid = LoginUtil.getUid();
        IHiidoStatisticCore hiidoStatisticCore = CoreFactory.getCore(IHiidoStatisticCore.class);
        hiidoStatisticCore.sendEventStatistic(tUid, "52002",
                "0001", exts);

        // The debug line is built only when the log level permits, avoiding formatting cost
        // otherwise.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "EVENT_ID_PERF_MONITOR, app start,userId=%d ", tUid);
        }
    }

    /**
     * Posts a main-thread task that gives the crash core its version name and code. If no crash
     * core exists, the task does nothing.
     */
    private void setPhoneType() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mInfo);

        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ICrashCore crashCore = CoreFactory.getCore(ICrashCore.class);
                if (crashCore != null) {
                    VersionUtil.Version appVersion = VersionUtil.getLocalVer(mContext);
                    // Name is major.minor.micro, e.g. 7.12.3 from those three fields.
                    String yyVersionName = appVersion.major + "." + appVersion.minor + "." + appVersion.micro;
                    crashCore.setYYVersionName(yyVersionName);
                    // Every non-digit is stripped from the build string, e.g. 1234-beta becomes
                    // 1234.
                    crashCore.setYYVersionCode(appVersion.build.replaceAll("[^0-9]", ""));
                }
            }
        });
        return;
    }


    /**
     * Each call creates its core as a side effect; the return values are discarded except for the
     * settings core.
     */
    private void coreManagerInit() {
        //预先创建一些core，特别是需监听消息的core，否则可能存在先收到了消息但是对应的core还未创建的情况，导致出现问题
        //目前影响的core有SubscribeBroadcastMgr,SubscribeBroadcastMgr需要监听入房消息，初始所有我们创建SubscribeBroadcastMgr
        CoreFactory.getCore(ISettingCore.class);

        //yn的core在yl那边初始化就会创建yn需要监听的core，如果不在这边创建对应的core了，后面再创建的话可能监听不到对应消息
        CoreFactory.getCore(ISubscribeBroadcastCore.class);
        // Asks the settings core, created just above, to put off its cache shrinking.
        CoreManager.getCore(ISettingCore.class).delayCacheShrink();
        CoreManager.getCore(IArtistCore.class);
        CoreFactory.getCore(ILivePushCore.class);
        CoreManager.getCore(ISensitiveWordsCore.class);
        CoreManager.getCore(IMobileLiveReplayCore.class);
        CoreManager.getCore(PComSubBcGroupCore.class);

    }

}
