/*
 * Drives the environment settings screen opened by StartApp.openSettingsScreen. Tests click radio
 * buttons, checkboxes and switches by id, type into edit fields, and check what lands in Env,
 * CommonPref, the default preferences and other stores. Two kinds of control are covered. Grouped
 * choices are only stored when the screen is left through the title bar's first child or paused,
 * and leaving also posts an EnvSettingModel on RxBus. Other controls store a value the moment they
 * are clicked. Reopening the screen checks that stored values are shown again, and delays are
 * driven by the main looper's fake clock.
 */
package com.yy.mobile.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.yy.mobile.RxBus;
import com.yy.mobile.StartApp;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ipc.IPCManager;
import com.yy.mobile.ipc.IpcApiSetting;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.ui.webviewutil.WebViewActivity;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Env;
import com.yymobile.core.EnvSettingModel;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.media.MediaCoreImpl;
import com.yymobile.core.utils.DiskCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnvSettingActivityTest {
    private final Env env = Env.instance();
    private final CommonPref pref = CommonPref.instance();

    /**
     * Clicks run in the order given, so within one radio group the last id wins.
     */
    private static void click(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /**
     * Works for radio buttons, checkboxes and switches alike, since all of them are
     * CompoundButtons.
     */
    private static boolean on(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * Runs the main-looper tasks that fall due within ms of fake time; 0 runs only what is due
     * now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void leavingStoresTheGroupsPostsTheModelAndReopeningShowsThem() {
        List<EnvSettingModel> posted = new ArrayList<>();
        // Every posted model is collected, so the newest one is always at the end of the list.
        RxBus.getDefault().register(EnvSettingModel.class).subscribe(posted::add);
        EnvSettingActivity a = StartApp.openSettingsScreen().get();
        click(a, R.id.rb_uri_setting_test, R.id.rb_svc_setting_test, R.id.rb_svc_flavor_setting_vivo,
                R.id.rb_udb_setting_oppo, R.id.rb_hiido_setting_test, R.id.rb_push_setting_test,
                R.id.rb_turntable_setting_test, R.id.rb_ipcapi_setting_server,
                R.id.input_mobile_live_video_encode_preset_radio_fast, R.id.record_open_crf_mode,
                R.id.cb_force_hardware_encode, R.id.sb_danmu_switch);
        type(a, R.id.et_ipcapi_package, "com.example.peer");
        // A min of 800 above a max of 600 is not kept: both come back as 0 after leaving.
        type(a, R.id.input_mobile_live_bit_rate_min, "800");
        type(a, R.id.input_mobile_live_bit_rate_max, "600");
        type(a, R.id.input_mobile_live_frame_rate, "25");
        // The bit rate is typed in thousands, so 2500 is stored as 2500000.
        type(a, R.id.input_camera_record_bit_rate, "2500");
        type(a, R.id.video_upload_video_longitude, "1.5");
        type(a, R.id.et_hardware_decode_no_frame, "7");
        ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(0).performClick();

        // Clicking the title bar's first child left the screen, so it is finishing and the grouped
        // choices are stored.
        assertTrue(a.isFinishing());
        assertEquals(EnvUriSetting.Test, env.getUriSetting());
        assertEquals(BaseEnv.SvcSetting.Test, env.getSvcSetting());
        assertEquals(BaseEnv.SvcFlavorSetting.VIVO, env.getSvcFlavor());
        // The oppo udb choice is stored as 2.
        assertEquals(2, env.getUdbSetting());
        assertTrue(env.isHiidoTest());
        assertEquals(Env.PushSetting.Test, env.getPushSetting());
        assertEquals(BaseEnv.TurnTableSetting.Test, env.getTurnTableSetting());
        assertEquals(IpcApiSetting.Server, env.getIpcApiSetting());
        assertEquals("com.example.peer", IPCManager.instance.getIpcApiConnectApp());
        assertEquals(0, env.getMobileLiveBitRateMin());
        assertEquals(0, env.getMobileLiveBitRateMax());
        assertEquals(25, env.getMobileLiveFrameRate());
        assertEquals(2500000, env.getCameraRecordBitRate());
        assertEquals(1.5, env.getCameraVideoLongitude(), 0);
        // The fast preset is stored as 5, and the slow one below as 7.
        assertEquals(5, env.getMobileLiveVideoEncodePreset());
        assertTrue(env.getCameraCrfCB());
        assertTrue(pref.getBoolean("PREF_FORCE_HARDWARE_ENCODE", false));
        assertTrue(pref.getBoolean("PREF_SETTING_DANMU_SIMULATION", false));
        assertEquals(7, pref.getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT"));
        // Leaving with test choices also sets the media core's test flag.
        assertTrue(((MediaCoreImpl) CoreManager.getMediaCore()).mobileLiveTestEnv);
        EnvSettingModel model = posted.get(posted.size() - 1);
        assertEquals("Test", model.uriSetting);
        assertEquals("Test", model.svcSetting);
        assertEquals("Test", model.trunTableSetting);
        // The web group was not touched, so the model still carries Normal.
        assertEquals("Normal", model.webSetting);

        // A fresh screen reads the stored values back into its controls and fields.
        ActivityController<EnvSettingActivity> again = StartApp.openSettingsScreen();
        a = again.get();
        assertTrue(on(a, R.id.rb_svc_flavor_setting_vivo) && on(a, R.id.rb_udb_setting_oppo)
                && on(a, R.id.rb_hiido_setting_test) && on(a, R.id.rb_ipcapi_setting_server)
                && on(a, R.id.input_mobile_live_video_encode_preset_radio_fast) && on(a, R.id.sb_danmu_switch));
        assertEquals("com.example.peer", text(a, R.id.et_ipcapi_package));
        assertEquals("2500", text(a, R.id.input_camera_record_bit_rate));
        assertEquals("1.5", text(a, R.id.video_upload_video_longitude));

        // The next model posted will sit at this index.
        int before = posted.size();
        // Now min 600 is below max 800, so both values are kept.
        type(a, R.id.input_mobile_live_bit_rate_min, "600");
        type(a, R.id.input_mobile_live_bit_rate_max, "800");
        // Clicking the web group view itself switches the web setting to Debug.
        click(a, R.id.rg_web_setting, R.id.input_mobile_live_video_encode_preset_radio_slow);
        // Pausing stores the choices and posts a model, just as leaving through the title bar
        // does.
        again.pause();
        assertEquals(600, env.getMobileLiveBitRateMin());
        assertEquals(800, env.getMobileLiveBitRateMax());
        assertEquals(Env.WebSetting.Debug, env.getWebSetting());
        assertEquals("Debug", posted.get(before).webSetting);
        assertEquals(7, env.getMobileLiveVideoEncodePreset());
        assertTrue(on(StartApp.openSettingsScreen().get(), R.id.input_mobile_live_video_encode_preset_radio_slow));
    }

    @Test
    public void controlsStoreAtOnce() {
        EnvSettingActivity a = StartApp.openSettingsScreen().get();
        SharedPreferences prefs = SharedPreferencesUtils.getDefaultPrf();
        // The report-bug box starts unchecked, so the single click below turns it on.
        assertFalse(on(a, R.id.cb_env_setting_report_bug));
        // None of these needs the screen to be left, because each value is stored by its click.
        click(a, R.id.rb_oppo_appid_setting_mp_test, R.id.rb_south_login, R.id.rb_small_test, R.id.rb_rn_test,
                R.id.rb_abtest_test, R.id.rb_decode_open, R.id.beatify_level_3, R.id.user_new_video);
        assertEquals(LiveKitAppidManager.CHANNEL.OPPOTEST, LiveKitAppidManager.INSTANCE.getCurChannel());
        // The south login choice is stored as mode 2.
        assertEquals(2, prefs.getInt("magnetLoginMode", 0));
        assertTrue(EnvSettingActivity.isUseTestServer());
        assertEquals("TEST", prefs.getString("RN_ENV_SETTING", null));
        assertEquals("TEST", prefs.getString(EnvSettingActivity.ABTEST_ENV_SETTING, null));
        assertEquals(1, env.getLiveDecode());
        assertEquals(2, pref.getInt("BEAUTIFY_LEVEL_KEY"));
        assertEquals(1, pref.getInt("USE_NEW_VIDEO_LIB"));
        // The product choice in the same group turns the test server off again.
        click(a, R.id.rb_small_product);
        assertFalse(EnvSettingActivity.isUseTestServer());

        click(a, R.id.rb_im_test);
        assertEquals(Env.IM_ENV_TEST, pref.getInt("IM_ENV_SETTINGS_PREF_KEY"));
        // Clicking dev ends with product checked and 2 stored, not a dev value.
        click(a, R.id.rb_im_dev);
        assertTrue(on(a, R.id.rb_im_product));
        assertEquals(2, pref.getInt("IM_ENV_SETTINGS_PREF_KEY"));

        View host = a.findViewById(R.id.tv_hiido_statistic_host);
        // Switching hiido on stores the test environment and shows the host field. Switching it
        // off stores 1, empties the stored host and hides the field.
        click(a, R.id.sb_hiido_statistic_switch);
        assertEquals(Env.HIIDO_ENV_TEST, pref.getInt("HIIDO_ENV_SETTINGS_PREF_KEY"));
        assertEquals(View.VISIBLE, host.getVisibility());
        // Typing stores the host at once in the disk cache under input_hiido_statistic_server.
        type(a, R.id.tv_hiido_statistic_host, "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080", DiskCacheHelper.getHiidoStatisticInputTestServer(a, "input_hiido_statistic_server"));
        click(a, R.id.sb_hiido_statistic_switch);
        assertEquals(1, pref.getInt("HIIDO_ENV_SETTINGS_PREF_KEY"));
        assertEquals("", DiskCacheHelper.getHiidoStatisticInputTestServer(a, "input_hiido_statistic_server"));
        assertEquals(View.GONE, host.getVisibility());

        // After one click each, the keys in the first list below read true and those in the second
        // read false. Each getBoolean default is the opposite of the expected value, so every
        // assertion proves a stored value.
        click(a, R.id.cb_env_setting_fps, R.id.cb_env_setting_report_bug, R.id.cb_env_setting_channel,
                R.id.sb_gt_test_switch, R.id.cb_enable_mobile_live_video_control, R.id.cb_forbid_server_encoder_type,
                R.id.cb_descant_entrance_force_on, R.id.cb_colorimetric_card_encoder_type, R.id.cb_record_rtmp_stream,
                R.id.rg_web_setting, R.id.cb_keep_source_small_video_after_exported,
                R.id.cb_show_loading_when_enter_channel, R.id.cb_open_bug, R.id.is_localDemo_pro, R.id.ybug_pro);
        for (String key : new String[]{"PRE_SETTING_JUMP_TO_FPS", "PRE_SETTING_JUMP_TO_REPORT_BUG", "PRE_SETTING_JUMP_TO_CHANNELVIEW", "is_open_gt_test",
                "PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", "PREF_FORBID_SERVER_ENCODER_TYPE",
                "PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", "PREF_COLORIMETRIC_CARD_ENCODER_TYPE",
                "PREF_ENABLE_RECORD_RTMP_STREAM", "isLocalDemoPro", "isYBugPro"}) {
            assertTrue(key, pref.getBoolean(key, false));
        }
        for (String key : new String[]{"showLoadingWhenEnterChannel", "TestCoreNewInstance"}) {
            assertFalse(key, pref.getBoolean(key, true));
        }
        assertEquals(Env.WebSetting.Debug, env.getWebSetting());
        assertTrue(env.getKeepSourceExportedSmallVideoFile());
        // The YBUG_PRO flag is written to the EnvSetting preferences file as well.
        assertTrue(a.getSharedPreferences("EnvSetting", 0).getBoolean("YBUG_PRO", false));

        type(a, R.id.et_rn_server, "127.0.0.1:8081");
        // The typed server is only stored when the entry button is clicked.
        click(a, R.id.btn_rn_entry);
        assertEquals("127.0.0.1:8081", prefs.getString("debug_http_host", null));

        type(a, R.id.input_mobile_live_frame_rate, "30");
        // After the leak check, the frame rate typed just before it is stored. The screen finishes
        // only once a second of fake time has passed.
        click(a, R.id.leakcanary_choose_check);
        assertTrue(pref.getBoolean("leakcanaryCheck", false));
        assertEquals(30, env.getMobileLiveFrameRate());
        assertFalse(a.isFinishing());
        idle(1000);
        assertTrue(a.isFinishing());

        // A fresh screen shows the leak box checked, but with no click, two seconds pass without
        // the screen finishing.
        a = StartApp.openSettingsScreen().get();
        assertTrue(on(a, R.id.leakcanary_choose_check));
        assertEquals("127.0.0.1:8081", text(a, R.id.et_rn_server));
        idle(2000);
        assertFalse(a.isFinishing());
    }

    @Test
    public void quickSwitchStoresProductAndEnvironment() {
        // Dev is set first so that the quick switch to product makes a visible change.
        env.setUriSetting(EnvUriSetting.Dev);
        EnvSettingActivity a = StartApp.openSettingsScreen().get();
        // Product and meipai are the quick switch's checked defaults.
        assertTrue(on(a, R.id.rb_quick_switch_product) && on(a, R.id.rb_quick_switch_meipai));
        click(a, R.id.btn_quick_switch);
        assertEquals(EnvUriSetting.Product, env.getUriSetting());

        // Picking oppo and test and then pressing the button shows the done toast. The choices
        // hold after leaving and are shown checked on reopening.
        click(a, R.id.rb_quick_switch_oppo, R.id.rb_quick_switch_test, R.id.btn_quick_switch);
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) a.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        assertEquals(2, env.getUdbSetting());
        assertEquals(EnvUriSetting.Test, env.getUriSetting());
        a = StartApp.openSettingsScreen().get();
        assertTrue(on(a, R.id.rb_udb_setting_oppo) && on(a, R.id.rb_uri_setting_test));
    }

    @Test
    public void webEntryOpensTheTypedAddress() {
        // The entry is exercised with the build marked as not debuggable.
        BasicConfig.getInstance().setDebuggable(false);
        EnvSettingActivity a = StartApp.openSettingsScreen().get();
        // An empty address gives the invalid url toast and starts nothing.
        click(a, R.id.iv_arrow);
        assertEquals("invalid url!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.tv_title, "127.0.0.1/page");
        click(a, R.id.iv_arrow);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", intent.getStringExtra(WebViewActivity.EXTRA_URL));
        type(a, R.id.tv_title, "https://127.0.0.1/");
        click(a, R.id.iv_arrow);
        assertEquals("https://127.0.0.1/", shadowOf(a).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
    }

    @Test
    public void debugInfoButtonShowsTheUidAndCrashButtonThrows() {
        // The uid is read from the default preferences as the string 4242.
        SharedPreferencesUtils.getDefaultPrf().edit().putString("PREF_DEFAULT_UID", "4242").commit();
        EnvSettingActivity a = StartApp.openSettingsScreen().get();
        click(a, R.id.debug_yy_user_info);
        // Zero fake time still runs the tasks already due, so the dialog is showing before it is
        // read.
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("uid = 4242", shadowOf(dialog).getMessage().toString());
        // The crash button's NullPointerException comes out of performClick on the test thread.
        assertThrows(NullPointerException.class, () -> click(a, R.id.btn_crash_test));
    }
}
