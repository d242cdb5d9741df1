/*
 * Base screen that subclasses fill in through three abstract hooks, which onCreate calls in a
 * fixed order: layout, then views, then data. It also bundles helpers that subclasses call on
 * demand: status bar tinting, a shared toolbar layout with a title, back arrow and optional
 * right-hand text, toasts from text or resource ids, and paging for a SmartRefreshLayout. The
 * paging state mRefreshPage and mRefreshCount lives in the activity, so all setRefresh callbacks
 * on one screen share a single page counter and page size.
 */
package com.galvedex.mylibrary.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.callback.RefreshCallBack;
import com.galvedex.mylibrary.utils.BarUtils;
import com.galvedex.mylibrary.utils.ConvertUtils;
import com.galvedex.mylibrary.utils.StatusBar;
import com.galvedex.mylibrary.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Alpha passed on to StatusBarCompat with every colour set through setStatusBarColor(int).
     */
    protected final int DEFAULT_STATUS_BAR_ALPHA = 0;
    protected Toolbar mToolbar;
    public Context mContext;
    /**
     * Page number for the next load; setRefresh resets it to 1 on refresh and raises it by one on
     * each load-more.
     */
    protected int mRefreshPage = 1;
    /**
     * Page size sent with every request, so each page asks for 15 items.
     */
    protected int mRefreshCount = 15;

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs after initView, so the views are already available to fill with data.
     */
    protected abstract void initDate();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView so subclasses can look up their views there.
        setContentView(getLayout());

        // Must be set before setStatusBarColor, which resolves the colour id through mContext.
        mContext = this;
        // Every screen starts with colorPrimaryDark in light status bar mode; a subclass can
        // change this in initView, which runs after this call.
        setStatusBarColor(R.color.colorPrimaryDark);
        initView(savedInstanceState);
        initDate();
    }

    public void setStatusBarCancelLightColor() {
        StatusBar.cancelLightStatusBar(this);
    }

    /**
     * Tints the bar with the resolved colour, then switches it to light mode; colorId is a
     * resource id, not a colour value.
     */
    public void setStatusBarColor(int colorId) {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, colorId), DEFAULT_STATUS_BAR_ALPHA);
        StatusBar.changeToLightStatusBar(this);
    }

    /**
     * Sets no colour; it only clears light mode, the same as setStatusBarCancelLightColor.
     */
    public void setStatusBarColor() {
        StatusBar.cancelLightStatusBar(this);
    }

    public void setStatusBarColorInFragment() {
        StatusBarCompat.translucentStatusBar(this);
    }

    public void setStatusBarColorToLight() {
        StatusBar.translucentStatusBar(this, false);
        StatusBar.changeToLightStatusBar(this);
    }

    /**
     * 使用默认返回按钮
     *
     * @param title 标题
     * @param click 点击事件
     */
    protected void setTitleBar(String title, View.OnClickListener click) {
        // The content layout must include common_toolbar and common_toolBar_title; otherwise
        // findViewById returns null and the later calls throw.
        mToolbar = findViewById(R.id.common_toolbar);
        // An empty or null title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.common_toolBar_title)).setText(title);
        }
        mToolbar.setNavigationIcon(R.drawable.left);
        mToolbar.setNavigationOnClickListener(click);
    }

    /**
     * 只设置标题,不设置返回按钮
     *
     * @param title 标题
     */
    protected void setTitleBar(String title) {
        mToolbar = findViewById(R.id.common_toolbar);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.common_toolBar_title)).setText(title);
        }
    }

    /**
     * 使用默认返回按钮,并可显示右侧文字按钮
     *
     * @param title
     * @param click
     */
    protected void setTitleBar(String title, View.OnClickListener click, boolean visible, String buttonText, View.OnClickListener clickListener) {
        mToolbar = findViewById(R.id.common_toolbar);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.common_toolBar_title)).setText(title);
        }
        // When visible is false the right-hand view keeps the state the layout gives it; it is not
        // hidden here.
        TextView view = findViewById(R.id.common_toolBar_text_right);
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setText(buttonText);
            view.setOnClickListener(clickListener);
        }
        mToolbar.setNavigationIcon(R.drawable.left);
        mToolbar.setNavigationOnClickListener(click);
    }

    protected void setStatusHeightParams(View view) {
        // Replaces the view's layout params, so the view's parent must be a RelativeLayout; the
        // width fills the parent and the height wraps.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Pushes the view below the status bar plus 8 dp; e.g. a 72 px status bar and dp2px(8)
        // giving 24 px yield a 96 px top margin.
        params.topMargin = BarUtils.getStatusBarHeight() + ConvertUtils.dp2px(8);
        view.setLayoutParams(params);
    }

    public void showToast(Object toastText) {
        // A String is shown as is; anything else is cast to Integer and read as a string resource
        // id, so any other type throws ClassCastException.
        ToastUtils.showToast(this, toastText instanceof String ? (String) toastText : getResources().getString((Integer) toastText));
    }

    protected void cancelToast() {
        ToastUtils.cancelToast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onClick(View v) {

    }

    /**
     * Wires pull-to-refresh and load-more to realLoad. Type 1 means refresh and type 2 means
     * load-more, and both pass the current page and page size.
     */
    protected void setRefresh(SmartRefreshLayout refreshLayout, RefreshCallBack realLoad) {
        refreshLayout.setEnableOverScrollDrag(true)
                .setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // The page rises before the request; e.g. after a refresh (page 1), two
                        // load-mores ask for pages 2 and 3, each of 15 items.
                        mRefreshPage++;
                        realLoad.getRefreshDate(2, mRefreshPage, mRefreshCount);
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // A refresh always restarts from page 1, however far load-more has gone.
                        mRefreshPage = 1;
                        realLoad.getRefreshDate(1, mRefreshPage, mRefreshCount);
                    }
                });
    }

    /**
     * Call this after data arrives to end whichever animation is running; a null layout is skipped
     * throughout.
     */
    protected void setFinishRefresh(SmartRefreshLayout refreshLayout, boolean mHasMore) {
        // Only the active state is closed, so a refresh result does not end a pending load-more,
        // or the reverse.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading)
            refreshLayout.finishLoadMore();
        // With no more data, the footer is closed and marked as having no more data, so further
        // load-more is not offered.
        if (!mHasMore && refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Wrapper over ContextCompat so subclasses need not pass a context; icon_id can be any
     * drawable or colour resource id.
     */
    protected Drawable getDrawableV4(int icon_id) {
        return ContextCompat.getDrawable(this, icon_id);
    }

    protected int getColorV4(int icon_id) {
        return ContextCompat.getColor(this, icon_id);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
