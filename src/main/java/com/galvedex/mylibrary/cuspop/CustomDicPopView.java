/*
 * Attached popup that lists StateBean entries vertically, with the entry at the given position
 * shown as selected. The list, its adapter and the click handler are built in onCreate. A tap
 * reports the entry and its index to the listener, moves the selection to it and closes the popup.
 * The listener is read at tap time, so it can be set at any point before the first tap.
 */
package com.galvedex.mylibrary.cuspop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.adapter.SelectDicAdapter;
import com.galvedex.mylibrary.bean.StateBean;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CustomDicPopView extends AttachPopupView {

    private RecyclerView recyclerView;
    private OnSelectChangeListener listener;
    private SelectDicAdapter adapter;
    private List<StateBean> wordList;
    private Context ctx;
    /**
     * Index of the initially selected entry, handed to SelectDicAdapter once when the list is
     * built.
     */
    private int selectPos;

    public CustomDicPopView(Context context, List<StateBean> wordList, int pos) {
        super(context);
        this.ctx = context;
        this.wordList = wordList;
        this.selectPos = pos;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_dic_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //1. 初始化controlViews
        recyclerView = findViewById(R.id.recyclerView);

        //2. 设置列表布局和适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // wordList is shared with the adapter, so a click position indexes straight into it.
        adapter = new SelectDicAdapter(-1, wordList, selectPos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The listener runs before the selection moves, so at that moment the adapter
                    // still marks the old entry.
                    listener.selectChange(wordList.get(position), position);
                }
                ((SelectDicAdapter) adapter).setSelect(position);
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
     * @param listener 监听
     * @return
     */
    public CustomDicPopView setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /*
     * 数据选择监听回调
     * */
    public interface OnSelectChangeListener {
        /**
         * Receives the tapped entry and its index in the list.
         */
        void selectChange(StateBean item, int posintion);
    }


}
