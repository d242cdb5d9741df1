/*
 * List of StateBean names with one entry, chosen by position, drawn as selected. Passing -1 as the
 * layout uses item_select_dic. The selection is only stored by setSelect; the caller refreshes the
 * list afterwards.
 */
package com.galvedex.mylibrary.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvedex.mylibrary.R;
import com.galvedex.mylibrary.bean.StateBean;

import java.util.List;

public class SelectDicAdapter extends BaseQuickAdapter<StateBean, BaseViewHolder> {

    /**
     * Position of the selected entry; -1 or any position outside the list selects nothing.
     */
    private int selected;

    public SelectDicAdapter(int layoutResId, List<StateBean> data, int selected) {
        super(layoutResId == -1 ? R.layout.item_select_dic : layoutResId, data);
        this.selected = selected;
    }

    public void setSelect(int selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StateBean item) {
        boolean isSelected = getItemPosition(item) == selected;
        holder.setText(R.id.tvName, item.getName())
                .setTextColor(R.id.tvName, ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.color_label))
                .setBackgroundResource(R.id.tvName, isSelected ? R.color.colorPrimary : R.color.color_bg);
    }
}
