// Stand-in for the XPopup library's CenterPopupView (no registry serves the library): content
// centred over the activity.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        contentGravity = Gravity.CENTER;
    }
}
