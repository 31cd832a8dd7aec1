package com.yy.mobile.ui.utils.js;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

public class JsUtil {

    /**
     * Runs the page's function named key with json as its one string argument, i.e.
     * {@code key("<json, JS-escaped>")}, on the main thread. Nothing runs without a view or key.
     */
    public static void invokeJsCallback(final WebView webView, String json, String key) {
        if (webView == null || TextUtils.isEmpty(key)) {
            return;
        }
        // quote turns json into a JS string literal, so quotes in it can't end the call: {"a":1}
        // gives key("{\"a\":1}"). A null json is sent as "".
        final String script = key + "(" + JSONObject.quote(json == null ? "" : json) + ")";
        // evaluateJavascript has to run on the UI thread; from any other thread the view's queue
        // runs it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }
}
