/*
 * List of nodes, each showing its name and a check box ticked when its select flag is "1".
 * Passing -1 as the layout uses item_node. Taps are handled by the caller through the item click
 * listener, so the check box only displays the flag.
 */
package com.galvedex.mylibrary.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.bean.NodeBean;

import java.util.List;

public class NodeAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {

    public NodeAdapter(int layoutResId, List<NodeBean> data) {
        super(layoutResId == -1 ? R.layout.item_node : layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NodeBean item) {
        holder.setText(R.id.tvName, item.getName());
        CheckBox cbSelect = holder.getView(R.id.cbSelect);
        cbSelect.setChecked("1".equals(item.isSelect()));
    }
}
