package com.yy.mobile.ui.utils.js.bridge;

/**
 * Handles one API name that a page calls on the bridge.
 */
public interface BridgeHandler {
    /**
     * @param data     the page's JSON string, possibly null or empty
     * @param callback where to answer, or null when the page wants no answer
     */
    void handle(String data, IJavascriptCallback callback);
}
