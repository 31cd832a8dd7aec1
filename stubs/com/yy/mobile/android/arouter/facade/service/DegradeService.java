// Stand-in for the router library: handles a path that has no route.
package com.yy.mobile.android.arouter.facade.service;

import android.content.Context;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.template.IProvider;

public interface DegradeService extends IProvider {
    boolean onLost(Context context, Postcard postcard);
}
