// Stand-in for the XPopup library's AttachPopupView (no registry serves the library): the app
// sets no anchor, so the content sits along the top edge of the activity's content.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
        contentGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }
}
