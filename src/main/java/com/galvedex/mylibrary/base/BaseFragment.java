/*
 * Base page for fragments held by a ViewPager whose adapter drives setUserVisibleHint. Subclasses
 * give a layout and two hooks: onFragmentFirstVisible runs once, the first time the page is shown
 * with its view created, and onFragmentVisibleChange reports every later show and hide. The hint
 * and the view can arrive in either order: a hint that comes before the view is kept by the
 * fragment and acted on in onViewCreated. It also fills the page's own common toolbar.
 */
package com.galvedex.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galvedex.mylibrary.R;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * True until onFragmentFirstVisible has run.
     */
    private boolean isFirstVisible = true;
    /**
     * Last visibility reported to the subclass, so a repeated hint does not report twice.
     */
    private boolean isFragmentVisible;

    protected abstract int getContentViewLayoutID();

    /**
     * Runs once, the first time the page is visible; the view already exists.
     */
    protected abstract void onFragmentFirstVisible();

    /**
     * Runs on each later show or hide, never before onFragmentFirstVisible.
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager may have marked this page visible before its view existed.
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view the hint is only stored; onViewCreated picks it up.
        if (getView() != null) {
            changeVisible(isVisibleToUser);
        }
    }

    private void changeVisible(boolean isVisible) {
        if (isFirstVisible) {
            // A hide before the first show is not reported.
            if (isVisible) {
                isFirstVisible = false;
                isFragmentVisible = true;
                onFragmentFirstVisible();
            }
            return;
        }
        if (isFragmentVisible != isVisible) {
            isFragmentVisible = isVisible;
            onFragmentVisibleChange(isVisible);
        }
    }

    /**
     * 设置标题,并可显示右侧文字按钮,不设置返回按钮
     *
     * @param title         标题
     * @param visible       是否显示右侧文字按钮
     * @param buttonText    右侧文字
     * @param clickListener 右侧文字点击事件
     */
    protected void setTitleBar(String title, boolean visible, String buttonText, View.OnClickListener clickListener) {
        // The fragment's layout must include common_toolbar with its title and right-hand text.
        Toolbar toolbar = requireView().findViewById(R.id.common_toolbar);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) toolbar.findViewById(R.id.common_toolBar_title)).setText(title);
        }
        // When visible is false the right-hand view keeps the state the layout gives it.
        TextView view = toolbar.findViewById(R.id.common_toolBar_text_right);
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setText(buttonText);
            view.setOnClickListener(clickListener);
        }
    }
}
