// Stand-in for the XPopup library's BottomPopupView (no registry serves the library): content
// along the bottom edge of the activity.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        contentGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
