/*
 * Developer settings screen that loads environment choices (URI, service, flavor, UDB product,
 * push, turntable, web, IPC API, Hiido) and many live-streaming and recording parameters from Env,
 * CommonPref, shared preferences and YYStore. It shows them in radio groups, checkboxes and text
 * fields, then writes them back. There are two write paths. Many toggles persist at once inside
 * their own listeners. The main environment radio groups only update cached fields, which
 * applySetting later pushes to Env along with the parsed text fields. applySetting and
 * notifyEnvSettingChange run on every onPause and from the title bar back button, so initView must
 * bind every view and load every cached field inside onCreate. notifyEnvSettingChange then posts
 * an EnvSettingModel on RxBus.
 */
package com.yy.mobile.ui.setting;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.annotation.RouteDoc;
import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.YYStore;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.hiido.HiidoStatisticInfo;
import com.yy.mobile.ipc.IPCManager;
import com.yy.mobile.ipc.IpcApiSetting;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecRenderWrapper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yy.mobile.sdkwrapper.yylive.utils.LiveUtils;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.setting.widget.SwitchButton;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.uniondif.LiveKitAppidManager;
import com.yy.mobile.uniondif.SignalAPConfigManager;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.CoreManager;
import com.yymobile.core.Env;
import com.yymobile.core.EnvSettingModel;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.MobileServers;
import com.yymobile.core.utils.DiskCacheHelper;
import com.yymobile.core.webview.BaseEnvContants;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 环境设置界面
 */
