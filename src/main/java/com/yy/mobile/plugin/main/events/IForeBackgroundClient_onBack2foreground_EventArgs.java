/*
 * Empty marker that YYAppInfoHolder posts when the first activity starts.
 */
package com.yy.mobile.plugin.main.events;

public class IForeBackgroundClient_onBack2foreground_EventArgs {
}
