/*
 * Converts dp to px by system density; adding 0.5 rounds, e.g. 10dp at 2.75 gives 28.
 */
package com.galvedex.mylibrary.utils;

import android.content.res.Resources;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
