package com.yy.mobile.ui.utils.js.delegate;

/**
 * The web page container's UI, used by ApiChannel's handlers.
 */
public interface UIDelegate {
    /**
     * Alerts and the progress window belong to the page's container, not to the page.
     */
    void showAlertMessage(String message);

    void showProgressWindow();

    void hideProgressWindow();
}
