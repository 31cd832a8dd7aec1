// Stand-in for the router library: one navigation, its path or uri, extras and flags.
package com.yy.mobile.android.arouter.facade;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.yy.mobile.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String mPath;
    private final Uri mUri;
    private final Class<?> mDestination;
    private final Bundle mExtras = new Bundle();
    private int mFlags;

    /**
     * The destination is fixed when the card is built here; in ARouter it is looked up and filled
     * in during navigation.
     */
    public Postcard(String path, Uri uri, Class<?> destination) {
        mPath = path;
        mUri = uri;
        mDestination = destination;
    }

    public Postcard withBoolean(String key, boolean value) {
        mExtras.putBoolean(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public Postcard withFlags(int flags) {
        mFlags = flags;
        return this;
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }

    public String getPath() {
        return mPath;
    }

    public Uri getUri() {
        return mUri;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getFlags() {
        return mFlags;
    }

    /** The class routed at the path, or null when there is none. */
    public Class<?> getDestination() {
        return mDestination;
    }
}
