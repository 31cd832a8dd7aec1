/*
 * Empty marker that YYAppInfoHolder posts when the last started activity stops.
 */
package com.yy.mobile.plugin.main.events;

public class IForeBackgroundClient_onFore2background_EventArgs {
}
