/*
 * Builds a new RequestParam on each call, holding os, the uid from LoginUtil and the version name
 * from getVersionNameWithoutSnapshot. RoutingTest sees these three appended to redirect queries.
 */
package com.yymobile.core.utils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestParam;
import com.yy.mobile.util.VersionUtil;

/**
 * The parameters every request carries.
 */
public class CommonParamUtil {
    public static RequestParam fillCommonParam() {
        RequestParam param = new RequestParam();
        param.put("os", "android");
        // Sent as text; RoutingTest sees uid=0 here.
        param.put("uid", String.valueOf(LoginUtil.getUid()));
        param.put("version", VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
        return param;
    }
}
