/*
 * Binds each ApplyBean to an item_gone row, showing enterprise, driver name and phone, pass
 * progress and the notUsed value. The charge type is shown in parentheses and tinted by whether it
 * contains 收费.
 */
package com.galvedex.examine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplyBean

class GoneAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_gone) {

    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        holder.setText(R.id.tvName, item.enterpriseName)
            .setText(R.id.tvSjName, item.name)
            .setText(R.id.tvDh, item.phone)
            .setText(R.id.tvDs, item.passNo + "/" + item.numberOfPasses)
            .setText(R.id.tvZl, item.notUsed)
            .setText(R.id.tvType, "(" + item.chargeType + ")")
            .setTextColorRes(
                R.id.tvType,
                if (item.chargeType.contains("收费")) R.color.color_down_time else R.color.color_green
            )
    }
}
