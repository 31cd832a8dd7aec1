package com.yy.mobile.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;

/**
 * Runs a uri with the BusinessService that the router holds at the uri's path.
 */
public class ServiceLoaderManager {
    public static void run(Uri uri, Context context, Bundle bundle) {
        Object service = ARouter.getInstance().build(uri).navigation(context);
        // Anything else the router returns, or null when nothing is at the path, means nothing
        // runs.
        if (service instanceof BusinessService) {
            ((BusinessService) service).run(uri, context, bundle);
        }
    }
}
