/*
 * Returns the language code of the locale in the given context's current resource configuration.
 */
package com.galvedex.mylibrary.utils;

import android.content.Context;

public class BaseUtils {

    /**
     * 当前系统语言, 如 zh
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
