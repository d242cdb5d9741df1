// Stand-in for the XPopup library's XPopupUtils (no registry serves the library): only the
// member this app calls.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** Screen height in pixels, from the display metrics. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
