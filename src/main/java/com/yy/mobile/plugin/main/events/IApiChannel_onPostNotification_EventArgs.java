package com.yy.mobile.plugin.main.events;

/**
 * Posted on the bus when a web page posts a notification through ApiChannel's postNotification.
 */
public class IApiChannel_onPostNotification_EventArgs {
    /**
     * Which notification the page posted.
     */
    private final int mNotificationId;
    private final String mData;

    /**
     * @param data the page's whole JSON string
     */
    public IApiChannel_onPostNotification_EventArgs(int notificationId, String data) {
        mNotificationId = notificationId;
        // Stored unparsed, so each receiver reads its own fields from the JSON text.
        mData = data;
    }

    public int getNotificationId() {
        return mNotificationId;
    }

    public String getData() {
        return mData;
    }
}
