/*
 * Connects a web page's JavaScript bridge client to the app in both directions. The constructor
 * registers one handler per API name on the client; the page calls a name, and that handler reads
 * the page's JSON and answers through the callback. In the other direction, login, logout,
 * notification-permission and follow/query notices are turned into JSON and sent to named page
 * handlers. The client is held only weakly. regsiterNotification must be called for subscribe
 * notices and core client callbacks to arrive. release undoes the registration, clears the UI
 * delegate and destroys the client.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.IApiChannel_onPostNotification_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.INotification_onPermissionChane_EventArgs;
import com.yy.mobile.ui.notify.NotificationsUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.AppMetaDataUtil;
import com.yy.mobile.util.VersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.CoreManager;
import com.yymobile.core.auth.IAuthCore;
import com.yymobile.core.live.gson.RightBtnInfo;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.subscribe.ISubscribeClient;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeClients;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiChannel extends AbstractBaseCore implements EventCompat {
    private static final String TAG = "ApiChannel";
    public static final int JS_API_LEVEL = 2;
    private static final String API_REST_CHANNEL = "yyuigoto";
    private static final String API_POP_CHANNEL = "yyuipop";
    private static final String API_CHECK_LOGIN = "isLoggedInWithUserPassword";
    private static final String API_REQ_WEBTOKEN = "requestWebToken";
    private static final String API_FOLLOW_USER = "followUser";
    private static final String API_UNFOLLOW_USER = "unFollowUser";
    private static final String API_GET_API_LEVEL = "getAPILevel";
    private static final String API_GET_APP_INFO = "getAppInfo";
    private static final String API_SET_PHONE_NUMBER = "setPhoneNumber"; // not
                                                                         // implement
    private static final String API_SHOW_ALERT_MESSAGE = "showAlertMessage";
    private static final String API_SET_COMMON_STORAGE_VALUE_FOR_KEY = "setCommonStorageValueForKey";
    private static final String API_GET_COMMON_STORAGE_VALUE_FOR_KEY = "getCommonStorageValueForKey";
    private static final String API_SHOW_PROGRESS_WINDOW = "showProgressWindow";
    private static final String API_HIDE_PROGRESS_WINDOW = "hideProgressWindow";
    private static final String API_POSET_NOTIFICATION = "postNotification";
    private static final String API_DELETE_SHARED_COOKIE = "deleteSharedCookie";
    private static final String API_CLOSE_ALL_WINDOW = "closeAllWindow";
    private static final String API_GOTO_BROWSER = "gotoBrowser";

    private static final String API_SHOW_BACK_BTN = "showBackBtn";
    private static final String API_HIDE_BACK_BTN = "hideBackBtn";
    private static final String API_SET_NAV_RIGHT_ITEMS = "setNavigationRightItems";
    private static final String API_SET_NAV_TITLE = "setNavigationTitle";
    private static final String API_GIRLS_SHARE = "share";
    private static final String API_UPDATE_MSG_STATUS = "updateNavigationBarItemBadge";
    private static final String API_FILE_SELECTOR = "fileSelector";
    private static final String API_SET_NAV_LEFT_ITEMS = "setNavigationLeftItems";
    private static final String API_RESHOW_BACK_BUTTON = "reshowBackButton";
    private static final String API_VOTE_TICKET = "voteTicket";
    private static final int NotificationID_CarrierDataTrafficPackageSubscribeStateChanged = 4097;

    // used by mem storage temp
    static Map<String, String> memStorage = new HashMap<String, String>();

    private static final String PARAM_URI = "uri";
    private static final String PARAM_URL = "url";
    private static final String BRIDGE_LOGIN_EVENT = "LoginEvent";
    private static final String BRIDGE_LOGOUT_EVENT = "LogoutEvent";
    private static final String BRIDGE_FOLLOW_EVENT = "FollowEvent";
    private static final String BRIDGE_UNFOLLOW_EVENT = "UnFollowEvent";
    public static final String BRIDGE_EVENT_HANDLER = "brdigeEventHandler";
    public static final String ASK_FOR_HANDLER = "askForHandlePopAction";
    public static final String BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent";
    public static final String BRIDGE_TITLE_RIGHT_CLICK = "1931NavigationBarButtonItemTapped";
    public static final String BLEFT_BUTTON_CLICK = "1931LeftButtonClick";
    public static final String JS_1931_CHOICE = "onJS1931Choice";
    public static final String JS_1931_COMMEND = "onJS1931Commend";
    public static final String JS_1931_REPLY = "onJS1931Reply";
    public static final String QUIT_CHANNEL = "quitChannel";
    public static final String JS_1931_RECOMMEND_SHORTCUT = "onJS1931RecommendShortCut";
    public static final String OPEN_NOTICATION_PERMISSION_EVENT = "onNotificationPermissionEvent";
    public static final String START_RECORD_AUDIO  = "startRecordAudio";
    public static final String STOP_RECORD_AUDIO  = "stopRecordAudio";


    /**
     * Weak, so this channel does not keep the bridge client alive; it is null when the constructor
     * got no activity or no client, and after release.
     */
    WeakReference<IBridgeClient> bridgeClientHolder;
    UIDelegate uiDelegate = null;
    /**
     * Created before the constructor's early return, so it is non-null on every constructed
     * instance.
     */
    public Map<String, Object> objectHolder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mApiChannelSniperEventBinder == null) {
            mApiChannelSniperEventBinder = new ApiChannel$$EventBinder();
        }
        mApiChannelSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mApiChannelSniperEventBinder != null) {
            mApiChannelSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Resolution is left to NavRestHandler, whose RestAPINotSupportException tells
     * NavRestCallHandler that the uri is not supported.
     */
    public void handleURI(Activity act, String uri) throws RestAPINotSupportException {
        // rest handler to hanlde the path resolving.
        NavRestHandler.getInstance().handleNavString(act, uri, true);
    }

    /**
     * With a null activity only the delegate and object map are set, and no handler is registered;
     * with a null client the failure is only logged. Otherwise each name below maps to one handler
     * instance, which the page invokes by that name.
     */
    public ApiChannel(Activity actSupport, IBridgeClient client, UIDelegate uiDelegate, IApiChannelCallBack callback) {
        this.uiDelegate = uiDelegate;
        this.objectHolder = new HashMap<String, Object>();
        if (actSupport == null) {
            return;
        }

        if (client != null) {

            this.bridgeClientHolder = new WeakReference<IBridgeClient>(client);

            client.registerHandler(QUIT_CHANNEL, new QuitChannelHandler(actSupport));

            // register the go forward webview.
            client.registerHandler(API_GOTO_BROWSER, new Go2BrowserHandler(callback, actSupport));
            // register the back to host home view control
            client.registerHandler(API_CLOSE_ALL_WINDOW, new BackToHomeHandler(callback, actSupport));

            // register the rest api call handle handler
            client.registerHandler(API_REST_CHANNEL, new NavRestCallHandler(callback, actSupport));

            client.registerHandler(API_CHECK_LOGIN, new LoginCheckHandler());

            client.registerHandler(API_REQ_WEBTOKEN, new ReqWebTokenHandler());
            client.registerHandler(API_FOLLOW_USER, new FollowChannelHandler(callback, actSupport));
            client.registerHandler(API_UNFOLLOW_USER, new UnfollowChannelHandler(callback, actSupport));
            client.registerHandler(API_GET_APP_INFO, new AppinfoCallHandler());

            client.registerHandler(API_SHOW_ALERT_MESSAGE, new AleartBoxHander(callback, actSupport));

            client.registerHandler(API_SHOW_PROGRESS_WINDOW, new ShowProgressHandler());
            client.registerHandler(API_HIDE_PROGRESS_WINDOW, new HideProgressHandler());

            client.registerHandler(API_SET_COMMON_STORAGE_VALUE_FOR_KEY, new SetCommStorageHandler());

            client.registerHandler(API_GET_COMMON_STORAGE_VALUE_FOR_KEY, new GetCommStorageHandler());
            client.registerHandler(API_POSET_NOTIFICATION, new PostNotificationhandler());
            client.registerHandler(API_DELETE_SHARED_COOKIE, new DeleteCookieHandler());
            client.registerHandler(API_GET_API_LEVEL, new GetAPILevelHandler());
        } else {
            MLog.error(TAG, "null bridge client.");
        }
    }

    /**
     * Sends {"type":"ApiUnSupportedEvent","apiUri":uri} through the shared page event handler;
     * JSON errors are logged, not thrown.
     */
    final void dispatcheUnSupportedEvent(String apiUri) {
        try {
            JSONObject bridgeEvent = new JSONObject();
            bridgeEvent.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            bridgeEvent.put("apiUri", apiUri);
            dispathBridgeEvent(bridgeEvent);
        } catch (Exception error) {
            MLog.error(TAG, error);
        }
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs) {
        long uid = busEventArgs.getUid();
        try {
            MLog.info(TAG, "mkoval, client dispatch event onLoginSuccess");
            JSONObject bridgeEvent = new JSONObject();
            bridgeEvent.put("type", BRIDGE_LOGIN_EVENT);
            bridgeEvent.put("isSuccess", true);
            bridgeEvent.put("uid", uid);
            dispathBridgeEvent(bridgeEvent);
        } catch (Exception error) {
            MLog.error(TAG, error);
        }
    }

    @BusEvent(sync = true)
    public void onLogout(IAuthClient_onLogout_EventArgs busEventArgs) {
        try {
            MLog.info(TAG, "mkoval, client dispatch event onLogout");
            JSONObject bridgeEvent = new JSONObject();
            bridgeEvent.put("type", BRIDGE_LOGOUT_EVENT);
            dispathBridgeEvent(bridgeEvent);
        } catch (Exception error) {
            MLog.error(TAG, error);
        }
    }

    /**
     * Forwards the tapped button's identifier and selected state to the page's right-button
     * handler without a reply callback. The verbose check skips building the log string when
     * verbose logging is off.
     */
    public void onRightBtnClicked(RightBtnInfo btnInfo) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "mkoval, RightBtnInfo = " + btnInfo + ", this = " + this);
        }
        try {
            IBridgeClient client = bridgeClientHolder.get();
            if (client != null) {
                JSONObject bridgeEvent = new JSONObject();
                bridgeEvent.put("identifier", btnInfo.identifier);
                bridgeEvent.put("selected", btnInfo.selected);
                client.callHandler(BRIDGE_TITLE_RIGHT_CLICK, bridgeEvent, null);
            }
        } catch (Exception error) {
            MLog.error(TAG, error);
        }
    }

    public void onLeftBackClicked() {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onLeftBackClicked, this = " + this);
        }
        try {
            IBridgeClient client = bridgeClientHolder.get();
            if (client != null) {
                client.callHandler(BLEFT_BUTTON_CLICK);
            }
        } catch (Exception error) {
            MLog.error(TAG, error);
        }
    }

    @BusEvent(sync = true)
    public void onNotificationPermissionEvent(INotification_onPermissionChane_EventArgs eventArgs) {
        boolean ntyEnable = NotificationsUtils.isNotificationEnable();
        MLog.info(TAG, "onNotificationPermissionEvent, ntyEnable: %s", ntyEnable);
        try {
            IBridgeClient client = bridgeClientHolder.get();
            if (client != null) {
                JSONObject dataInfo = new JSONObject();
                dataInfo.put("data", ntyEnable ? "1" : "0");
                dataInfo.put("code", "1");
                client.callHandler(OPEN_NOTICATION_PERMISSION_EVENT, dataInfo, null);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Every page event goes to the one BRIDGE_EVENT_HANDLER name, and its "type" field tells them
     * apart. When the client has been collected, the event is dropped and an error is logged.
     */
    final void dispathBridgeEvent(final JSONObject bridgeEvent) {
        IBridgeClient client = bridgeClientHolder.get();
        if (client != null) {
            MLog.info(TAG, "client dispatch event:" + bridgeEvent.toString());

            client.callHandler(BRIDGE_EVENT_HANDLER, bridgeEvent);
        } else {
            MLog.error(TAG, "fail dispatch bridge event, client is null.");
        }
    }

    /**
     * Unlike the other events, this passes a callback so the page can reply; nothing happens when
     * the client is gone.
     */
    public void dispatchAskForHandlePopActionEvent(final JSONObject nativeMsg, final IJavascriptCallback callBack) {
        IBridgeClient client = bridgeClientHolder.get();
        if (client != null) {
            client.callHandler(ASK_FOR_HANDLER, nativeMsg, callBack);
        }
    }

    /**
     * Adds the subscribe listener and this core client; unregsiternotification removes them in the
     * reverse order, and release calls it.
     */
    public void regsiterNotification() {
        SubscribeClients.addCallBack(subscribeClient);
        CoreManager.addClient(this);
    }

    public void unregsiternotification() {
        CoreManager.removeClient(this);
        SubscribeClients.removeCallBack(subscribeClient);
    }

    /**
     * Receives follow and query notices and relays them to page handlers once regsiterNotification
     * has added it.
     */
    private ISubscribeClient subscribeClient = new ISubscribeClient() {

        @Override
        public void onFollowNotice(List<Long> uids) {
            iterateUidsForJs(uids, JS_1931_RECOMMEND_SHORTCUT, "");
        }

        @Override
        public void onQueryNotice(List<Long> uids) {
            iterateUidsForJs(uids, JS_1931_COMMEND, "");
        }

        // For example uids [5, 9] become [{"uid":5,"msg":""},{"uid":9,"msg":""}], sent as a string
        // to the given handler name. count advances only after a successful put, so a failed entry
        // leaves no gap. An empty list sends "[]".
        private void iterateUidsForJs(List<Long> uids, String identifier, String msg) {

            IBridgeClient client = bridgeClientHolder.get();

            if (client == null)
                return;

            int count = 0;
            JSONArray resultsArry = new JSONArray();
            for (Long uid : uids) {
                JSONObject bridgeEvent = new JSONObject();

                try {
                    bridgeEvent.put("uid", uid);
                    bridgeEvent.put("msg", msg);
                    resultsArry.put(count, bridgeEvent);
                    count++;

                } catch (JSONException e) {
                }

            }
            client.callHandler(identifier, resultsArry.toString());
        }

    };

    private EventBinder mApiChannelSniperEventBinder;

    /**
     * Unregisters first so no notice reaches a client that is being destroyed. Nulling the
     * delegate makes the UI handlers answer "no ui delegate". The client is destroyed before its
     * reference is cleared, and any exception is logged.
     */
    public void release() {
        try {
            unregsiternotification();

            uiDelegate = null;
            if (bridgeClientHolder != null) {
                IBridgeClient client = bridgeClientHolder.get();
                if (client != null) {
                    client.destory();
                }
                bridgeClientHolder.clear();
                bridgeClientHolder = null;
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    // ---- Handlers for the API names registered in the constructor. ----

    /**
     * Base of the handlers below. The page's data reads as an empty object when missing or not
     * JSON. The answer, when the page passed a callback, is a JSON string: {"code":0, ...} on
     * success, {"code":-1,"msg":...} on bad input or failure; nothing is thrown to the bridge.
     */
    abstract static class JsonHandler implements BridgeHandler {
        static final String CODE = "code";
        static final String MSG = "msg";

        @Override
        public final void handle(String data, IJavascriptCallback callback) {
            JSONObject result;
            try {
                // parse never throws, and any exception from onHandle, runtime ones included,
                // becomes an error reply carrying the exception's string, so the page always gets
                // an answer.
                result = onHandle(parse(data));
            } catch (Exception e) {
                MLog.error(TAG, "handler " + getClass().getSimpleName() + " failed", e);
                result = error(String.valueOf(e));
            }
            // Without a callback the result is discarded, but the action has already happened.
            if (callback != null) {
                callback.callback(result.toString());
            }
        }

        abstract JSONObject onHandle(JSONObject data) throws Exception;

        /**
         * A missing, empty or malformed payload becomes {}, so handlers see absent fields through
         * opt* defaults. For example "abc" makes gotoBrowser reply {"code":-1,"msg":"missing
         * url"}.
         */
        static JSONObject parse(String data) {
            if (data == null || data.isEmpty()) {
                return new JSONObject();
            }
            try {
                return new JSONObject(data);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        static JSONObject ok() throws JSONException {
            return new JSONObject().put(CODE, 0);
        }

        static JSONObject error(String msg) {
            // LinkedHashMap keeps code ahead of msg in the serialized reply.
            Map<String, Object> result = new LinkedHashMap<String, Object>();
            result.put(CODE, -1);
            result.put(MSG, msg);
            return new JSONObject(result);
        }
    }

    /** quitChannel: asks the live plug-in to quit the channel. */
    static class QuitChannelHandler extends JsonHandler {
        QuitChannelHandler(Activity act) {
        }

        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // Takes no fields from the page's data.
            CoreManager.getCore(ILivePluginCore.class).quitChannel();
            return ok();
        }
    }

    /** gotoBrowser {"url":...}: opens the url in the app's web view screen. */
    static class Go2BrowserHandler extends JsonHandler {
        private final Activity mActivity;

        Go2BrowserHandler(IApiChannelCallBack callback, Activity act) {
            mActivity = act;
        }

        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // optString returns "" for a missing key, so one isEmpty check covers both a missing
            // and an empty url.
            String url = data.optString(PARAM_URL);
            if (url.isEmpty()) {
                return error("missing url");
            }
            NavigationUtils.toJSSupportedWebView(mActivity, url);
            return ok();
        }
    }

    /** closeAllWindow: the container closes its web windows. */
    static class BackToHomeHandler extends JsonHandler {
        private final IApiChannelCallBack mCallback;

        BackToHomeHandler(IApiChannelCallBack callback, Activity act) {
            mCallback = callback;
        }

        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // Closing the windows is left to the container that supplied the callback.
            mCallback.closeAllWindow();
            return ok();
        }
    }

    /** yyuigoto {"uri":...}: NavRestHandler opens the uri; an unsupported one is told to the page. */
    class NavRestCallHandler extends JsonHandler {
        /**
         * Non-static because it calls the outer handleURI and dispatcheUnSupportedEvent.
         */
        private final Activity mActivity;

        NavRestCallHandler(IApiChannelCallBack callback, Activity act) {
            mActivity = act;
        }

        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            String uri = data.optString(PARAM_URI);
            if (uri.isEmpty()) {
                return error("missing uri");
            }
            try {
                handleURI(mActivity, uri);
            } catch (RestAPINotSupportException e) {
                // An unsupported uri produces both a bridge event for the page's event handler and
                // an error reply to this call.
                dispatcheUnSupportedEvent(uri);
                return error("unsupported uri");
            }
            return ok();
        }
    }

    /** isLoggedInWithUserPassword: {"code":0,"isLoggedIn":bool}. */
    static class LoginCheckHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // Replies, for example, {"code":0,"isLoggedIn":true}.
            return ok().put("isLoggedIn", LoginUtil.isLogined());
        }
    }

    /** requestWebToken: {"code":0,"token":...} while signed in. */
    static class ReqWebTokenHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            String token = CoreManager.getCore(IAuthCore.class).getWebToken();
            // Only a null token counts as missing; an empty token is returned as it is.
            if (token == null) {
                return error("no web token");
            }
            return ok().put("token", token);
        }
    }

    /** followUser and unFollowUser {"uid":n}: the follow server's answer. */
    abstract static class FollowHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // optLong returns 0 for a missing key, so a missing uid and a non-positive uid both
            // get "missing uid"; {"uid":0} is rejected the same way.
            long uid = data.optLong("uid");
            if (uid <= 0) {
                return error("missing uid");
            }
            // The boolean from send picks the reply: true gives {"code":0} and false gives "server
            // refused".
            return send(CoreManager.getCore(ISubscribeCore.class), uid) ? ok() : error("server refused");
        }

        /**
         * Subclasses supply only the subscribe call; validation and the reply come from onHandle.
         */
        abstract boolean send(ISubscribeCore subscribe, long uid);
    }

    static class FollowChannelHandler extends FollowHandler {
        FollowChannelHandler(IApiChannelCallBack callback, Activity act) {
        }

        @Override
        boolean send(ISubscribeCore subscribe, long uid) {
            return subscribe.follow(uid);
        }
    }

    static class UnfollowChannelHandler extends FollowHandler {
        UnfollowChannelHandler(IApiChannelCallBack callback, Activity act) {
        }

        @Override
        boolean send(ISubscribeCore subscribe, long uid) {
            return subscribe.unfollow(uid);
        }
    }

    /** getAppInfo: {"code":0,"version","versionCode","packageName","channel"}. */
    static class AppinfoCallHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            Context context = BasicConfig.getInstance().getAppContext();
            // Reads all four values from the application context, not from the activity passed to
            // the constructor.
            return ok()
                    .put("version", VersionUtil.getLocalVer(context).getVersionNameWithoutSnapshot())
                    .put("versionCode", VersionUtil.getVersionCode(context))
                    .put("packageName", context.getPackageName())
                    .put("channel", AppMetaDataUtil.getChannelID(context));
        }
    }

    /** showAlertMessage {"message":...}: the container's UI shows it. */
    class AleartBoxHander extends JsonHandler {
        AleartBoxHander(IApiChannelCallBack callback, Activity act) {
        }

        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            String message = data.optString("message");
            if (message.isEmpty()) {
                return error("missing message");
            }
            if (uiDelegate == null) {
                return error("no ui delegate");
            }
            uiDelegate.showAlertMessage(message);
            return ok();
        }
    }

    /** showProgressWindow: the container's UI shows its progress window. */
    class ShowProgressHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            if (uiDelegate == null) {
                return error("no ui delegate");
            }
            uiDelegate.showProgressWindow();
            return ok();
        }
    }

    /** hideProgressWindow: the container's UI hides its progress window. */
    class HideProgressHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            if (uiDelegate == null) {
                return error("no ui delegate");
            }
            uiDelegate.hideProgressWindow();
            return ok();
        }
    }

    /** setCommonStorageValueForKey {"key":...,"value":...}: kept in memStorage as a string. */
    static class SetCommStorageHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            String key = data.optString("key");
            if (key.isEmpty()) {
                return error("missing key");
            }
            // optString stores a missing value as "" and a number as its text, so
            // {"key":"k","value":5} stores "5".
            memStorage.put(key, data.optString("value"));
            return ok();
        }
    }

    /** getCommonStorageValueForKey {"key":...}: {"code":0,"value":...}, value null when unset. */
    static class GetCommStorageHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            String key = data.optString("key");
            if (key.isEmpty()) {
                return error("missing key");
            }
            String value = memStorage.get(key);
            // JSONObject.NULL is used because putting a Java null removes the key; this way the
            // reply always has "value", for example {"code":0,"value":null} for an unset key.
            return ok().put("value", value == null ? JSONObject.NULL : value);
        }
    }

    /** postNotification {"notificationId":n, ...}: posted on RxBus with the page's whole data. */
    static class PostNotificationhandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // The has check is needed because optInt reads a missing id as 0.
            // {"notificationId":7,"a":1} posts id 7 along with the whole text of that object.
            if (!data.has("notificationId")) {
                return error("missing notificationId");
            }
            RxBus.getDefault().post(new IApiChannel_onPostNotification_EventArgs(
                    data.optInt("notificationId"), data.toString()));
            return ok();
        }
    }

    /** deleteSharedCookie: clears the web views' cookies. */
    static class DeleteCookieHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            CookieManager cookies = CookieManager.getInstance();
            // Passing null means no completion callback; flush then writes the cookie store to
            // persistent storage.
            cookies.removeAllCookies(null);
            cookies.flush();
            return ok();
        }
    }

    /** getAPILevel: {"code":0,"apiLevel":JS_API_LEVEL}. */
    static class GetAPILevelHandler extends JsonHandler {
        @Override
        JSONObject onHandle(JSONObject data) throws JSONException {
            // Lets the page read level 2 before it calls the other names.
            return ok().put("apiLevel", JS_API_LEVEL);
        }
    }
}
