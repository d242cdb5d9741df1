/*
 * Reads the app's own version code and name from PackageManager through the Application held by
 * ActivityUtils, so ActivityUtils.init must have run first.
 */
package com.galvedex.mylibrary.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns -1 as the version code when the package lookup fails.
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return ActivityUtils.getApp().getPackageManager().getPackageInfo(ActivityUtils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
