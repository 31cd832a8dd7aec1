package com.yy.mobile.router.service;

import android.content.Context;

import com.yy.mobile.android.arouter.facade.Postcard;

/**
 * Takes a lost navigation before GlobalDegradeService does; true when it handled it.
 */
public interface DegradeInterceptor {
    /**
     * False leaves the navigation to GlobalDegradeService.
     */
    boolean intercept(Context context, Postcard postcard);
}
