package com.yy.mobile.ipc;

/**
 * The app's role in the IPC API: none, client or server.
 */
public enum IpcApiSetting {
    /**
     * Declaration order sets the ordinals: None 0, Clinet 1, Server 2.
     */
    None, Clinet, Server
}
