/*
 * Looks up the system status_bar_height dimension and returns its pixel size, or 0 when that
 * resource is missing.
 */
package com.galvedex.mylibrary.utils;

import android.content.res.Resources;

public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
