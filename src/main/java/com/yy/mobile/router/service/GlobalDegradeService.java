/*
 * Acts as the router's fallback when a route lookup fails. `onLost` first offers the failed
 * postcard to each registered interceptor, in the order they were added. If none claims it, it
 * appends the postcard extras to the URI as query parameters and dispatches by scheme. Web schemes
 * open a JS-capable web view, and the app's own schemes go to `NavRestHandler`. It returns true
 * only when something took the navigation.
 */
package com.yy.mobile.router.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.unionyy.coverage_lib.CoverageLogger;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.DegradeService;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Route(path = "/arouter/service/degrade")
public class GlobalDegradeService implements DegradeService {
    private static final String TAG = "GlobalDegradeService";

    static {
        CoverageLogger.Log("com/yy/mobile/router/service/GlobalDegradeService:<clinit>:()V");
    }

    /**
     * Static, so every instance and every caller of `addDegradeInterceptor` share one list;
     * registration order decides priority.
     */
    private static List<DegradeInterceptor> interceptors = new ArrayList<>();


    @Override
    public void init(Context context) {

    }

    @Override
    public boolean onLost(Context context, Postcard postcard) {
        MLog.info(TAG, "this uri jump is too cheap!!!");
        // The first interceptor returning true ends the search; later ones are not consulted.
        for (DegradeInterceptor interceptor : interceptors) {
            if (interceptor.intercept(context, postcard)) {
                MLog.info(TAG, "this url is intercepted by " + interceptor);
                return true;
            }
        }

        Uri uri = postcard.getUri();
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG,"shobal  gotouri="+uri);
        }
        if (uri != null) {

            Uri.Builder reBuilder = uri.buildUpon();
            Bundle bundle = postcard.getExtras();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object object = bundle.get(key);
                if (object != null) {
                    reBuilder.appendQueryParameter(key, object.toString());
                }
            }
            uri = reBuilder.build();
            try {
                String schema = uri.getScheme();
                // A URI without a scheme cannot be dispatched, so it is reported as not handled.
                if (schema == null || schema.isEmpty()) {
                    return false;
                }
                switch (schema) {
                    case "http":
                    case "https":
                        // The context is cast to Activity here and on the yymobile branch, so
                        // callers reaching these branches must pass an Activity.
                        NavigationUtils.toJSSupportedWebView((Activity) context, uri.toString());
                        return true;
                    case "yymelon":
                    case "yymobile":
                        NavRestHandler.getInstance().handleNavString((Activity) context, uri.toString(), true);
                        return true;
                    // Any other scheme, including one that differs only in case, such as HTTP, is
                    // logged and reported unhandled.
                    default:
                        MLog.error(TAG, "error uri!!!");
                        return false;
                }
            } catch (RestAPINotSupportException e) {
                return false;
            }
        }
        return false;
    }



    /**
     * Interceptors added later run after all earlier ones; the same interceptor added twice is
     * consulted twice.
     */
    public static void addDegradeInterceptor(DegradeInterceptor degradeInterceptor) {
        interceptors.add(degradeInterceptor);
    }
}
