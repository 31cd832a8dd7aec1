/*
 * Drives ApiChannel from the page's side: the test itself is the bridge client, UI delegate and
 * callback the channel is built with. Each handler the channel registers lands in handlers, and
 * each call it makes toward the page or container is logged as text in page. Tests call a handler
 * by API name with JSON text and compare its JSON answer, or compare the whole log in order. The
 * activity and channel are new for each test, but RxBus.getDefault() and UriProvider's static
 * redirect route are shared by all of them.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.sun.net.httpserver.HttpServer;
import com.yy.mobile.RxBus;
import com.yy.mobile.TestUtil;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IApiChannel_onPostNotification_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IAuthClient_onLogout_EventArgs;
import com.yy.mobile.plugin.main.events.INotification_onPermissionChane_EventArgs;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.utils.js.delegate.UIDelegate;
import com.yy.mobile.ui.webviewutil.WebViewActivity;
import com.yymobile.core.CoreManager;
import com.yymobile.core.UriProvider;
import com.yymobile.core.live.gson.RightBtnInfo;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.LivePluginCoreImpl;
import com.yymobile.core.subscribe.ISubscribeClient;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCoreImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Plays the web page's container: the bridge client, the UI delegate and the callback. */
@RunWith(RobolectricTestRunner.class)
public class ApiChannelTest implements IBridgeClient, UIDelegate, IApiChannelCallBack {
    /**
     * Filled by the channel's constructor through registerHandler and keyed by API name; a second
     * registration under the same name replaces the first.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Log of what reached the page or container, in order; tests compare the whole list, so an
     * extra or missing call fails them.
     */
    private final List<String> page = new ArrayList<>();
    private Activity act;
    private ApiChannel channel;

    public void registerHandler(String name, BridgeHandler handler) { handlers.put(name, handler); }
    public void callHandler(String name) { page.add(name); }
    public void callHandler(String name, Object data) { page.add(name + " " + data); }
    /**
     * Drops the JavaScript callback, so nothing answers the channel back, and the log entry
     * matches the two-argument form.
     */
    public void callHandler(String name, Object data, IJavascriptCallback cb) { page.add(name + " " + data); }
    /**
     * release leads here, which is why "destroy" ends the expected logs of the tests that release
     * the channel.
     */
    public void destory() { page.add("destroy"); }
    public void showAlertMessage(String message) { page.add("alert " + message); }
    public void showProgressWindow() { page.add("show"); }
    public void hideProgressWindow() { page.add("hide"); }
    public void closeAllWindow() { page.add("close"); }

    @Before
    public void open() {
        act = Robolectric.setupActivity(Activity.class);
        channel = new ApiChannel(act, this, this, this);
    }

    private String call(String api, String data) {
        String[] answer = new String[1];
        // The handler must answer before handle returns: a later answer leaves answer[0] null and
        // the replace below throws, and an unknown API name gives a null handler.
        handlers.get(api).handle(data, result -> answer[0] = result);
        return answer[0].replace("\\/", "/");
    }

    /**
     * Signs in or out by writing the uid under LoginUtil's key in the app's default preferences
     * file (package name plus _preferences). The tests expect uid 0 to count as signed out and 7
     * as signed in, and commit writes at once, so the next handler call sees the new uid.
     */
    private static void signIn(String uid) {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences(c.getPackageName() + "_preferences", 0).edit()
                .putString(LoginUtil.PREF_DEFAULT_UID, uid).commit();
    }

