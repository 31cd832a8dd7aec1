// Stand-in for the router library. init() finds the app's @Route classes itself: from the class
// folders on the class path (a JVM run) or from the app's dex file (a device).
package com.yy.mobile.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.facade.service.DegradeService;
import com.yy.mobile.android.arouter.facade.template.IProvider;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvik.system.DexFile;

public final class ARouter {
    private static final String ROUTED_PACKAGE = "com/yy/mobile";
    private static final ARouter sInstance = new ARouter();

    private final Map<String, Class<?>> mRoutes = new HashMap<>();
    private final Map<Class<?>, Object> mProviders = new HashMap<>();
    private Context mContext;

    /**
     * This works before init here and simply finds no routes; ARouter's own getInstance throws
     * until init has been called.
     */
    public static ARouter getInstance() {
        return sInstance;
    }

    public static synchronized void init(Context context) {
        sInstance.mContext = context.getApplicationContext();
        sInstance.mProviders.clear();
        sInstance.mRoutes.clear();
        ClassLoader loader = ARouter.class.getClassLoader();
        for (String name : classNames(context, loader)) {
            try {
                Class<?> cls = Class.forName(name, false, loader);
                Route route = cls.getAnnotation(Route.class);
                if (route != null) {
                    sInstance.mRoutes.put(route.path(), cls);
                }
            } catch (Throwable notLoadable) {
                // a class that can't be loaded here has no route
            }
        }
    }

    public Postcard build(String path) {
        return new Postcard(path, null, mRoutes.get(path));
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), uri, mRoutes.get(uri.getPath()));
    }

    public Object navigation(Context context, Postcard postcard) {
        Context ctx = context != null ? context : mContext;
        Class<?> destination = postcard.getDestination();
        if (destination == null) {
            for (Class<?> cls : mRoutes.values()) {
                if (DegradeService.class.isAssignableFrom(cls)) {
                    ((DegradeService) provider(cls, ctx)).onLost(ctx, postcard);
                    break;
                }
            }
            return null;
        }
        if (Activity.class.isAssignableFrom(destination)) {
            Intent intent = new Intent(ctx, destination).putExtras(postcard.getExtras()).setFlags(postcard.getFlags());
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return null;
        }
        // Any destination that is not an activity is created once and kept as a provider here,
        // while ARouter itself returns a new instance for each fragment route.
        return provider(destination, ctx);
    }

    private synchronized Object provider(Class<?> cls, Context context) {
        Object provider = mProviders.get(cls);
        if (provider == null) {
            try {
                provider = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't create " + cls, e);
            }
            ((IProvider) provider).init(context);
            mProviders.put(cls, provider);
        }
        return provider;
    }

    private static List<String> classNames(Context context, ClassLoader loader) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources(ROUTED_PACKAGE))) {
                if ("file".equals(url.getProtocol())) {
                    File dir = new File(url.toURI());
                    collect(dir, ROUTED_PACKAGE.replace('/', '.'), names);
                }
            }
            if (names.isEmpty()) {
                names.addAll(Collections.list(new DexFile(context.getPackageCodePath()).entries()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("can't list the app's classes", e);
        }
        return names;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + "." + name, names);
            } else if (name.endsWith(".class")) {
                names.add(pkg + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }
}
