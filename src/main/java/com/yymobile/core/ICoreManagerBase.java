/*
 * Static shortcut that looks up a core in CoreFactory's registry.
 */
package com.yymobile.core;

public class ICoreManagerBase {
    public static <T> T getCore(Class<T> api) {
        return CoreFactory.getCore(api);
    }
}
