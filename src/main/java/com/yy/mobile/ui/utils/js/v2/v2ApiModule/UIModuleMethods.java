/*
 * Supplies two UI methods that JavaScript can call, handed out by getMethods in a map keyed by
 * each method's name string. One answers a share request by calling the page's JS callback with
 * shareResult 1. The other finishes the Activity that hosts the calling WebView. Both return null
 * and do nothing when no callback is given, and the share-platform ints are distinct powers of two
 * from 2 to 128.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.ui.utils.js.JsUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonContentUtil;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class UIModuleMethods {

    public static final String TAG = "MainUIModuleMethods";

    public static int ShareContentPlatformBoard = 128;
    public static int ShareContentPlatformSina = 2;
    public static int ShareContentPlatformWxs = 4;
    public static int ShareContentPlatformWxtl = 8;
    public static int ShareContentPlatformQQ = 16;
    public static int ShareContentPlatformQZone = 32;

    static {
        CoverageLogger.Log("com/yy/mobile/ui/utils/js/v2/v2ApiModule/UIModuleMethods:<clinit>:()V");
    }

    /**
     * Builds a new HashMap on each call, with keys "showShareViewV2" and "dismissWebView". The
     * method fields below are set during construction, so they are non-null here even though they
     * are declared after this method.
     */
    public Map<String, IApiModule.IApiMethod> getMethods() {
        Map<String, IApiModule.IApiMethod> uiJsModuleMethods = new HashMap<>();
        uiJsModuleMethods.put(showAssistNewerShareViewV2.methodName(), showAssistNewerShareViewV2);
        uiJsModuleMethods.put(dismissWebView.methodName(), dismissWebView);
        return uiJsModuleMethods;
    }

    private IApiModule.IApiMethod showAssistNewerShareViewV2 = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String varParam, IApiModule.IJSCallback jsCallback, Context context) {
            MLog.info(TAG, "showAssistNewerShareView 分享到uniongame");
            if (jsCallback != null) {
                //触发js分享回调
                Bundle bundle = new Bundle();
                bundle.putString("shareResult", "" + 1);//1分享成功 2 取消分享
                // The Bundle is turned into JSON and delivered to the page under the callback's
                // key. The cast requires getWebView() to return an android WebView.
                String json = JsonContentUtil.toJsonString(bundle);
                JsUtil.invokeJsCallback((WebView) jsCallback.getH5WebView().getWebView(), json, jsCallback.getKey());
            }

            return null;
        }

        @Override
        public String methodName() {
            return "showShareViewV2";
        }
    };

    private IApiModule.IApiMethod dismissWebView = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String varParam, IApiModule.IJSCallback jsCallback, Context context) {
            if (jsCallback != null) {
                // Closes the screen that the calling page is in.
                Context pageContext = jsCallback.getH5WebView().getWebView().getContext();
                // A context that is not an Activity, such as an application context, leaves the
                // page open.
                if (pageContext instanceof Activity) {
                    ((Activity) pageContext).finish();
                }
            }
            return null;
        }

        @Override
        public String methodName() {
            return "dismissWebView";
        }
    };
}
