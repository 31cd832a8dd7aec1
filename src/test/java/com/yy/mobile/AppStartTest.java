/*
 * A Robolectric test of app start-up. It checks the Application type, the shared app context, the
 * A/B test app id and the crash core's version values. It then stores two Env settings and checks
 * that the settings screen shows them when it opens.
 */
package com.yy.mobile;

import android.widget.EditText;
import android.widget.RadioButton;

import com.yy.abtest.YYABTestSDK;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.Env;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.crash.CrashCoreImpl;
import com.yymobile.core.crash.ICrashCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsAndOpensTheSettingsScreenShowingStoredSettings() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YYMobileApp);
        assertSame(RuntimeEnvironment.getApplication(), BasicConfig.getInstance().getAppContext());
        assertEquals("yymand", YYABTestSDK.getInstance().appId);
        // The cast works only because CrashCoreImpl is the class registered for ICrashCore.
        CrashCoreImpl crash = (CrashCoreImpl) CoreFactory.getCore(ICrashCore.class);
        // The version name may be set after start-up returns, so the test runs the main looper
        // until it appears instead of asserting at once.
        TestUtil.waitFor(() -> "7.4.0".equals(crash.versionName));
        assertEquals("1", crash.versionCode);

        // Written before the screen is opened, so the screen's first layout has to reflect these
        // stored values: the Test radio button and 24 in the frame-rate field.
        Env.instance().setUriSetting(EnvUriSetting.Test);
        Env.instance().setMobileLiveFrameRate(24);
        EnvSettingActivity screen = StartApp.openSettingsScreen().get();

        assertTrue(((RadioButton) screen.findViewById(R.id.rb_uri_setting_test)).isChecked());
        assertEquals("24", ((EditText) screen.findViewById(R.id.input_mobile_live_frame_rate)).getText().toString());
    }
}
