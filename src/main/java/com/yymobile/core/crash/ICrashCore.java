/*
 * Core that takes the app's version name and code, both as strings.
 */
package com.yymobile.core.crash;

public interface ICrashCore {
    void setYYVersionName(String name);

    void setYYVersionCode(String code);
}
