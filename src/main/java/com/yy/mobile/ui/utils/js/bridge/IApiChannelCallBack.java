package com.yy.mobile.ui.utils.js.bridge;

/**
 * What the page's container does for ApiChannel's handlers.
 */
public interface IApiChannelCallBack {
    /**
     * Closes every web window the container has open.
     */
    void closeAllWindow();
}
