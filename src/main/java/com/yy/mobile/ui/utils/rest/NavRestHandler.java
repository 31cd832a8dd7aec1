package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.util.log.MLog;

/**
 * Opens the app's yymobile:// and yymelon:// uris: the uri's host and path are the router's path,
 * and its query parameters the extras. A route that is a BusinessService is run with the uri.
 */
public class NavRestHandler {
    private static final String TAG = "NavRestHandler";
    private static final NavRestHandler sInstance = new NavRestHandler();

    public static NavRestHandler getInstance() {
        return sInstance;
    }

    public void handleNavString(Activity act, String uriString, boolean fromWeb) throws RestAPINotSupportException {
        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        // Any other scheme, or none at all, is refused before any routing.
        if (!"yymobile".equals(scheme) && !"yymelon".equals(scheme)) {
            throw new RestAPINotSupportException(uriString);
        }
        Postcard postcard = ARouter.getInstance().build("/" + uri.getHost() + uri.getPath());
        // A path with no destination is refused here, not navigated.
        if (postcard.getDestination() == null) {
            throw new RestAPINotSupportException(uriString);
        }
        // Every value goes in as a string. With a repeated key, only its first value is kept.
        for (String key : uri.getQueryParameterNames()) {
            postcard.withString(key, uri.getQueryParameter(key));
        }
        MLog.info(TAG, "navigate to %s, from web: %b", postcard.getPath(), fromWeb);
        Object service = postcard.navigation(act);
        if (service instanceof BusinessService) {
            ((BusinessService) service).run(uri, act, postcard.getExtras());
        }
    }
}
