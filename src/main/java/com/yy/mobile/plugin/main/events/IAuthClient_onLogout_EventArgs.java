package com.yy.mobile.plugin.main.events;

/**
 * Posted on the bus when the user signs out.
 */
public class IAuthClient_onLogout_EventArgs {
}
