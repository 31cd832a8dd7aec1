package com.yy.mobile.plugin.main.events;

/**
 * Posted on the bus when the app's notification permission may have changed; receivers read the
 * current state themselves.
 */
public class INotification_onPermissionChane_EventArgs {
}