    @Test
    public void handlersDoWhatTheirApiNamesSay() {
        // One entry per API the channel registers; adding or dropping an API changes this count.
        assertEquals(17, handlers.size());
        assertEquals("{\"code\":0,\"apiLevel\":2}", call("getAPILevel", null));
        call("setCommonStorageValueForKey", "{\"key\":\"k\",\"value\":\"v\"}");
        assertEquals("{\"code\":0,\"value\":\"v\"}", call("getCommonStorageValueForKey", "{\"key\":\"k\"}"));
        assertEquals("{\"code\":0,\"value\":null}", call("getCommonStorageValueForKey", "{\"key\":\"none\"}"));
        signIn("0");
        assertEquals("{\"code\":0,\"isLoggedIn\":false}", call("isLoggedInWithUserPassword", ""));
        // With uid 0 the AuthCoreImpl stub returns no token, and the handler turns that into an
        // error answer.
        assertEquals("{\"code\":-1,\"msg\":\"no web token\"}", call("requestWebToken", ""));
        signIn("7");
        assertEquals("{\"code\":0,\"isLoggedIn\":true}", call("isLoggedInWithUserPassword", ""));
        // The stub's token is webtoken-, the uid and the current time in milliseconds, so only the
        // part before the time can be compared.
        assertTrue(call("requestWebToken", "").startsWith("{\"code\":0,\"token\":\"webtoken-7-"));
        assertEquals("{\"code\":0,\"version\":\"7.4.0\",\"versionCode\":1,\"packageName\":"
                + "\"com.yy.mobile.plugin.pluginunionmain\",\"channel\":\"official\"}", call("getAppInfo", null));

        // The count is read first so that only the step from this call is checked, whatever
        // earlier calls left.
        LivePluginCoreImpl live = (LivePluginCoreImpl) CoreManager.getCore(ILivePluginCore.class);
        int quits = live.quitChannelCount;
        call("quitChannel", null);
        assertEquals(quits + 1, live.quitChannelCount);
        SubscribeCoreImpl subscribe = (SubscribeCoreImpl) CoreManager.getCore(ISubscribeCore.class);
        subscribe.followedUids.add(5L);
        assertEquals("{\"code\":0}", call("unFollowUser", "{\"uid\":5}"));
        assertFalse(subscribe.followedUids.contains(5L));
        assertEquals("{\"code\":-1,\"msg\":\"missing uid\"}", call("followUser", "{}"));

        List<IApiChannel_onPostNotification_EventArgs> posted = new ArrayList<>();
        // Subscribed only around the post and disposed right after, so later posts don't reach
        // this list; the check below needs the post to be delivered before call returns.
        Disposable bus = RxBus.getDefault().register(IApiChannel_onPostNotification_EventArgs.class).subscribe(posted::add);
        call("postNotification", "{\"notificationId\":4097}");
        bus.dispose();
        assertEquals(4097, posted.get(0).getNotificationId());
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "a=b");
        call("deleteSharedCookie", null);
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
    }

    @Test
    public void handlersUseTheContainerAndTheRouter() throws Exception {
        call("showAlertMessage", "{\"message\":\"hi\"}");
        call("showProgressWindow", null);
        call("hideProgressWindow", null);
        call("closeAllWindow", null);
        assertEquals(Arrays.asList("alert hi", "show", "hide", "close"), page);
        // getNextStartedActivity hands out started intents one at a time in order, so each check
        // reads the intent from the call just before it.
        call("gotoBrowser", "{\"url\":\"http://127.0.0.1/p\"}");
        assertEquals("http://127.0.0.1/p", shadowOf(act).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("{\"code\":0}", call("yyuigoto", "{\"uri\":\"yymobile://PersonalCenter/Setting?a=b\"}"));
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals(EnvSettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b", opened.getStringExtra("a"));

        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // route url.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/r", ex -> {
            asked.add(ex.getRequestURI().getRawQuery());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        UriProvider.REDIRECT_ROUTE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/r";
        assertEquals("{\"code\":0}", call("yyuigoto", "{\"uri\":\"yymobile://Entrance/Redirect?id=7\"}"));
        // The redirect request goes out on another thread, so the test polls until the server has
        // seen it before stopping the server.
        TestUtil.waitFor(() -> !asked.isEmpty());
        server.stop(0);
        // id=7 from the uri must come first, with more parameters after the &; the query itself is
        // the failure message.
        assertTrue(asked.get(0), asked.get(0).startsWith("id=7&"));
    }

    @Test
    public void badInputUnsupportedUriAndNullClientGiveAnswersNotCrashes() {
        assertEquals("{\"code\":-1,\"msg\":\"missing uri\"}", call("yyuigoto", "not json"));
        // Besides the error answer, an unsupported uri sends an ApiUnSupportedEvent to the page,
        // which is checked in the log below.
        assertEquals("{\"code\":-1,\"msg\":\"unsupported uri\"}", call("yyuigoto", "{\"uri\":\"yymobile://no/route\"}"));
        assertEquals("{\"code\":-1,\"msg\":\"missing key\"}", call("setCommonStorageValueForKey", "{\"value\":\"v\"}"));
        // After release the handlers are still in the map and still answer at once, but the UI
        // delegate is gone.
        channel.release();
        assertEquals("{\"code\":-1,\"msg\":\"no ui delegate\"}", call("showProgressWindow", null));
        // Page entries are not passed through call, so their slashes stay escaped.
        assertEquals(Arrays.asList("brdigeEventHandler {\"type\":\"ApiUnSupportedEvent\",\"apiUri\":"
                + "\"yymobile:\\/\\/no\\/route\"}", "destroy"), page);

        handlers.clear();
        // With a null activity no handlers are registered, as the empty map below shows.
        new ApiChannel(null, this, this, this);
        ApiChannel noClient = new ApiChannel(act, null, this, this);
        assertTrue(handlers.isEmpty());
        // No assertion follows: with a null client, registering, a posted logout, a back click and
        // release must simply not throw.
        noClient.regsiterNotification();
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        noClient.onLeftBackClicked();
        noClient.release();
    }

    @Test
    public void nativeEventsReachThePageUntilRelease() throws Exception {
        channel.regsiterNotification();
        RxBus.getDefault().post(new IAuthClient_onLoginSucceed_EventArgs(7));
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        RxBus.getDefault().post(new INotification_onPermissionChane_EventArgs());
        RightBtnInfo btn = new RightBtnInfo();
        btn.identifier = "r";
        btn.selected = true;
        channel.onRightBtnClicked(btn);
        channel.onLeftBackClicked();
        channel.dispatchAskForHandlePopActionEvent(new JSONObject("{\"a\":1}"), null);
        call("followUser", "{\"uid\":9}");
        // subscribeClient is private, so it is read by reflection; renaming that field makes this
        // line throw NoSuchFieldException.
        Field notices = ApiChannel.class.getDeclaredField("subscribeClient");
        notices.setAccessible(true);
        ((ISubscribeClient) notices.get(channel)).onQueryNotice(Arrays.asList(1L, 2L));
        channel.release();
        // After release, neither a bus event nor a follow reaches the page, so the log ends with
        // destroy.
        RxBus.getDefault().post(new IAuthClient_onLogout_EventArgs());
        call("followUser", "{\"uid\":9}");
        assertEquals(Arrays.asList(
                "brdigeEventHandler {\"type\":\"LoginEvent\",\"isSuccess\":true,\"uid\":7}",
                "brdigeEventHandler {\"type\":\"LogoutEvent\"}",
                "onNotificationPermissionEvent {\"data\":\"1\",\"code\":\"1\"}",
                "1931NavigationBarButtonItemTapped {\"identifier\":\"r\",\"selected\":true}",
                "1931LeftButtonClick",
                "askForHandlePopAction {\"a\":1}",
                "onJS1931RecommendShortCut [{\"uid\":9,\"msg\":\"\"}]",
                "onJS1931Commend [{\"uid\":1,\"msg\":\"\"},{\"uid\":2,\"msg\":\"\"}]",
                "destroy"), page);
    }
}
