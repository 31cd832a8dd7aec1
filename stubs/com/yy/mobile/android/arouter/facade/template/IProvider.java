// Stand-in for the router library: a service that the router creates once and initialises.
package com.yy.mobile.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
