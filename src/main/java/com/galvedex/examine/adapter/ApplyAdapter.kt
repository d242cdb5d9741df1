/*
 * Binds each ApplyBean to an item_apply row in a list of applications. Enterprise name, contact,
 * phone, requested pass count, national class A value, vehicle count and county name are copied
 * into text views, and the charge type is shown in parentheses.
 */
package com.galvedex.examine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplyBean

class ApplyAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_apply) {
    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        holder.setText(R.id.tvName, item.enterpriseName)
            .setText(R.id.tvSqs, item.numberOfPassesRequired)
            .setText(R.id.tvSps, item.countyName)
            .setText(R.id.tvTbr, item.enterpriseContact)
            .setText(R.id.tvDh, item.enterpriseContactPhone)
            .setText(R.id.tvGj, item.nationalClassA)
            .setText(R.id.tvCl, item.vehiclesNumber)
            .setText(R.id.tvType, "(" + item.chargeType + ")")
            .setTextColorRes(
                R.id.tvType,
                if (item.chargeType.contains("收费")) R.color.color_down_time else R.color.color_green
            )
    }
}
