/*
 * Checks ABTestConfigInitializer.setupABTest. Two calls in a row initialise the SDK only once, and
 * the SDK receives the app context, the Hiido app key and the app id. The log lines report the
 * stored uid, the channel and whether the debug environment is used. A login event posted on RxBus
 * afterwards is logged with its uid. The private static flag is reset by reflection before each
 * set-up the test wants to run.
 */
package com.yy.mobile.abtest;

import android.app.Application;
import android.preference.PreferenceManager;

import com.yy.abtest.YYABTestSDK;
import com.yy.mobile.RxBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hiido.HiidoStatisticInfo;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ABTestConfigInitializerTest {

    @Test
    public void setupInitialisesTheSdkOnceAndLogsUidChannelAndTestEnvironment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start-up of this JVM's first test already set it up: let it set up again
        Field initialised = ABTestConfigInitializer.class.getDeclaredField("hasInitAbTest");
        initialised.setAccessible(true);
        // Passing null as the target works because the field is static.
        initialised.set(null, false);
        YYABTestSDK sdk = YYABTestSDK.getInstance();
        // Counts from the current value, not zero, because earlier set-ups in this JVM have
        // already raised it.
        int inits = sdk.initCount;
        // commit() writes at once, so the stored uid 7 is in place before setupABTest reads it;
        // the first log line checked below shows uidLong = 7.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("ABTEST_ENV_SETTING", "TEST").putString("PREF_DEFAULT_UID", "7").commit();

        ABTestConfigInitializer.INSTANCE.setupABTest();
        ABTestConfigInitializer.INSTANCE.setupABTest();
        // Only one of the two back-to-back calls reaches the SDK.
        assertEquals(inits + 1, sdk.initCount);
        assertSame(app, sdk.context);
        assertEquals(HiidoStatisticInfo.getHiidoAppKey(), sdk.appKey);
        assertEquals("yymand", sdk.appId);

        initialised.set(null, false);
        // With debuggable off, the next set-up logs useDebugEnv = false, even though
        // ABTEST_ENV_SETTING is still TEST.
        BasicConfig.getInstance().setDebuggable(false);
        // 3000000001 is above Integer.MAX_VALUE (2,147,483,647), so the matching log line shows
        // that the uid is read as a long.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREF_DEFAULT_UID", "3000000001").commit();
        ABTestConfigInitializer.INSTANCE.setupABTest();
        // Posted after set-up; the initializer hears it on RxBus and logs uid = 99.
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(99));

        // All messages under the initializer's tag are joined into one string, which also serves
        // as the assertion message, so a failure shows the whole log.
        String logs = ShadowLog.getLogsForTag(ABTestConfigInitializer.TAG).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(logs, logs.contains("uidLong = 7, channel = official, useDebugEnv = true"));
        assertTrue(logs, logs.contains("uidLong = 3000000001, channel = official, useDebugEnv = false"));
        assertTrue(logs, logs.contains("[onLoginSucceed] uid = 99"));
    }
}
