package com.yy.mobile.ui.utils.js.bridge;

/**
 * The web page's bridge, owned by the page's container: it routes the page's calls to the
 * registered handlers and calls the page's own handlers.
 */
public interface IBridgeClient {
    /**
     * The page reaches handler by name. handler answers through the page's callback, if there is
     * one.
     */
    void registerHandler(String name, BridgeHandler handler);

    void callHandler(String handlerName);

    void callHandler(String handlerName, Object data);

    /**
     * @param callback hears the page's answer; may be null
     */
    void callHandler(String handlerName, Object data, IJavascriptCallback callback);

    void destory();
}
