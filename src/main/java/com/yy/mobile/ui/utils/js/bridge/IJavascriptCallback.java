package com.yy.mobile.ui.utils.js.bridge;

/**
 * The page's side of one call: native code answers the page through it.
 */
public interface IJavascriptCallback {
    /**
     * @param result a JSON string
     */
    void callback(String result);
}
