// Stand-in for the crash reporter: it keeps the version it is given.
package com.yymobile.core.crash;

public class CrashCoreImpl implements ICrashCore {
    public String versionName;
    public String versionCode;

    @Override
    public void setYYVersionName(String name) {
        versionName = name;
    }

    @Override
    public void setYYVersionCode(String code) {
        versionCode = code;
    }
}
