/*
 * Drives app start-up from YYMobileApp.onCreate. start walks every integer from 0 up to
 * MSG_STEP_ABTEST_CONFIG_UPDATE on the calling thread and logs each one. runStep matches each
 * number against the StepMsgDef constants to bind JS methods, register core classes, hook activity
 * and fore/background tracking, load web redirect info and set up A/B tests. LazyRun is handed to
 * YYTaskExecutor only after every step has returned.
 */
package com.yy.mobile.task;

import android.app.Application;

import com.yy.mobile.abtest.ABTestConfigInitializer;
import com.yy.mobile.baseapi.common.YYAppInfoHolder;
import com.yy.mobile.feedback.repo.UnionReportRepository;
import com.yy.mobile.gslb.GslbCore;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.home.command.YYCommandManager;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.UIModuleMethods;
import com.yy.mobile.ui.webviewutil.WebConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.auth.AuthCoreImpl;
import com.yymobile.core.auth.IAuthCore;
import com.yymobile.core.crash.CrashCoreImpl;
import com.yymobile.core.crash.ICrashCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.media.MediaCoreImpl;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.setting.ISettingCore;
import com.yymobile.core.setting.SettingCoreImpl;
import com.yymobile.core.statistic.HiidoStatisticCoreImpl;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCoreImpl;

/**
 * The app's start-up: the StepMsgDef steps in their order (a step with nothing in this program is
 * skipped), then LazyRun in the background.
 */
public class AppStartUp {
    private static final String TAG = "AppStartUp";

    public static void start(Application app) {
        // The order of the work follows the constants' numeric values. A constant below 0 or above
        // MSG_STEP_ABTEST_CONFIG_UPDATE is never reached, and a number with no matching branch
        // only logs.
        for (int step = 0; step <= StepMsgDef.MSG_STEP_ABTEST_CONFIG_UPDATE; step++) {
            runStep(step, app);
        }
        YYTaskExecutor.execute(new LazyRun(app));
    }

    private static void runStep(int step, Application app) {
        MLog.info(TAG, "step %d", step);
        if (step == StepMsgDef.MSG_STEP_INIT_JS_BINDER) {
            // Fills the "ui" module from UIModuleMethods and the "data" module with the two
            // command methods, so JsModuleFinder can find them by name.
            JsBinders.INSTANCE.bindMethods("ui", new UIModuleMethods().getMethods());
            JsBinders.INSTANCE.bindMethod("data", YYCommandManager.INSTANCE.getLoadYYCommand());
            JsBinders.INSTANCE.bindMethod("data", YYCommandManager.INSTANCE.getCloseYYCommand());
        } else if (step == StepMsgDef.MSG_STEP_COREMANAGER_INIT) {
            // Each call pairs a core interface with the implementation class that CoreFactory is
            // given for it.
            CoreFactory.registerCoreClass(ISettingCore.class, SettingCoreImpl.class);
            CoreFactory.registerCoreClass(IHiidoStatisticCore.class, HiidoStatisticCoreImpl.class);
            CoreFactory.registerCoreClass(ICrashCore.class, CrashCoreImpl.class);
            CoreFactory.registerCoreClass(ILivePluginCore.class, LivePluginCoreImpl.class);
            CoreFactory.registerCoreClass(IMediaCore.class, MediaCoreImpl.class);
            CoreFactory.registerCoreClass(IAuthCore.class, AuthCoreImpl.class);
            CoreFactory.registerCoreClass(ISubscribeCore.class, SubscribeCoreImpl.class);
            // Runs in the same step, after the core classes are registered.
            UnionReportRepository.INSTANCE.registerFeedBackBroadCast();
        } else if (step == StepMsgDef.MSG_STEP_GLOBAL_ACTIVITY_MANAGER) {
            // Registers the lifecycle callbacks that let GlobalActivityManager.currentActivity
            // answer.
            GlobalActivityManager.INSTANCE.init(app);
        } else if (step == StepMsgDef.MSG_STEP_FORE_BACKGROUND_CORE_INIT) {
            // The started-activity counter is registered in the same step as GslbCore's event
            // binding, just before it.
            YYAppInfoHolder.init(app);
            GslbCore.INSTANCE.onEventBind();
        } else if (step == StepMsgDef.MSG_STEP_WEB_REDIRECT_CONFIG) {
            WebConfig.getInstance().getWebRedirectInfoList();
        } else if (step == StepMsgDef.MSG_STEP_ABTEST_CONFIG_UPDATE) {
            // A/B test setup runs last, because its constant is the loop's upper bound.
            ABTestConfigInitializer.INSTANCE.setupABTest();
        }
    }
}
