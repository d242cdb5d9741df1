/*
 * Part-shadow popup that shows a list of strings as a four-column grid, with one value marked as
 * selected. onCreate builds the grid, its spacing and the adapter. A tap sends the string and its
 * index to the listener, moves the selection to that string and dismisses the popup. The selection
 * is tracked by value rather than by index, unlike the StateBean list popup.
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.wapper.SelectSimAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomPartShadowPopupView extends PartShadowPopupView {

    private RecyclerView recyclerView;
    private OnSelectChangeListener listener;
    private SelectSimAdapter adapter;
    private List<String> wordList;
    private Context ctx;
    /**
     * The currently selected value, which the adapter compares against the strings; the
     * constructor's pos argument is this value, not an index.
     */
    private String selectString;

    public CustomPartShadowPopupView(@NonNull Activity context, List<String> wordList, String pos) {
        super(context);
        this.wordList = wordList;
        this.selectString = pos;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //1. 初始化controlViews
        recyclerView = findViewById(R.id.recyclerView);

        //2. 设置四列网格布局和适配器
        GridLayoutManager layoutManager = new GridLayoutManager(ctx, 4);
        // The span count here must match the grid manager's 4 columns; 20 is the gap between
        // cells, and false leaves the outer edges without it.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, false));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectSimAdapter(-1, wordList, selectString);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The index and the value both come from the tapped position, and the listener
                    // fires before the selection changes.
                    listener.selectChange(wordList.get(position), position);
                }
                ((SelectSimAdapter) adapter).setSelect(wordList.get(position));
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "CustomPartShadowPopupView onShow");
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomPartShadowPopupView onDismiss");
    }

    /**
     * 设置选择监听
     *
     * @param listener
     * @return
     */
    public CustomPartShadowPopupView setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 数据选择监听回调
     * */
    public interface OnSelectChangeListener {
        /**
         * Receives the tapped string and its index.
         */
        void selectChange(String item, int posintion);
    }

}
