/*
 * An empty marker interface that declares no methods.
 */
package com.yy.mobile.ui.subscribebroadcast;

public interface ISubscribeBroadcastCore {
}
