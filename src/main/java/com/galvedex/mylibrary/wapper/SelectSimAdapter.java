/*
 * Grid of strings with the entry equal to the selected value drawn as selected. Passing -1 as the
 * layout uses item_select_sim. The selection is only stored by setSelect; the caller refreshes the
 * list afterwards.
 */
package com.galvedex.mylibrary.wapper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvedex.mylibrary.R;

import java.util.List;

public class SelectSimAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The selected value; every entry equal to it is drawn as selected, and null selects nothing.
     */
    private String selected;

    public SelectSimAdapter(int layoutResId, List<String> data, String selected) {
        super(layoutResId == -1 ? R.layout.item_select_sim : layoutResId, data);
        this.selected = selected;
    }

    public void setSelect(String selected) {
        this.selected = selected;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        boolean isSelected = item.equals(selected);
        holder.setText(R.id.tvName, item)
                .setTextColor(R.id.tvName, ContextCompat.getColor(getContext(), isSelected ? R.color.white : R.color.color_label))
                .setBackgroundResource(R.id.tvName, isSelected ? R.color.colorPrimary : R.color.color_bg);
    }
}
