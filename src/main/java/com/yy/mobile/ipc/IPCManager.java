package com.yy.mobile.ipc;

import com.yymobile.core.Env;

public class IPCManager {
    /**
     * One instance for the process; each call reads Env again and keeps no copy.
     */
    public static final IPCManager instance = new IPCManager();

    /**
     * The package that may connect, as stored by Env.setIpcApiSetting; null when none is stored.
     */
    public String getIpcApiConnectApp() {
        return Env.instance().getIpcApiConnectApp();
    }
}
