package com.yy.mobile.ui.webviewutil;

/**
 * The web redirect config that the config service delivers.
 */
public class WebRedirectData {
}
