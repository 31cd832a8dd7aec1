package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.yy.mobile.ui.webviewutil.WebViewActivity;

public class NavigationUtils {
    /**
     * Opens the url in the app's web screen, with JavaScript on.
     */
    public static void toJSSupportedWebView(Activity activity, String url) {
        // Started from an activity, so the intent needs no new-task flag.
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(WebViewActivity.EXTRA_URL, url));
    }
}
