package com.yy.mobile.util.javascript.apiModule;

import android.content.Context;
import android.view.View;

/**
 * A module of methods that a web page calls by module and method name.
 */
public interface IApiModule {
    /**
     * The name that a page uses to reach this module.
     */
    String moduleName();

    /**
     * @param method the method's name; param is the page's JSON string
     */
    String invoke(String method, String param, IJSCallback cb);

    void release();

    interface IApiMethod {
        String invoke(String param, IJSCallback cb, Context context);

        String methodName();
    }

    /**
     * The page's callback for one call: the page's web view and the callback's name in the page.
     */
    interface IJSCallback {
        /**
         * Pairs with getKey for JsUtil.invokeJsCallback: the view, as a WebView, and the key, as
         * the page's function name.
         */
        IH5WebView getH5WebView();

        String getKey();

        interface IH5WebView {
            /**
             * The view that shows the page, an android.webkit.WebView.
             */
            View getWebView();
        }
    }
}
