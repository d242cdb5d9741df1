// Stand-in for the XPopup library, which no registry serves: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean hasShadowBg = true;

        public Builder(Context context) {
        }

        /** Accepted for the callers' sake; the stand-in has no drag gesture. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        /** Dims the area around the popup (the default) or leaves it clear. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Accepted for the callers' sake; a dismissed popup is always detached from the window. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (!hasShadowBg) {
                popupView.setBackgroundColor(Color.TRANSPARENT);
            }
            return popupView;
        }
    }
}
