// Stand-in for the sign-in service's web token: a token made from the uid and the time, only while
// LoginUtil says someone is signed in.
package com.yymobile.core.auth;

import com.yy.mobile.bizmodel.login.LoginUtil;

public class AuthCoreImpl implements IAuthCore {

    @Override
    public String getWebToken() {
        if (!LoginUtil.isLogined()) {
            return null;
        }
        return "webtoken-" + LoginUtil.getUid() + "-" + System.currentTimeMillis();
    }
}