@RouteDoc(desc ="开发实验室",minVer ="7.4.0")
@Route(path = "/PersonalCenter/Setting")
public class EnvSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "EnvSettingActivity";
    /**
     * Signal AP string that marks the test YY SDK environment. initView checks the test radio only
     * when SignalAPConfigManager reports exactly this value after trimming. It is public and not
     * final, so other code can replace it before the screen opens.
     */
    public static String mYYsdkTestString="signal:203.0.113.10:90";
    /**
     * Main environment radio groups. Their shared listener, mRadioButtonOnCheckListener, only
     * updates the cached setting fields below; nothing reaches Env until applySetting runs.
     */
    RadioGroup mUriSettingRg;
    RadioGroup mSvcSettingRg;
    RadioGroup mSvcFlavorRg;
    private RadioGroup mTurnTableSettingRg;
    private CheckBox mWebSettingRg;

    private EditText mInputBitRateMin;
    private EditText mInputBitRateMax;
    private EditText mInputRevolutionWidth;
    private EditText mInputRevolutionHeight;
    private EditText mInputFrameRate;
    private EditText mInputBeautyFilterFrameRate;
    private EditText mRecordBitRate;
    private EditText mRecordFrameRate;
    private EditText mRecordCaptureMaxTime;
    private EditText mRecordUploadMaxTime;
    private EditText mRecordCrf;
    private CheckBox mOpenCrf;
    private CheckBox mOpenVideoRecordResolution;
    private CheckBox mOpenVideoDNS;
    private CheckBox mVideoCameraLimitedRequest;
    private CheckBox mOpenUploadRetry;
    private EditText mVideoUploadRetryTimeInterval;
    private EditText mVideoUploadRetryCounts;
    private EditText mVideoRecordResolutionWidth;
    private EditText mVideoRecordResolutionHeight;

    private EditText mVideoLongitude;
    private EditText mVideoLatitude;
    private EditText mCaptureFrameRate;

    /**
     * Encoder preset chosen in the preset radio group: 0 is default, and 1 to 7 run from ultrafast
     * to slow. applySetting writes it to Env as is, so a stored value outside 0..7 survives
     * unchanged when no button matches it.
     */
    int mVideoEncodePresetValue = 0;

    private CheckBox cbEnableFastPlayHighQualityMode;
    private CheckBox cbTestWrongVideoView;
    private CheckBox cbTestVerifyError;
    private CheckBox cbMobileLiveProductChannel;
    private CheckBox cbHardwareDecodeCrashTest;
    private CheckBox cbForceHardwareEncode;
    private EditText etHardwareDecodeNoFrameCount;
    SwitchButton cbDanMuSwitch;

    /**
     * Shared-preferences key for the A/B test server choice; the value stored under it is TEST or
     * PRODUCT.
     */
    public static final String ABTEST_ENV_SETTING = "ABTEST_ENV_SETTING";
    private SwitchButton btnGtEnv; //GT开关控制
    private Button btnDropImDb;
    private RadioGroup rgImSettings;
    private RadioButton rdoDev;
    private RadioButton rdoProduct;
    private RadioButton rdoTest;
    private RadioGroup rgSmallSettings;
    private RadioGroup rgRnSettings;
    EditText mSvcTypeEdit;
    private SimpleTitleBar mTitleBar;

    /**
     * Cached environment selections. initView loads each one from Env, the radio listeners
     * overwrite them, and applySetting and notifyEnvSettingChange read them back. applySetting
     * passes each value to Env as it stands.
     */
    EnvUriSetting mUriSetting;
    BaseEnv.SvcSetting mSvcSetting;
    BaseEnv.SvcFlavorSetting mSvcFlavor;
    Env.PushSetting mPushSetting;
    BaseEnv.TurnTableSetting mTrunTableSetting;
    Env.WebSetting mWebSetting;

    private CheckBox leakcanaryCheck;

    /**
     * Values stored under ABTEST_ENV_SETTING. When read back, any stored value other than PRODUCT
     * counts as the test server.
     */
    public static final String PRODUCT ="PRODUCT";
    public static final String TEST ="TEST";
    private CheckBox mMobileLiveControlCb;
    private CheckBox mForbidServerEncoderType;
    private CheckBox mColorimetricCardEncoderType;
    private RadioGroup mBeautifyLevelGroup;
    private RadioButton mBeautifyLevel0;
    private RadioButton mBeautifyLevel1;
    private RadioButton mBeautifyLevel2;
    private RadioButton mBeautifyLevel3;
    private RadioGroup mEncoderTypeRg;
    private CheckBox mDescantLiveEntranceCb;
    private CheckBox mRecordRtmpStreamCb;

    private CheckBox mNearByLiveLocateFailCb;

    Spinner spinner;
    private List<String> mDataList;
    private ArrayAdapter<String> mArrAdapter;

    private int[] devAppids;

    private SwitchButton btnHiidoEnv; // Hiido的环境
    EditText etHiidoHost; // Hiido输入的域名地址

    RadioGroup mYYSdkSettingRg;
    EditText mYYSdkSettingType;
    private Button mYYSdkSettingTypeEnsure;
    private RadioButton mYYSdkSettingTestRb;
    private RadioButton mYYSdkSettingProductRb;

    private RadioGroup mPushSettingRg;
    private RadioButton mPushSettingTestRb;
    private RadioButton mPushSettingProductRb;
    public static String mYYSdkConfigPath="config.txt";

    String webTestUrl = "http://webtest.example/app_doc/";



    RadioGroup mRGAppidSetting;
    private RadioButton mRBYYAppidSetting;
    private RadioButton mRBMPTestAppidSetting;
    private RadioButton mRBMPProductAppidSetting;

    /**
     * Applies the live-kit appid channel at once on selection, unlike the environment groups,
     * which wait for applySetting. Each of the seven radio ids maps to one channel; any other id
     * changes nothing.
     */
    private RadioGroup.OnCheckedChangeListener mRGAppidSettingListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_appid_setting_yy) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.YY);

            } else if (checkedId == R.id.rb_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPTEST);

            } else if (checkedId == R.id.rb_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.MPPRODUCT);

            } else if (checkedId == R.id.rb_vivo_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOTEST);

            } else if (checkedId == R.id.rb_vivo_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.VIVOPRODUCT);

            } else if (checkedId == R.id.rb_oppo_appid_setting_mp_test) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.OPPOTEST);

            } else if (checkedId == R.id.rb_oppo_appid_setting_mp_product) {
                LiveKitAppidManager.INSTANCE.setCurChannel(LiveKitAppidManager.CHANNEL.OPPOPRODUCT);
            }

        }
    };

    /**
     * Starts from HTLIVE, so an id outside the three encoder buttons still sets HTLIVE. The choice
     * is written to Env immediately rather than cached.
     */
    private RadioGroup.OnCheckedChangeListener mEncoderTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Env.EncoderType encoderType = Env.EncoderType.HTLIVE;
            if (checkedId == R.id.rb_encoder_hylive_java) {
                encoderType = Env.EncoderType.HYLIVE_JAVA;
            } else if (checkedId == R.id.rb_encoder_hylive_ndk) {
                encoderType = Env.EncoderType.HYLIVE_NDK;
            } else if (checkedId == R.id.rb_encoder_htlive) {
                encoderType = Env.EncoderType.HTLIVE;
            }
            Env.instance().setMobileLiveEncodeType(encoderType);
        }
    };

    /**
     * One listener shared by the URI, service, flavor, UDB, push, turntable, YY SDK, IPC API,
     * beautify level and video library groups. The radio ids are distinct across groups, so the id
     * alone picks the branch. Environment branches only cache a value for applySetting, while the
     * beautify and video library branches persist at once through CommonPref.
     */
    private RadioGroup.OnCheckedChangeListener mRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_uri_setting_dev) {
                mUriSetting = EnvUriSetting.Dev;
            } else if (checkedId == R.id.rb_uri_setting_product) {
                mUriSetting = EnvUriSetting.Product;
            } else if (checkedId == R.id.rb_uri_setting_test) {
                mUriSetting = EnvUriSetting.Test;
            } else if (checkedId == R.id.rb_svc_setting_dev) {
                mSvcSetting = BaseEnv.SvcSetting.Dev;
            } else if (checkedId == R.id.rb_svc_setting_product) {
                mSvcSetting = BaseEnv.SvcSetting.Product;
            } else if (checkedId == R.id.rb_svc_setting_test) {
                mSvcSetting = BaseEnv.SvcSetting.Test;
            } else if (checkedId == R.id.rb_svc_flavor_setting_oppo) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.HEYTAP;
            } else if (checkedId == R.id.rb_svc_flavor_setting_vivo) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.VIVO;
            } else if (checkedId == R.id.rb_svc_flavor_setting_yy) {
                mSvcFlavor = BaseEnv.SvcFlavorSetting.YY;
            } else if (checkedId == R.id.rb_udb_setting_meipai) {
                mUdbSetting = BaseEnvContants.UDB_SETTING_MEIPAI;
            } else if (checkedId == R.id.rb_udb_setting_vivo) {
                mUdbSetting = BaseEnvContants.UDB_SETTING_VIVO;
            } else if (checkedId == R.id.rb_udb_setting_oppo) {
                mUdbSetting = BaseEnvContants.UDB_SETTING_OPPO;
            } else if (checkedId == R.id.rb_push_setting_product) {
                mPushSetting = Env.PushSetting.Product;
            } else if (checkedId == R.id.rb_push_setting_test) {
                mPushSetting = Env.PushSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_test) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Test;
            } else if (checkedId == R.id.rb_turntable_setting_product) {
                mTrunTableSetting = BaseEnv.TurnTableSetting.Product;
            } else if (checkedId == R.id.rb_yysdk_setting_product) {
                // Both YY SDK choices only raise isStart; which environment was picked is not
                // stored here.
                isStart = true;
            } else if (checkedId == R.id.rb_yysdk_setting_test) {
                isStart = true;
            } else if (checkedId == R.id.beatify_level_1) {
                setBeautifyLevel(0);

            } else if (checkedId == R.id.beatify_level_2) {
                setBeautifyLevel(1);
            } else if (checkedId == R.id.beatify_level_3) {
                setBeautifyLevel(2);
            } else if (checkedId == R.id.beatify_level_4) {
                setBeautifyLevel(3);
            } else if (checkedId == R.id.user_new_video) {
                setUserNewVideoLib(1);
            } else if (checkedId == R.id.user_old_video) {
                setUserNewVideoLib(0);
            } else if (checkedId == R.id.rb_ipcapi_setting_client) {
                mIpcApiSetting = IpcApiSetting.Clinet;
            } else if (checkedId == R.id.rb_ipcapi_setting_server) {
                mIpcApiSetting = IpcApiSetting.Server;
            } else if (checkedId == R.id.rb_ipcapi_setting_none) {
                mIpcApiSetting = IpcApiSetting.None;
            } else if (checkedId == R.id.rb_hiido_setting_test) {
                mHiidoSetting = BaseEnvContants.HIIDO_SETTING_TEST;
            } else if (checkedId == R.id.rb_hiido_setting_product) {
                mHiidoSetting = BaseEnvContants.HIIDO_SETTING_PRODUCT;
            }
        }
    };
    /**
     * Maps each preset radio to its number, 1 for ultrafast through 7 for slow, with the default
     * button as 0. The value waits in mVideoEncodePresetValue until applySetting sends it to Env.
     */
    private RadioGroup.OnCheckedChangeListener mPresetRadioButtonOnCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_ultrafast) {
                mVideoEncodePresetValue = 1;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_superfast) {
                mVideoEncodePresetValue = 2;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_veryfast) {
                mVideoEncodePresetValue = 3;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_faster) {
                mVideoEncodePresetValue = 4;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_fast) {
                mVideoEncodePresetValue = 5;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_medium) {
                mVideoEncodePresetValue = 6;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_slow) {
                mVideoEncodePresetValue = 7;
            } else if (checkedId == R.id.input_mobile_live_video_encode_preset_radio_default) {
                mVideoEncodePresetValue = 0;
            }
        }
    };

    /**
     * The three shortcut checkboxes below persist their flag the moment they are toggled, not in
     * applySetting.
     */
    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistenerFps = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_FPS", isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistenerReportBug = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener mSwithOnChangelistenerChanelInfo = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CommonPref.instance().putBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", isChecked);
        }
    };

    /**
     * UDB product selection, one of the BaseEnvContants UDB_SETTING values. It is set both by the
     * main radio group and by the quick switch button.
     */
    RadioGroup mRGUdbSetting;
    int mUdbSetting;

    private RadioGroup mYYIpcApiSettingRg;
    private RadioButton ipcApiNone;
    private RadioButton ipcApiClinet;
    private RadioButton ipcApiServer;
    private EditText ipcapiConnectApp;
    RadioGroup mHiidoSettingRg;
    /**
     * Hiido environment constant. Only the Hiido radio group's own listener sets it, and
     * applySetting writes it to Env.
     */
    int mHiidoSetting;
    /**
     * IPC API role cached from the IPC radio group. applySetting sends it together with the
     * package name typed in ipcapiConnectApp.
     */
    IpcApiSetting mIpcApiSetting;

    /**
     * Raised by either YY SDK radio, including the initial check made in initView.
     */
    private boolean isStart;
    /**
     * Gates the restart dialog in setAskRestart; it starts as false.
     */
    Boolean askRestartApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_setting);
        // Forces debuggable on before initView and before the check at the end of initView reads
        // it. The toast confirms the resulting flag.
        BasicConfig.getInstance().setDebuggable(true);
        // initView binds every view and loads every cached field that applySetting later
        // dereferences, so it has to finish inside onCreate, before the first onPause.
        initView();
        initReactSetting();

        Toast.makeText(EnvSettingActivity.this, "isDebuggable = " + BasicConfig.getInstance().isDebuggable(), android.widget.Toast.LENGTH_SHORT).show();

    }

    /**
     * 初始化view
     */
    private void initView() {
        // The appid group is checked before its listener is attached inside initRGAppidSetting, so
        // opening the screen does not rewrite the current channel.
        initRGAppidSetting();
        initLoginModeSetting();

        // The same TextView variable is reused later for the OpenGL state line.
        TextView tv = (TextView) findViewById(R.id.setting_yysdk_version);

        tv.setText("YYSDK版本：1.18.0-package-dev-6510-debug");

        findViewById(R.id.btn_go_to_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.debug_yy_user_info).setOnClickListener(this);

        initSpinner();
        findViewById(R.id.yyui_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Shows the service appid; updateView fills it near the end of initView.
        mSvcTypeEdit = (EditText) findViewById(R.id.et_svc_type);

        mRGUdbSetting = (RadioGroup) findViewById(R.id.rg_udb_setting);

        // The listener is attached before the cached UDB value is loaded from Env further down.
        // The later setChecked then fires it with the value just loaded, so mUdbSetting and the
        // checked radio agree.
        mRGUdbSetting.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mUdbSettingMeiPai = (RadioButton) findViewById(R.id.rb_udb_setting_meipai);
        RadioButton mUdbSettingVivo = (RadioButton) findViewById(R.id.rb_udb_setting_vivo);
        RadioButton mUdbSettingOppo = (RadioButton) findViewById(R.id.rb_udb_setting_oppo);

        //hiido环境设置
        mHiidoSettingRg = (RadioGroup) findViewById(R.id.rg_hiido_setting);
        // mHiidoSetting has no other initializer, so this listener is attached before the initial
        // setChecked below; that check can then copy the stored state into the field. Any id other
        // than the test button counts as product.
        mHiidoSettingRg.setOnCheckedChangeListener((group, checkedId) -> {
            mHiidoSetting = checkedId == R.id.rb_hiido_setting_test ?
                    BaseEnvContants.HIIDO_SETTING_TEST : BaseEnvContants.HIIDO_SETTING_PRODUCT;
        });
        RadioButton mHiidoSettingProductRb = (RadioButton) findViewById(R.id.rb_hiido_setting_product);
        RadioButton mHiidoSettingTestRb = (RadioButton) findViewById(R.id.rb_hiido_setting_test);
        // Env's Hiido test flag picks the radio, and product is the fallback.
        if (Env.instance().isHiidoTest()) {
            mHiidoSettingTestRb.setChecked(true);
        } else {
            mHiidoSettingProductRb.setChecked(true);
        }

        mUriSettingRg = (RadioGroup) findViewById(R.id.rg_uri_setting);

        mUriSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mUriSettingDevRb = (RadioButton) findViewById(R.id.rb_uri_setting_dev);
        RadioButton mUriSettingProductRb = (RadioButton) findViewById(R.id.rb_uri_setting_product);
        RadioButton mUriSettingTestRb = (RadioButton) findViewById(R.id.rb_uri_setting_test);

        mSvcSettingRg = (RadioGroup) findViewById(R.id.rg_svc_setting);

        mSvcSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mSvcSettingDevRb = (RadioButton) findViewById(R.id.rb_svc_setting_dev);
        RadioButton mSvcSettingProductRb = (RadioButton) findViewById(R.id.rb_svc_setting_product);
        RadioButton mSvcSettingTestRb = (RadioButton) findViewById(R.id.rb_svc_setting_test);

        mSvcFlavorRg = (RadioGroup) findViewById(R.id.rg_svc_flavor_setting);

        mSvcFlavorRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mSvcFlavorYYRb = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_yy);
        RadioButton mSvcFlavorVivoRb = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_vivo);
        RadioButton mSvcFlavorOppoRb = (RadioButton) findViewById(R.id.rb_svc_flavor_setting_oppo);

        // Only confirms with a toast. The id test repeats the button the listener was registered
        // on.
        findViewById(R.id.cleanCookieBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v!=null){
                    if(v.getId()==R.id.cleanCookieBtn){
                        toast("设置成功！");
                    }
                }
            }
        });

        // The stored flag is shown first and the listener attached afterwards, so showing it
        // neither writes back nor toasts; each later toggle saves at once.
        boolean isLocalDemoPro = CommonPref.instance().getBoolean("isLocalDemoPro", false);
        ((CheckBox) findViewById(R.id.is_localDemo_pro)).setChecked(isLocalDemoPro);
        ((CheckBox) findViewById(R.id.is_localDemo_pro)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.instance().putBoolean("isLocalDemoPro", isChecked);
                toast("设置成功！");
            }
        });
        //v蜘蛛控制台
        boolean isYbugPro = CommonPref.instance().getBoolean("isYBugPro", false);
        ((CheckBox) findViewById(R.id.ybug_pro)).setChecked(isYbugPro);
        ((CheckBox) findViewById(R.id.ybug_pro)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.instance().putBoolean("isYBugPro", isChecked);
                Env.instance().setYBugPro(isChecked);
                toast("设置成功！");
            }
        });


        //yy-sdk同測試的切换
        mYYSdkSettingRg = (RadioGroup) findViewById(R.id.rg_yysdk_setting);
        mYYSdkSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        // The radio reflects the current SignalAPConfigManager string. An exact match with the
        // trimmed test string checks test; any other value checks product. The shared listener is
        // already attached, so this initial check runs it and sets isStart.
        String info = SignalAPConfigManager.INSTANCE.getAPString();
        if(info.equals(mYYsdkTestString.trim())){
            mYYSdkSettingRg.check(R.id.rb_yysdk_setting_test);
        }else{
            mYYSdkSettingRg.check(R.id.rb_yysdk_setting_product);
        }
        mYYSdkSettingProductRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_product);

        mYYSdkSettingTestRb = (RadioButton) findViewById(R.id.rb_yysdk_setting_test);
        //输入框设置
        mYYSdkSettingType = (EditText)findViewById(R.id.et_yysdk_setting_type);
        //确定按钮
        mYYSdkSettingTypeEnsure = (Button) findViewById(R.id.btn_yysdk_setting_type_ensure);
        //给指定连接app——谁可以链接IPCServer
        //IPCAPI连接的包名 RadioGroup
        mYYIpcApiSettingRg = (RadioGroup) findViewById(R.id.rg_ipcapi);
        mYYIpcApiSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        ipcApiNone = (RadioButton) findViewById(R.id.rb_ipcapi_setting_none);
        ipcApiClinet = (RadioButton) findViewById(R.id.rb_ipcapi_setting_client);
        ipcApiServer = (RadioButton) findViewById(R.id.rb_ipcapi_setting_server);
        //输入框
        ipcapiConnectApp = (EditText) findViewById(R.id.et_ipcapi_package);
        // The package name for the IPC API connection comes from IPCManager, falling back to the
        // string resource when it is null or empty. applySetting saves whatever text the field
        // holds when it runs.
        String packageName = IPCManager.instance.getIpcApiConnectApp();
        if(TextUtils.isEmpty(packageName)) {
            packageName = getResources().getString(R.string.setting_info_ipc_api_connect_app_package);
        }
        ipcapiConnectApp.setText(packageName);

        //push通道设置
        mPushSettingRg = (RadioGroup) findViewById(R.id.rg_push_setting);
        mPushSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        mPushSettingProductRb = (RadioButton) findViewById(R.id.rb_push_setting_product);
        mPushSettingTestRb = (RadioButton) findViewById(R.id.rb_push_setting_test);

        mTurnTableSettingRg = (RadioGroup) findViewById(R.id.rg_turntable_setting);

        mTurnTableSettingRg.setOnCheckedChangeListener(mRadioButtonOnCheckListener);
        RadioButton mTurnTableTestRb = (RadioButton) findViewById(R.id.rb_turntable_setting_test);
        RadioButton mTurnTableProductRb = (RadioButton) findViewById(R.id.rb_turntable_setting_product);

        findViewById(R.id.btn_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_super_zhangyu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A checkbox: checked means web Debug and unchecked means Normal. Each toggle writes Env
        // at once and also updates the cached mWebSetting.
        mWebSettingRg = (CheckBox) findViewById(R.id.rg_web_setting);

        mWebSettingRg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton group, boolean isChecked) {
                if (isChecked) {
                    Env.instance().setWebSetting(mWebSetting = Env.WebSetting.Debug);
                } else {
                    Env.instance().setWebSetting(mWebSetting = Env.WebSetting.Normal);
                }
            }
        });

        findViewById(R.id.btn_web_test_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Reading Env before checking a radio means the listener fired by setChecked writes back
        // the same value. A value matching no branch leaves every radio unchecked while the field
        // still holds Env's value.
        mUriSetting = Env.instance().getUriSetting();
        if (mUriSetting == EnvUriSetting.Dev) {
            mUriSettingDevRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Product) {
            mUriSettingProductRb.setChecked(true);
        } else if (mUriSetting == EnvUriSetting.Test) {
            mUriSettingTestRb.setChecked(true);
        }

        // Same read-then-check pattern for the service setting. applySetting later sends it to Env
        // paired with mSvcFlavor in a single call.
        mSvcSetting = Env.instance().getSvcSetting();
        if (mSvcSetting == BaseEnv.SvcSetting.Dev) {
            mSvcSettingDevRb.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Product) {
            mSvcSettingProductRb.setChecked(true);
        } else if (mSvcSetting == BaseEnv.SvcSetting.Test) {
            mSvcSettingTestRb.setChecked(true);
        }
        //配置渠道环境
        mSvcFlavor = Env.instance().getSvcFlavor();
        // The flavor is cached separately, but Env only receives it together with the service
        // setting in applySetting.
        if (mSvcFlavor == BaseEnv.SvcFlavorSetting.YY) {
            mSvcFlavorYYRb.setChecked(true);
        } else if (mSvcFlavor == BaseEnv.SvcFlavorSetting.VIVO) {
            mSvcFlavorVivoRb.setChecked(true);
        } else if (mSvcFlavor == BaseEnv.SvcFlavorSetting.HEYTAP) {
            mSvcFlavorOppoRb.setChecked(true);
        }

        // The IPC role is read after its group's listener is attached, so the initial check keeps
        // the field and the radio equal.
        mIpcApiSetting = Env.instance().getIpcApiSetting();
        if(mIpcApiSetting == IpcApiSetting.None) {
            ipcApiNone.setChecked(true);
        } else if (mIpcApiSetting == IpcApiSetting.Clinet) {
            ipcApiClinet.setChecked(true);
        } else if (mIpcApiSetting == IpcApiSetting.Server) {
            ipcApiServer.setChecked(true);
        }
        mUdbSetting = Env.instance().getUdbSetting();
        if (mUdbSetting == BaseEnvContants.UDB_SETTING_MEIPAI) {
            mUdbSettingMeiPai.setChecked(true);
        } else if (mUdbSetting == BaseEnvContants.UDB_SETTING_VIVO) {
            mUdbSettingVivo.setChecked(true);
        } else if (mUdbSetting == BaseEnvContants.UDB_SETTING_OPPO) {
            mUdbSettingOppo.setChecked(true);
        }

        //yysdk配置
        mYYSdkSettingTypeEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only echoes the typed text in a toast; nothing from this
                // input is stored here.
                String apsInfo = mYYSdkSettingType.getText().toString();
                toast("设置完成:" + apsInfo);
            }
        });

        // Push and turntable follow the same read-then-check pattern as the URI group.
        mPushSetting = Env.instance().getPushSetting();
        if (mPushSetting == Env.PushSetting.Product) {
            mPushSettingProductRb.setChecked(true);
        } else if (mPushSetting == Env.PushSetting.Test) {
            mPushSettingTestRb.setChecked(true);
        }

        mTrunTableSetting = Env.instance().getTurnTableSetting();
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            mTurnTableTestRb.setChecked(true);
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            mTurnTableProductRb.setChecked(true);
        }

        // The small-video server choice lives in YYStore state rather than Env. The radio is set
        // before its listener is attached, so opening the screen dispatches no action.
        rgSmallSettings = (RadioGroup) findViewById(R.id.rg_small_setting);
        RadioButton smallTestRb = (RadioButton) findViewById(R.id.rb_small_test);
        RadioButton smallProductRb = (RadioButton) findViewById(R.id.rb_small_product);
        if (isUseTestServer()) {
            smallTestRb.setChecked(true);
        } else {
            smallProductRb.setChecked(true);
        }

        rgSmallSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the test button dispatches false.
                if (checkedId == R.id.rb_small_test) {
                    setUseTestServer(true);
                } else {
                    setUseTestServer(false);
                }
            }
        });

        // The RN server choice is kept as a string in the default shared preferences;
        // isRnTestServer reads it back.
        rgRnSettings = (RadioGroup) findViewById(R.id.rg_rn_setting);
        RadioButton rnTestRb = (RadioButton) findViewById(R.id.rb_rn_test);
        RadioButton rnProductRb = (RadioButton) findViewById(R.id.rb_rn_product);
        if (isRnTestServer()) {
            rnTestRb.setChecked(true);
        } else {
            rnProductRb.setChecked(true);
        }

        rgRnSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // apply writes asynchronously, unlike the commit used for the login mode.
                SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
                if (checkedId == R.id.rb_rn_test) {
                    sp.edit().putString("RN_ENV_SETTING", "TEST").apply();
                } else {
                    sp.edit().putString("RN_ENV_SETTING", "PRODUCT").apply();
                }
            }
        });
        initABTestSettings();
        initDecodeSetting();

        tv = (TextView) findViewById(R.id.tv_opengl_state);
        // Probing the native media helpers may throw, so any Throwable is logged and the state
        // line keeps its layout text.
        try {

            // OpenGL rendering counts as off when hardware H.264 decoding is enabled and its
            // renderer is available, or when GLES 2.0 is unsupported; && binds tighter than ||.
            // Example: hardware decode on, renderer available and GLES 2.0 supported gives
            // notOpenGL true, so the text shows 否.
            boolean notOpenGL = LiveUtils.isHw264DecodeEnabled() && H264DecRenderWrapper.isAvailable() || !LiveUtils.isGLES20Supported();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "get OpenGL setting: HwCodecConfig.isHw264DecodeEnabled():" + LiveUtils.isHw264DecodeEnabled() +
                        ", H264DecRender.IsAvailable():" + H264DecRenderWrapper.isAvailable() + ", GLVersionUtils.isGLES20Supported():" + LiveUtils.isGLES20Supported(), new Object[0]);
            }
            tv.setText("直播视频OpenGL渲染是否开启：" + (notOpenGL ? "否" : "是"));
        } catch (Throwable throwable) {
            MLog.error(TAG, "get opengl state error! " + throwable, new Object[0]);
        }

        // Web debug mode is also written straight to Env, and to the cached field, by the checkbox
        // listener on every toggle.
        mWebSetting = Env.instance().getWebSetting();
        if (mWebSetting == Env.WebSetting.Debug) {
            mWebSettingRg.setChecked(true);
        } else if (mWebSetting == Env.WebSetting.Normal) {
            mWebSettingRg.setChecked(false);
        }

        // Needs only mSvcTypeEdit, which is already bound at this point.
        updateView();

        // Only in debuggable builds do the two arrow icons route their clicks to onClick.
        if (BasicConfig.getInstance().isDebuggable()) {
            findViewById(R.id.iv_arrow).setOnClickListener(this);
            findViewById(R.id.iv_onepiece_arrow).setOnClickListener(this);
        }

        findViewById(R.id.iv_push_channel_arrow).setOnClickListener(this);
        // Each recording and upload field below is filled from Env now and read back by
        // applySetting. None has its own listener, so edits take effect only when applySetting
        // runs.
        mOpenUploadRetry = (CheckBox) findViewById(R.id.video_upload_video_retry_switcher);
        boolean openUploadRetry = Env.instance().getUploadVideoRetry();
        mOpenUploadRetry.setChecked(openUploadRetry);
        mVideoUploadRetryTimeInterval = (EditText) findViewById(R.id.video_upload_video_retry_time_interval);
        int timeInterval = Env.instance().getVideoUploadRetryInterval();
        mVideoUploadRetryTimeInterval.setText(String.valueOf(timeInterval));
        mVideoUploadRetryCounts = (EditText) findViewById(R.id.video_upload_video_retry_counts);
        int retryCounts = Env.instance().getVideoUploadRetryCounts();
        mVideoUploadRetryCounts.setText(String.valueOf(retryCounts));

        mVideoCameraLimitedRequest = (CheckBox) findViewById(R.id.video_camera_limited_request);
        boolean openLimited = Env.instance().getVideoCameraLimitedRequest();
        mVideoCameraLimitedRequest.setChecked(openLimited);
        mOpenVideoDNS = (CheckBox) findViewById(R.id.video_upload_video_dns);
        boolean openVideoDNS = Env.instance().getUploadVideoDNS();
        mOpenVideoDNS.setChecked(openVideoDNS);
        mOpenVideoRecordResolution = (CheckBox) findViewById(R.id.record_open_custom_resolution);
        boolean recordOpenCustomResolution = Env.instance().getCameraRecordResolution();
        mOpenVideoRecordResolution.setChecked(recordOpenCustomResolution);
        mVideoRecordResolutionWidth = (EditText) findViewById(R.id.input_camera_record_resolution_width);
        int resolutionWidth = Env.instance().getCameraRecordResolutionWidth();
        mVideoRecordResolutionWidth.setText(String.valueOf(resolutionWidth));
        mVideoRecordResolutionHeight = (EditText) findViewById(R.id.input_camera_record_resolution_height);
        int resolutionHeight = Env.instance().getCameraRecordResolutionHeight();
        mVideoRecordResolutionHeight.setText(String.valueOf(resolutionHeight));

        mVideoLongitude = (EditText) findViewById(R.id.video_upload_video_longitude);
        double longitude = Env.instance().getCameraVideoLongitude();
        mVideoLongitude.setText(String.valueOf(longitude));
        mVideoLatitude = (EditText) findViewById(R.id.video_upload_video_latitude);
        double latitude = Env.instance().getCameraVideoLatitude();
        mVideoLatitude.setText(String.valueOf(latitude));

        mRecordCrf = (EditText) findViewById(R.id.input_camera_record_crf);
        int recordCrf = Env.instance().getCameraCrf();
        mRecordCrf.setText(String.valueOf(recordCrf));
        mOpenCrf = (CheckBox) findViewById(R.id.record_open_crf_mode);
        boolean recordCrfcb = Env.instance().getCameraCrfCB();
        mOpenCrf.setChecked(recordCrfcb);
        mRecordBitRate = (EditText) findViewById(R.id.input_camera_record_bit_rate);
        int recordBitRate = Env.instance().getCameraRecordBitRate();
        // The record bit rate is shown divided by 1000, and applySetting multiplies it back, so
        // the field edits it in units of 1000. Integer division drops the remainder: a stored
        // 2500500 shows 2500 and is saved back as 2500000.
        mRecordBitRate.setText(String.valueOf(recordBitRate / 1000));
        mRecordFrameRate = (EditText) findViewById(R.id.input_camera_record_frame_rate);
        int recordFrameRate = Env.instance().getCameraRecordFrameRate();
        mRecordFrameRate.setText(String.valueOf(recordFrameRate));

        mCaptureFrameRate = (EditText) findViewById(R.id.input_camera_capture_frame_rate);
        int captureFrameRate = Env.instance().getCameraCaptureFrameRate();
        mCaptureFrameRate.setText(String.valueOf(captureFrameRate));

        mRecordCaptureMaxTime = (EditText) findViewById(R.id.input_camera_capture_max_time);
        int captureMaxTime = Env.instance().getCameraCaptureMaxTime();
        mRecordCaptureMaxTime.setText(String.valueOf(captureMaxTime));

        mRecordUploadMaxTime = (EditText) findViewById(R.id.input_camera_upload_max_time);
        int uploadMaxTime = Env.instance().getCameraUploadMaxTime();
        mRecordUploadMaxTime.setText(String.valueOf(uploadMaxTime));

        // applySetting saves the minimum and maximum bit rates only as a pair, and only when the
        // minimum is not greater than the maximum.
        mInputBitRateMin = (EditText) findViewById(R.id.input_mobile_live_bit_rate_min);
        int bitRateMin = Env.instance().getMobileLiveBitRateMin();
        mInputBitRateMin.setText(String.valueOf(bitRateMin));

        mInputBitRateMax = (EditText) findViewById(R.id.input_mobile_live_bit_rate_max);
        int bitRateMax = Env.instance().getMobileLiveBitRateMax();
        mInputBitRateMax.setText(String.valueOf(bitRateMax));

        mInputRevolutionWidth = (EditText) findViewById(R.id.input_mobile_live_revolution_width);
        int width = Env.instance().getMobileLiveRevolutionWidth();
        mInputRevolutionWidth.setText(String.valueOf(width));

        mInputRevolutionHeight = (EditText) findViewById(R.id.input_mobile_live_revolution_height);
        int height = Env.instance().getMobileLiveRevolutionHeight();
        mInputRevolutionHeight.setText(String.valueOf(height));

        mInputFrameRate = (EditText) findViewById(R.id.input_mobile_live_frame_rate);
        int frameRate = Env.instance().getMobileLiveFrameRate();
        mInputFrameRate.setText(String.valueOf(frameRate));

        mInputBeautyFilterFrameRate = (EditText) findViewById(R.id.input_live_beauty_filter_fps_tips);
        int filterNoticeFps = Env.instance().getMobileLiveBeautyFilterTipsFrameRate();
        mInputBeautyFilterFrameRate.setText(String.valueOf(filterNoticeFps));

        // The listener is attached only after the switch below, so these setChecked calls leave
        // mVideoEncodePresetValue alone; the field is set straight from the stored value instead.
        // A stored value outside 0..7 checks no button.
        RadioGroup videoEncodePreset = (RadioGroup) findViewById(R.id.input_mobile_live_video_encode_preset_radio_group);
        int value = Env.instance().getMobileLiveVideoEncodePreset();
        switch (value) {
            case 0:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_default)).setChecked(true);
                break;
            case 1:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_ultrafast)).setChecked(true);
                break;
            case 2:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_superfast)).setChecked(true);
                break;
            case 3:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_veryfast)).setChecked(true);
                break;
            case 4:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_faster)).setChecked(true);
                break;
            case 5:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_fast)).setChecked(true);
                break;
            case 6:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_medium)).setChecked(true);
                break;
            case 7:
                ((RadioButton) videoEncodePreset.findViewById(R.id.input_mobile_live_video_encode_preset_radio_slow)).setChecked(true);
                break;
        }
        mVideoEncodePresetValue = value;
        videoEncodePreset.setOnCheckedChangeListener(mPresetRadioButtonOnCheckListener);

        // These checkboxes have no listeners; applySetting copies their state into CommonPref
        // under the same keys read here.
        cbEnableFastPlayHighQualityMode = (CheckBox) findViewById(R.id.cb_enable_fast_play_high_quality_mode);
        cbEnableFastPlayHighQualityMode.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", false));

        cbTestWrongVideoView = (CheckBox) findViewById(R.id.cb_test_wrong_video_view);
        cbTestWrongVideoView.setChecked(CommonPref.instance().getBoolean("PREF_TEST_WRONG_VIDEO_VIEW", false));
        cbTestVerifyError = (CheckBox) findViewById(R.id.cb_test_verify_error);
        cbTestVerifyError.setChecked(CommonPref.instance().getBoolean("PREF_TEST_VERIFY_ERROR", false));
        cbMobileLiveProductChannel = (CheckBox) findViewById(R.id.cb_mobile_live_product_channel);
        cbMobileLiveProductChannel.setChecked(CommonPref.instance().getBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", false));
        cbHardwareDecodeCrashTest = (CheckBox) findViewById(R.id.cb_hardware_decode_crash);
        cbHardwareDecodeCrashTest.setChecked(CommonPref.instance().getBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", false));

        cbForceHardwareEncode = (CheckBox) findViewById(R.id.cb_force_hardware_encode);
        boolean forceHwEncode = CommonPref.instance().getBoolean("PREF_FORCE_HARDWARE_ENCODE", false);
        cbForceHardwareEncode.setChecked(forceHwEncode);

        //弹幕测试开关
        cbDanMuSwitch = (SwitchButton) findViewById(R.id.sb_danmu_switch);
        // The switch's own listener does nothing. applySetting saves its state under the same key
        // it is read from here.
        boolean isDanmuOpen = CommonPref.instance().getBoolean("PREF_SETTING_DANMU_SIMULATION", false);
        cbDanMuSwitch.setChecked(isDanmuOpen);
        cbDanMuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        MediaVideoProtocol.Factory.get();

        // applySetting parses this text with safeParseInt; the stored default is 0.
        etHardwareDecodeNoFrameCount = (EditText) findViewById(R.id.et_hardware_decode_no_frame);
        etHardwareDecodeNoFrameCount.setText(String.valueOf(CommonPref.instance().getInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", 0)));

        // The FPS, bug-report and channel shortcut flags are shown before their listeners are
        // attached, so only user toggles write them.
        CheckBox cbFPS = (CheckBox) findViewById(R.id.cb_env_setting_fps);
        boolean check = CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_FPS", false);
        cbFPS.setChecked(check);
        cbFPS.setOnCheckedChangeListener(mSwithOnChangelistenerFps);

        CheckBox cbReportBug = (CheckBox) findViewById(R.id.cb_env_setting_report_bug);
        // The bug-report shortcut defaults to off, as LazyRun reads it, like the FPS and channel shortcuts.
        boolean ckReportBug =  CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_REPORT_BUG", false);
        cbReportBug.setChecked(ckReportBug);
        cbReportBug.setOnCheckedChangeListener(mSwithOnChangelistenerReportBug);

        CheckBox cbChannel = (CheckBox) findViewById(R.id.cb_env_setting_channel);
        boolean checkChannel = CommonPref.instance().getBoolean("PRE_SETTING_JUMP_TO_CHANNELVIEW", false);
        cbChannel.setChecked(checkChannel);
        cbChannel.setOnCheckedChangeListener(mSwithOnChangelistenerChanelInfo);


        // The title shows the uid reported by LoginUtil.
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitlte("环境设置(uid = " + LoginUtil.getUid() + ")");
        mTitleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the title bar: setAskRestart may show a dialog, then settings are
                // applied and announced, and the screen closes. finish leads to onPause, which
                // applies and posts once more with the same values.
                setAskRestart();
                applySetting();
                notifyEnvSettingChange();
                finish();
            }
        });

        findViewById(R.id.btn_entlie_module).setOnClickListener(this);
        leakcanaryCheck = (CheckBox) findViewById(R.id.leakcanary_choose_check);
        initLeakcanaryCheck();

        // These checkboxes, like the forbid-encoder one, route to this activity's
        // onCheckedChanged. That method saves each handled id under its own CommonPref key at
        // once.
        mMobileLiveControlCb = (CheckBox) findViewById(R.id.cb_enable_mobile_live_video_control);
        mMobileLiveControlCb.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false));
        mMobileLiveControlCb.setOnCheckedChangeListener(this);

        mColorimetricCardEncoderType = (CheckBox) findViewById(R.id.cb_colorimetric_card_encoder_type);
        mColorimetricCardEncoderType.setChecked(CommonPref.instance().getBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", false));
        mColorimetricCardEncoderType.setOnCheckedChangeListener(this);

        mDescantLiveEntranceCb = (CheckBox) findViewById(R.id.cb_descant_entrance_force_on);
        mDescantLiveEntranceCb.setChecked(CommonPref.instance().getBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", false));
        mDescantLiveEntranceCb.setOnCheckedChangeListener(this);

        mRecordRtmpStreamCb = (CheckBox) findViewById(R.id.cb_record_rtmp_stream);
        mRecordRtmpStreamCb.setChecked(CommonPref.instance().getBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", false));
        mRecordRtmpStreamCb.setOnCheckedChangeListener(this);

        // No stored state is loaded for this checkbox before its listener is attached.
        mNearByLiveLocateFailCb = (CheckBox) findViewById(R.id.cb_near_by_live_locate_fail);
        mNearByLiveLocateFailCb.setOnCheckedChangeListener(this);
        initEncoderType();

        TextView tvLibs = (TextView) findViewById(R.id.tv_show_libs);
        // The null check lets the layout leave out tv_show_libs.
        if (tvLibs != null) {
            tvLibs.setText(getLibsInfo());
        }

        mUriSettingRg = (RadioGroup) findViewById(R.id.rg_uri_setting);

        // Read without a default, so a missing key yields CommonPref's default int. Only 0..3
        // check a button; for example, stored 2 checks beatify_level_3. The group listener is
        // attached after these checks, so they write nothing.
        int beautifyLevel = CommonPref.instance().getInt("BEAUTIFY_LEVEL_KEY");

        mBeautifyLevel0 = (RadioButton) findViewById(R.id.beatify_level_1);
        mBeautifyLevel1 = (RadioButton) findViewById(R.id.beatify_level_2);
        mBeautifyLevel2 = (RadioButton) findViewById(R.id.beatify_level_3);
        mBeautifyLevel3 = (RadioButton) findViewById(R.id.beatify_level_4);

        mBeautifyLevel0.setChecked(beautifyLevel == 0);
        mBeautifyLevel1.setChecked(beautifyLevel == 1);
        mBeautifyLevel2.setChecked(beautifyLevel == 2);
        mBeautifyLevel3.setChecked(beautifyLevel == 3);

        mBeautifyLevelGroup = (RadioGroup) findViewById(R.id.beatify_level_setting);
        mBeautifyLevelGroup.setOnCheckedChangeListener(mRadioButtonOnCheckListener);

        // 1 checks the new library and 0 the old. The group listener is attached afterwards, so
        // the initial checks do not rewrite USE_NEW_VIDEO_LIB.
        int userNewVideoLib = CommonPref.instance().getInt("USE_NEW_VIDEO_LIB");
        RadioButton userNewLib = (RadioButton) findViewById(R.id.user_new_video);
        userNewLib.setChecked(userNewVideoLib == 1);

        RadioButton userOldLib = (RadioButton) findViewById(R.id.user_old_video);
        userOldLib.setChecked(userNewVideoLib == 0);

        RadioGroup group = (RadioGroup) findViewById(R.id.user_new_video_lib_setting);
        group.setOnCheckedChangeListener(mRadioButtonOnCheckListener);


        // The crash and ANR buttons are handled by the branches in onClick.
        findViewById(R.id.btn_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_native_crash_test).setOnClickListener(this);
        findViewById(R.id.btn_anr_test).setOnClickListener(this);
        initStatisticHiidoServerInfo();

        findViewById(R.id.btn_native_javascript_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_native_javascript_voice_api_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.btn_clear_taste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        CheckBox cbKeepSrcSmallVideoAfterExported = (CheckBox) findViewById(R.id.cb_keep_source_small_video_after_exported);
        // Read from Env here and written straight to Env on every toggle, outside applySetting.
        boolean keep = Env.instance().getKeepSourceExportedSmallVideoFile();
        cbKeepSrcSmallVideoAfterExported.setChecked(keep);
        cbKeepSrcSmallVideoAfterExported.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Env.instance().setKeepSourceExportedSmallVideoFile(isChecked);
            }
        });

        CheckBox cbShowLoadingWhenEnterChannel = (CheckBox) findViewById(R.id.cb_show_loading_when_enter_channel);
        if (BasicConfig.getInstance().isDebuggable()) {
            // The flag counts as true when it has never been stored, and each toggle saves and
            // logs it.
            boolean b = CommonPref.instance().getBoolean("showLoadingWhenEnterChannel", true);
            cbShowLoadingWhenEnterChannel.setChecked(b);
            cbShowLoadingWhenEnterChannel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonPref.instance().putBoolean("showLoadingWhenEnterChannel", isChecked);
                    MLog.info("EnvSettingActivity", "set ShowLoadingWhenEnterChannel:" + isChecked);
                }
            });
        }

        TextView tvBuildModel = (TextView) findViewById(R.id.tv_show_build_model);
        tvBuildModel.setText(String.format("Build.MODEL：%s", Build.MODEL));

        CheckBox testCore = (CheckBox) findViewById(R.id.cb_open_bug);
        // Defaults to true when never stored; each toggle saves the new value and logs it.
        boolean testOpen = CommonPref.instance().getBoolean("TestCoreNewInstance", true);
        testCore.setChecked(testOpen);
        testCore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.instance().putBoolean("TestCoreNewInstance", isChecked);
                MLog.info("EnvSettingActivity", "set TestCoreNewInstance:" + isChecked);

            }
        });
        initGtSdkTest();

        initQuickSwitch();

        findViewById(R.id.bt_user_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        initToken2Clipboard();
        initNotConvertHttps();
    }

    /**
     * The quick switch sets product and environment in one tap. The radios reflect Env when the
     * screen opens, but nothing is written until the button is pressed.
     */
    private void initQuickSwitch() {

        final RadioGroup rgProduct = (RadioGroup) findViewById(R.id.rg_quick_switch_product);
        final RadioGroup rgEnv = (RadioGroup) findViewById(R.id.rg_quick_switch_env);
        Button btnQuickSwitch = (Button) findViewById(R.id.btn_quick_switch);

        int product = Env.instance().getUdbSetting();
        if (product == BaseEnvContants.UDB_SETTING_MEIPAI) {
            rgProduct.check(R.id.rb_quick_switch_meipai);
        } else if (product == BaseEnvContants.UDB_SETTING_VIVO) {
            rgProduct.check(R.id.rb_quick_switch_vivo);
        } else if (product == BaseEnvContants.UDB_SETTING_OPPO) {
            rgProduct.check(R.id.rb_quick_switch_oppo);
        }


        EnvUriSetting env = Env.instance().getUriSetting();
        // Dev and Product both show as the product radio, so pressing the button with that radio
        // selected stores Product. Example: Env URI is Dev and the button is pressed unchanged, so
        // Env and mUriSetting both become Product.
        if (env == EnvUriSetting.Dev || env == EnvUriSetting.Product) {
            rgEnv.check(R.id.rb_quick_switch_product);
        } else if (env == EnvUriSetting.Test) {
            rgEnv.check(R.id.rb_quick_switch_test);
        }

        btnQuickSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no product radio checked, getCheckedRadioButtonId returns -1 and the UDB
                // value is left as it is; the same holds for the environment group below.
                if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_meipai) {
                    Env.instance().setUDBSetting(mUdbSetting = BaseEnvContants.UDB_SETTING_MEIPAI);
                } else if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_vivo) {
                    Env.instance().setUDBSetting(mUdbSetting = BaseEnvContants.UDB_SETTING_VIVO);
                } else if (rgProduct.getCheckedRadioButtonId() == R.id.rb_quick_switch_oppo) {
                    Env.instance().setUDBSetting(mUdbSetting = BaseEnvContants.UDB_SETTING_OPPO);
                }

                if (rgEnv.getCheckedRadioButtonId() == R.id.rb_quick_switch_product) {
                    Env.instance().setUriSetting(mUriSetting = EnvUriSetting.Product);
                } else if (rgEnv.getCheckedRadioButtonId() == R.id.rb_quick_switch_test) {
                    Env.instance().setUriSetting(mUriSetting = EnvUriSetting.Test);
                }
                // Quick switch writes straight to Env and to the main groups' cached fields, which
                // a later applySetting stores.
                toast("设置完成");

            }
        });
    }

    /**
     * The radio is checked before the listener is attached, so the initial check does not call
     * setCurChannel. Any channel without a radio of its own, YY included, shows the YY button.
     */
    private void initRGAppidSetting() {
        mRGAppidSetting = (RadioGroup) findViewById(R.id.rg_appid_setting);

        LiveKitAppidManager.CHANNEL curChannel = LiveKitAppidManager.INSTANCE.getCurChannel();
        if (curChannel == LiveKitAppidManager.CHANNEL.MPTEST) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.MPPRODUCT) {
            mRGAppidSetting.check(R.id.rb_appid_setting_mp_product);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.VIVOTEST) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.VIVOPRODUCT) {
            mRGAppidSetting.check(R.id.rb_vivo_appid_setting_mp_product);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.OPPOTEST) {
            mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_test);
        } else if (curChannel == LiveKitAppidManager.CHANNEL.OPPOPRODUCT) {
            mRGAppidSetting.check(R.id.rb_oppo_appid_setting_mp_product);
        } else {
            mRGAppidSetting.check(R.id.rb_appid_setting_yy);
        }

        mRGAppidSetting.setOnCheckedChangeListener(mRGAppidSettingListener);
    }

    /**
     * Login mode is stored as an int in the default preferences: 1 means north, 2 south, and
     * anything else none.
     */
    private void initLoginModeSetting() {
        RadioGroup rg = (RadioGroup) findViewById(R.id.rg_login_mode_setting);
        int loginMode = SharedPreferencesUtils.getDefaultPrf().getInt("magnetLoginMode", 0);
        switch (loginMode) {
            case 1:
                rg.check(R.id.rb_north_login);
                break;
            case 2:
                rg.check(R.id.rb_south_login);
                break;
            default:
                rg.check(R.id.rb_none_login);
        }
        // The listener is attached after the initial check. commit writes synchronously, and any
        // id that is neither north nor south stores 0.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            SharedPreferences.Editor editor = SharedPreferencesUtils.getDefaultPrf().edit();
            if (checkedId == R.id.rb_north_login) {
                editor.putInt("magnetLoginMode", 1);
            } else if (checkedId == R.id.rb_south_login) {
                editor.putInt("magnetLoginMode", 2);
            } else {
                editor.putInt("magnetLoginMode", 0);
            }
            editor.commit();

        });
    }

    /**
     * Live decode mode: 0 is none, 1 open, 2 close. Any stored value other than 0 or 1 shows
     * close. Example: a stored 5 shows close, and the listener writes 2 only when a later change
     * reaches the close button.
     */
    private void initDecodeSetting() {
        RadioGroup rgDecodeSettings = (RadioGroup) findViewById(R.id.rg_decode_setting);
        RadioButton decodeNoneRb = (RadioButton) findViewById(R.id.rb_decode_none);
        RadioButton decodeOpenRb = (RadioButton) findViewById(R.id.rb_decode_open);
        RadioButton decodeCloseRb = (RadioButton) findViewById(R.id.rb_decode_close);
        int openCkDecode = Env.instance().getLiveDecode();
        if (openCkDecode == 0) {
            decodeNoneRb.setChecked(true);
        } else if (openCkDecode == 1) {
            decodeOpenRb.setChecked(true);
        } else {
            decodeCloseRb.setChecked(true);
        }

        // Attached after the initial check, so opening the screen leaves the stored mode
        // untouched; each later pick writes Env at once.
        rgDecodeSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_decode_none) {
                    Env.instance().setLiveDecode(0);
                } else if (checkedId == R.id.rb_decode_open) {
                    Env.instance().setLiveDecode(1);
                } else if (checkedId == R.id.rb_decode_close) {
                    Env.instance().setLiveDecode(2);
                }
            }
        });
    }

    /**
     * A/B test server choice. It is stored as the TEST or PRODUCT string under ABTEST_ENV_SETTING
     * and read back by isABTestTestServer.
     */
    private void initABTestSettings() {
        RadioGroup rgABTestSettings = (RadioGroup) findViewById(R.id.rg_abtest_setting);
        RadioButton abTestTestRb = (RadioButton) findViewById(R.id.rb_abtest_test);
        RadioButton abTestProductRb = (RadioButton) findViewById(R.id.rb_abtest_product);
        if (isABTestTestServer()) {
            abTestTestRb.setChecked(true);
        } else {
            abTestProductRb.setChecked(true);
        }

        rgABTestSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
                // Any id other than the test button stores PRODUCT.
                if (checkedId == R.id.rb_abtest_test) {
                    sp.edit().putString(ABTEST_ENV_SETTING, TEST).apply();
                } else {
                    sp.edit().putString(ABTEST_ENV_SETTING, PRODUCT).apply();
                }
            }
        });

        findViewById(R.id.btn_tesssst_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Static, so other code can switch the small-video server by dispatching a YYStore action; the
     * state change itself happens in the store.
     */
    public static void setUseTestServer(final boolean useTestServer) {
        YYStore.INSTANCE.dispatch(new YYState_UseSmallTestServerAction(useTestServer));
    }

    /**
     * Reads the current flag from the store's state object.
     */
    public static boolean isUseTestServer() {
        YYState state = YYStore.INSTANCE.getState();
        return state.isUseSmallTestServer();
    }

    /**
     * Persists the level at once; the shared radio listener calls it with levels 0..3.
     */
    final void setBeautifyLevel(int level) {
        CommonPref.instance().putInt("BEAUTIFY_LEVEL_KEY", level);
    }

    /**
     * Besides the encoder controls, this also wires the IM environment group and its database
     * button.
     */
    private void initEncoderType() {
        mForbidServerEncoderType = (CheckBox) findViewById(R.id.cb_forbid_server_encoder_type);
        mForbidServerEncoderType.setChecked(CommonPref.instance().getBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", false));
        mForbidServerEncoderType.setOnCheckedChangeListener(this);

        mEncoderTypeRg = (RadioGroup) findViewById(R.id.rg_encoder_type);
        mEncoderTypeRg.setOnCheckedChangeListener(mEncoderTypeChangeListener);
        mEncoderTypeRg.setEnabled(false);

        rgImSettings = (RadioGroup) findViewById(R.id.rg_im_setting);
        rdoDev = (RadioButton) findViewById(R.id.rb_im_dev);
        rdoProduct = (RadioButton) findViewById(R.id.rb_im_product);
        rdoTest = (RadioButton) findViewById(R.id.rb_im_test);
        // For the IM environment, 2 means product and is the default; any other stored value shows
        // the test radio.
        if (CommonPref.instance().getInt("IM_ENV_SETTINGS_PREF_KEY", 2) == 2) {
            rdoProduct.setChecked(true);
        } else {
            rdoTest.setChecked(true);
        }

        btnDropImDb = (Button) findViewById(R.id.btn_drop_im_db);
        btnDropImDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        rgImSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Dev is refused: the toast is shown and product is checked again. That setChecked
                // fires this listener with the product id, so product is stored and a second toast
                // follows.
                if (checkedId == R.id.rb_im_dev) {
                    toast("Dev暂不可用");
                    rdoProduct.setChecked(true);
                } else if (checkedId == R.id.rb_im_product) {
                    CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", 2);
                    toast("成功设置Env为Product");
                } else if (checkedId == R.id.rb_im_test) {
                    CommonPref.instance().putInt("IM_ENV_SETTINGS_PREF_KEY", Env.IM_ENV_TEST);
                    toast("成功设置Env为Test");
                }
            }
        });
    }

    private void initSpinner()
    {
        spinner = (Spinner)findViewById(R.id.spinner);
    }

    /**
     * Every pause, including the one caused by finish, saves the cached selections and text fields
     * and posts the change event, so leaving the screen normally persists edits.
     */
    @Override
    protected void onPause() {
        super.onPause();
        applySetting();
        notifyEnvSettingChange();
    }

    @SuppressLint("SetTextI18n")
    final void updateView() {
        // String concatenation turns the appid into text. MobileServers.sMobileSrv must already be
        // set when the screen opens.
        mSvcTypeEdit.setText("" + MobileServers.sMobileSrv.getAppId());

    }

    /**
     * Pushes the cached selections to Env in a fixed order, then parses each text field and stores
     * it with StringUtils.safeParseInt or safeParseDouble. Only the bit-rate pair is wrapped in a
     * try block; there any Throwable is logged and the remaining writes still run.
     */
    private void applySetting() {
        //hiido
        Env.instance().setHiidoEnv(mHiidoSetting);
        Env.instance().setUriSetting(mUriSetting);
        Env.instance().setSvcSetting(mSvcSetting,mSvcFlavor);
        Env.instance().setUDBSetting(mUdbSetting);
        Env.instance().setPushSetting(mPushSetting);
        Env.instance().setTurnTableSetting(mTrunTableSetting);
        Env.instance().setWebSetting(mWebSetting);
        // The IPC role and the package name currently typed in the field are stored together.
        Env.instance().setIpcApiSetting(mIpcApiSetting,ipcapiConnectApp.getText().toString());

        try {
            int minBitRate = StringUtils.safeParseInt(mInputBitRateMin.getText().toString());
            int maxBitRate = StringUtils.safeParseInt(mInputBitRateMax.getText().toString());
            // Both bounds are written only if min <= max. Example: min 800 and max 600 leave both
            // Env values unchanged, while 600 and 800 store both.
            if (minBitRate <= maxBitRate) {
                Env.instance().setMobileLiveBitRateMin(minBitRate);
                Env.instance().setMobileLiveBitRateMax(maxBitRate);
            }
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        // The media core is told it runs in a test environment for any service setting other than
        // Product, Dev included. This step is skipped when there is no media core.
        if (CoreManager.getMediaCore() != null)
            CoreManager.getMediaCore().setMobileLiveTestEnv(mSvcSetting != BaseEnv.SvcSetting.Product);
        Env.instance().setMobileLiveRevolutionWidth(StringUtils.safeParseInt(mInputRevolutionWidth.getText().toString()));
        Env.instance().setMobileLiveRevolutionHeight(StringUtils.safeParseInt(mInputRevolutionHeight.getText().toString()));
        Env.instance().setMobileLiveFrameRate(StringUtils.safeParseInt(mInputFrameRate.getText().toString()));
        Env.instance().setMobileLiveVideoEncodePreset(mVideoEncodePresetValue);
        Env.instance().setMobileLiveBeautyFilterTipsFrameRate(StringUtils.safeParseInt(mInputBeautyFilterFrameRate.getText().toString()));

        Env.instance().setCameraUploadMaxTime(StringUtils.safeParseInt(mRecordUploadMaxTime.getText().toString()));
        Env.instance().setCameraCaptureMaxTime(StringUtils.safeParseInt(mRecordCaptureMaxTime.getText().toString()));
        // Multiplied by 1000 to undo the division used when initView filled the field.
        Env.instance().setCameraRecordBitRate(StringUtils.safeParseInt(mRecordBitRate.getText().toString()) * 1000);
        Env.instance().setCameraRecordFrameRate(StringUtils.safeParseInt(mRecordFrameRate.getText().toString()));
        Env.instance().setCameraCrf(StringUtils.safeParseInt(mRecordCrf.getText().toString()));
        Env.instance().setCameraCrfCB(mOpenCrf.isChecked());
        Env.instance().setCameraCaptureFrameRate(StringUtils.safeParseInt(mCaptureFrameRate.getText().toString()));
        Env.instance().setCameraRecordResolution(mOpenVideoRecordResolution.isChecked());
        Env.instance().setCameraRecordResolutionWidth(StringUtils.safeParseInt(mVideoRecordResolutionWidth.getText().toString()));
        Env.instance().setCameraRecordResolutionHeight(StringUtils.safeParseInt(mVideoRecordResolutionHeight.getText().toString()));
        Env.instance().setCameraVideoLongitude(StringUtils.safeParseDouble(mVideoLongitude.getText().toString()));
        Env.instance().setCameraVideoLatitude(StringUtils.safeParseDouble(mVideoLatitude.getText().toString()));
        Env.instance().setVideoCameraLimitedRequest(mVideoCameraLimitedRequest.isChecked());
        Env.instance().setUploadVideoDNS(mOpenVideoDNS.isChecked());
        Env.instance().setUploadVideoRetry(mOpenUploadRetry.isChecked());

        Env.instance().setVideoUploadRetryInterval(StringUtils.safeParseInt(mVideoUploadRetryTimeInterval.getText().toString()));
        Env.instance().setVideoUploadRetryCounts(StringUtils.safeParseInt(mVideoUploadRetryCounts.getText().toString()));

        // Flags without listeners are copied from their checkboxes here, under the same keys
        // initView read them from.
        CommonPref.instance().putBoolean("PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE", cbEnableFastPlayHighQualityMode.isChecked());
        CommonPref.instance().putBoolean("PREF_TEST_WRONG_VIDEO_VIEW", cbTestWrongVideoView.isChecked());
        CommonPref.instance().putBoolean("PREF_TEST_VERIFY_ERROR", cbTestVerifyError.isChecked());
        CommonPref.instance().putBoolean("PREF_MOBILE_LIVE_PRODUCT_CHANNEL", cbMobileLiveProductChannel.isChecked());
        CommonPref.instance().putBoolean("PREF_HARDWARE_DECODE_CRASH_TEST", cbHardwareDecodeCrashTest.isChecked());
        CommonPref.instance().putInt("PREF_HARDWARE_DECODE_NO_FRAME_COUNT", StringUtils.safeParseInt(etHardwareDecodeNoFrameCount.getText().toString()));
        CommonPref.instance().putBoolean("PREF_FORCE_HARDWARE_ENCODE", cbForceHardwareEncode.isChecked());

        CommonPref.instance().putBoolean("PREF_SETTING_DANMU_SIMULATION", cbDanMuSwitch.isChecked());
    }

    /**
     * 通知新的环境设置改变
     */
    private void notifyEnvSettingChange() {

        // Builds an event with string names for four cached selections. A selection that matches
        // no branch, null included, leaves the model's field at its default.
        EnvSettingModel envSettingModel = new EnvSettingModel();

        if (mUriSetting == EnvUriSetting.Dev) {
            envSettingModel.uriSetting = "Dev";
        } else if (mUriSetting == EnvUriSetting.Product) {
            envSettingModel.uriSetting = "Product";
        } else if (mUriSetting == EnvUriSetting.Test) {
            envSettingModel.uriSetting = "Test";
        }

        if (mSvcSetting == BaseEnv.SvcSetting.Dev) {
            envSettingModel.svcSetting = "Dev";
        } else if (mSvcSetting == BaseEnv.SvcSetting.Product) {
            envSettingModel.svcSetting = "Product";
        } else if (mSvcSetting == BaseEnv.SvcSetting.Test) {
            envSettingModel.svcSetting = "Test";
        }

        // Dev is mapped even though the turntable radios offer only Test and Product, so a Dev
        // value loaded from Env is still reported.
        if (mTrunTableSetting == BaseEnv.TurnTableSetting.Dev) {
            envSettingModel.trunTableSetting = "Dev";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Product) {
            envSettingModel.trunTableSetting = "Product";
        } else if (mTrunTableSetting == BaseEnv.TurnTableSetting.Test) {
            envSettingModel.trunTableSetting = "Test";
        }

        if (mWebSetting == Env.WebSetting.Debug) {
            envSettingModel.webSetting = "Debug";
        } else if (mWebSetting == Env.WebSetting.Normal) {
            envSettingModel.webSetting = "Normal";
        }

        // Posted to the default RxBus on every pause and back press, whether or not anything
        // changed.
        RxBus.getDefault().post(envSettingModel);
    }

    /**
     * Called with 1 for the new library and 0 for the old; the log prints whether the new one is
     * selected.
     */
    final void setUserNewVideoLib(int key) {
        CommonPref.instance().putInt("USE_NEW_VIDEO_LIB", key);
        MLog.info(TAG, "set userNewVideo lib = %b", key == 1);
    }

    /**
     * Shared handler for the checkboxes registered with this activity. Each handled id saves
     * isChecked under its own key at once, and a null view is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == null)
            return;
        int id = buttonView.getId();
        if (id == R.id.cb_enable_mobile_live_video_control) {
            if (isChecked) {
                CommonPref.instance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", true);
            } else {
                CommonPref.instance().putBoolean("PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL", false);
            }
        } else if (id == R.id.cb_forbid_server_encoder_type) {
            CommonPref.instance().putBoolean("PREF_FORBID_SERVER_ENCODER_TYPE", isChecked);
        } else if (id == R.id.cb_descant_entrance_force_on) {
            CommonPref.instance().putBoolean("PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON", isChecked);
        } else if (id == R.id.cb_colorimetric_card_encoder_type) {
            CommonPref.instance().putBoolean("PREF_COLORIMETRIC_CARD_ENCODER_TYPE", isChecked);
        } else if (id == R.id.cb_record_rtmp_stream) {
            CommonPref.instance().putBoolean("PREF_ENABLE_RECORD_RTMP_STREAM", isChecked);
        }
    }

    /**
     * Click handler for the views registered with this activity. Ids are compared one by one, and
     * a null view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == null)
            return;

        if (view.getId() == R.id.iv_arrow) {
            String url = ((TextView) findViewById(R.id.tv_title)).getText().toString();
            if (url != null && url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            if (URLUtil.isValidUrl(url)) {
                NavigationUtils.toJSSupportedWebView(this, url);
            } else {
                toast("invalid url!");
            }
        }

        else if (view.getId() == R.id.iv_push_channel_arrow) {
            Toast.makeText(EnvSettingActivity.this, "输入错误", android.widget.Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btn_crash_test) {
            // Throws on purpose, so the crash reporting path can be exercised from the UI.
            throw new NullPointerException("环境设置里“点我Java崩溃”测试");
        } else if (view.getId() == R.id.btn_anr_test) {
            // Sleeps the UI thread for 10 s, longer than Android's 5 s input dispatch timeout, to
            // provoke an ANR.
            SystemClock.sleep(10000);
        } else if (view.getId() == R.id.debug_yy_user_info) {
            // Shows the debug user info dialog under the tag debug_info.
            new DebugUserInfoDialogFragment().show(getSupportFragmentManager(), "debug_info");
        }
    }

    private void initLeakcanaryCheck(){
        // Shows the stored LeakCanary flag, which defaults to false, and writes the same value
        // back.
        boolean isLeakcanaryChecked = CommonPref.instance().getBoolean("leakcanaryCheck",false);
        //LeakCanary如果已开启，重启后的狀態
        if(isLeakcanaryChecked){
            leakcanaryCheck.setChecked(true);
            CommonPref.instance().putBoolean("leakcanaryCheck",true);
            MLog.info(TAG, "lk initLeakcanaryCheck() == true");
        }else {
            leakcanaryCheck.setChecked(false);
            CommonPref.instance().putBoolean("leakcanaryCheck",false);
            MLog.info(TAG, "lk initLeakcanaryCheck() == false");
        }

        // Either state persists the flag and then calls restartApp, which applies the settings and
        // closes the screen. Attached after the stored flag is shown, so opening the screen does
        // not restart.
        leakcanaryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    CommonPref.instance().putBoolean("leakcanaryCheck",true);
                    MLog.info(TAG, "lk setOnCheckedChange() isChecked = " + isChecked);
                    restartApp();
                }else {
                    CommonPref.instance().putBoolean("leakcanaryCheck",false);
                    MLog.info(TAG, "lk setOnCheckedChange() isChecked = " + isChecked);
                    restartApp();
                }
            }
        });
    }

    /**
     * Unlike initLeakcanaryCheck, the listener is attached before the stored state is shown, so
     * the initial setChecked can fire it and log the setOnCheckedChange line too. The value
     * written is the same either way.
     */
    private void initGtSdkTest() {
        btnGtEnv = (SwitchButton) findViewById(R.id.sb_gt_test_switch);
        btnGtEnv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CommonPref.instance().putBoolean("is_open_gt_test", isChecked);
                MLog.info(TAG, "dev GT setOnCheckedChange() isChecked = " + isChecked);
            }
        });

        boolean isOpenGtTest = CommonPref.instance().getBoolean("is_open_gt_test", false);
        if (isOpenGtTest) {
            btnGtEnv.setChecked(true);
            CommonPref.instance().putBoolean("is_open_gt_test", true);
            MLog.info(TAG, "dev GT initGtSdkTest() == true");
        } else {
            btnGtEnv.setChecked(false);
            CommonPref.instance().putBoolean("is_open_gt_test", false);
            MLog.info(TAG, "dev GT initGtSdkTest() == false");
        }
    }

    /**
     * Hiido statistics server switch. A pref value of 1 means product and shows the switch off;
     * any other value shows it on with the host field visible. The custom host is kept through
     * DiskCacheHelper.
     */
    private void initStatisticHiidoServerInfo() {
        String testEnv = DiskCacheHelper.getHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server");
        btnHiidoEnv = (SwitchButton) findViewById(R.id.sb_hiido_statistic_switch);
        // The switch is set before its listener is attached, so opening the screen writes nothing.
        // etHiidoHost is looked up after this, and the listener uses it only on later user
        // toggles.
        if (CommonPref.instance().getInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1) == 1) {
            btnHiidoEnv.setChecked(false);
        } else {
            btnHiidoEnv.setChecked(true);
        }

        btnHiidoEnv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off stores 1, clears the saved custom host and hides the
                // input. Turning it on stores the test constant and shows the input.
                if (!isChecked) {
                    CommonPref.instance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY", 1);
                    DiskCacheHelper.setHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server", "");
                    toast("设置Hiido环境为Product环境");
                    etHiidoHost.setVisibility(View.GONE);
                } else {
                    CommonPref.instance().putInt("HIIDO_ENV_SETTINGS_PREF_KEY", Env.HIIDO_ENV_TEST);
                    toast("设置Hiido环境为Test环境");
                    etHiidoHost.setVisibility(View.VISIBLE);
                }
            }
        });
        etHiidoHost = (EditText) findViewById(R.id.tv_hiido_statistic_host);
        // The hint shows the saved host, or the default test server when none is saved.
        etHiidoHost.setHint(TextUtils.isEmpty(testEnv) ? HiidoStatisticInfo.STATISTIC_HIIDO_TEST_SERVER : testEnv);
        etHiidoHost.setVisibility(btnHiidoEnv.isChecked() ? View.VISIBLE : View.GONE);
        etHiidoHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String hostContent = s.toString();
                // testEnv is the host saved when the screen opened and is not read again. Clearing
                // the field removes the saved host only if that host equals the default test
                // server. A non-empty field is saved as typed, and clearing it in any other case
                // keeps the saved host. The toast fires on every edit.
                if ((TextUtils.isEmpty(hostContent) && HiidoStatisticInfo.STATISTIC_HIIDO_TEST_SERVER.equals(testEnv))) {
                    DiskCacheHelper.setHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server", "");
                } else if (!TextUtils.isEmpty(hostContent)) {
                    DiskCacheHelper.setHiidoStatisticInputTestServer(getContext(), "input_hiido_statistic_server", hostContent);
                }
                toast("Hiido域名地址已经修改成:" + hostContent);

            }
        });

    }

    /**
     * Returns the heading for the third-party library view followed by a newline.
     */
    private String getLibsInfo() {
        Pattern.compile("(.+):(.+):(.+)");
        StringBuilder sb = new StringBuilder();
        sb.append("第三方库信息：\n");
        return sb.toString();
    }

    /**
     * The React Native debug host is kept in its own preferences file, named after the package
     * plus _preferences, under debug_http_host. A non-empty stored host pre-fills the server
     * field.
     */
    private void initReactSetting() {
        final SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(this, getPackageName() + "_preferences", MODE_PRIVATE);
        final String serverPort = sp.getString("debug_http_host", "");
        final EditText etPluginId = (EditText) findViewById(R.id.et_rn_id);
        final EditText etModule = (EditText) findViewById(R.id.et_rn_module);
        final EditText etServer = (EditText) findViewById(R.id.et_rn_server);
        if (!TextUtils.isEmpty(serverPort)) {
            etServer.setText(serverPort);
        }
        Button entry = (Button) findViewById(R.id.btn_rn_entry);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String server = etServer.getText().toString();
                // An empty server field leaves the stored host untouched. The plugin id and module
                // fields are not read by this button.
                if (!TextUtils.isEmpty(server)) {
                    sp.edit().putString("debug_http_host", server).apply();
                }
            }
        });
    }

    /**
     * Any non-empty stored value other than PRODUCT counts as test; the default, PRODUCT, reads as
     * product.
     */
    private boolean isRnTestServer() {
        SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
        String save = sp.getString("RN_ENV_SETTING", "PRODUCT");
        return !StringUtils.isEmpty(save) && !save.equals("PRODUCT");
    }

    /**
     * Same rule as isRnTestServer, applied to the value under ABTEST_ENV_SETTING.
     */
    private boolean isABTestTestServer() {
        SharedPreferences sp = SharedPreferencesUtils.getDefaultPrf();
        String save = sp.getString(ABTEST_ENV_SETTING, "PRODUCT");
        return !StringUtils.isEmpty(save) && !save.equals("PRODUCT");
    }

    private void initToken2Clipboard() {
        View view = findViewById(R.id.btn_copy_token_to_clipboard);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Saves settings right away, then finishes after a one-second delay through the activity's
     * handler. Finishing also triggers onPause, which saves again and posts the change event.
     */
    public void restartApp() {
        applySetting();
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Shows a confirmation only when askRestartApp is true; otherwise it returns at once. OK goes
     * through restartApp, and Cancel finishes directly, leaving the saving to onPause.
     */
    public void setAskRestart(){
        if(askRestartApp){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogTheme);
            builder.setMessage("是否重启app？");
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                restartApp();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                finish();
            });
            builder.show();
        }
    }

    private void initNotConvertHttps() {
        View view = findViewById(R.id.btn_not_convert_https);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

}
