/*
 * Opens WebViewActivity with a title and url placed under the keys that activity reads.
 */
package com.galvedex.examine.utils;

import android.content.Context;
import android.os.Bundle;

import com.galvedex.examine.ui.WebViewActivity;
import com.galvedex.mylibrary.utils.ActivityUtils;

public class AppActivityUtils {

    /**
     * 打开应用内网页
     */
    public static void openWebViewActivity(Context context, String title, String url) {
        // A null title or url is stored as given; WebViewActivity loads an empty string when url
        // is missing.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.TITLE, title);
        bundle.putString(WebViewActivity.URL, url);
        ActivityUtils.startActivity(context, WebViewActivity.class, bundle);
    }
}
