/*
 * getLocalVer fills a Version from the package info, and getVersionCode reads only the version
 * code. Both go through packageInfo, which returns null instead of throwing. Missing info leaves
 * zeros and empty strings.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version from its package: "major.minor.micro" from the version name, and the build
 * number from the version code.
 */
public class VersionUtil {

    public static class Version {
        public int major;
        public int minor;
        public int micro;
        public String build = "";
        /**
         * Package-private, so only this package sets it. For example, name 5.12.3-SNAPSHOT and
         * build 100 display as "5.12.3-SNAPSHOT (100)".
         */
        String name = "";

        public String getVersionNameWithoutSnapshot() {
            return major + "." + minor + "." + micro;
        }

        public String aboutDisplayName(Context context) {
            return name + " (" + build + ")";
        }
    }

    public static Version getLocalVer(Context context) {
        Version version = new Version();
        PackageInfo info = packageInfo(context);
        // Returning early keeps the defaults: 0.0.0, an empty name and an empty build.
        if (info == null || info.versionName == null) {
            return version;
        }
        version.name = info.versionName;
        // Text after the first '-' is dropped before splitting on dots. "5.12.3-SNAPSHOT" gives 5,
        // 12, 3, while "7.1" gives micro 0, and a part that is not a number parses to 0.
        String[] parts = info.versionName.split("-")[0].split("\\.");
        version.major = parts.length > 0 ? StringUtils.safeParseInt(parts[0]) : 0;
        version.minor = parts.length > 1 ? StringUtils.safeParseInt(parts[1]) : 0;
        version.micro = parts.length > 2 ? StringUtils.safeParseInt(parts[2]) : 0;
        // The integer version code becomes the build as decimal text.
        version.build = String.valueOf(info.versionCode);
        return version;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers treat null as no information and fall back to zero.
            return null;
        }
    }
}
