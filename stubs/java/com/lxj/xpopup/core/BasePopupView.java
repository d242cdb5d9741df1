// Stand-in for the XPopup library's BasePopupView (no registry serves the library): only the
// members this app calls. The popup is a full-size layer added over the activity's content.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    /** Where the inflated content sits inside the layer; set by the subclasses. */
    int contentGravity = Gravity.CENTER;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(SHADOW_COLOR);
        // A tap on the dim area around the content closes the popup.
        setOnClickListener(v -> dismiss());
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the first show() has inflated getImplLayoutId(). */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Cap on the content's height in pixels; 0 means no cap. */
    public int getMaxHeight() {
        return 0;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        host.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = contentGravity;
                }
                // Keeps taps on the content from reaching the dismissing layer.
                content.setClickable(true);
                addView(content, lp);
            }
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        onDismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = getMaxHeight();
        if (maxHeight <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getMeasuredHeight() > maxHeight) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
