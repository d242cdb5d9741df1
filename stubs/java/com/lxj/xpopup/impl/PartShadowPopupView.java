// Stand-in for the XPopup library's PartShadowPopupView (no registry serves the library): shown
// like an AttachPopupView, along the top edge of the activity's content.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public abstract class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
