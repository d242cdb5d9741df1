/*
 * Binds each ApplyBean to an item_record row showing an application's request details, its
 * submission and update times and a status-driven layout. Status "1" hides the remarks block,
 * shows the pass usage period, uses the 审核时间: title and the ok_pass icon.
 */
package com.galvedex.examine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplyBean

class RecordAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        holder.setText(R.id.tvName, item.enterpriseName)
            .setText(R.id.tvSqs, item.numberOfPassesRequired)
            .setText(R.id.tvSps, item.numberOfPasses)
            .setText(R.id.tvTbr, item.enterpriseContact)
            .setText(R.id.tvDh, item.enterpriseContactPhone)
            .setText(R.id.tvGjj, item.nationalClassA)
            .setText(R.id.tvCl, item.vehiclesNumber)
            .setText(R.id.tvSqsj, item.createTime)
            .setText(R.id.tvSpsj, item.updateTime)
            .setText(R.id.tvJjyy, item.remarks)
            .setGone(R.id.llJjyy, "1" == item.status)
            .setGone(R.id.tvTime, "1" != item.status)
            .setText(R.id.tvSjTitle, if ("1" == item.status) "审核时间:" else "拒绝时间:")
            .setText(R.id.tvTime, item.passUsageStartTime + "至" + item.passUsageEndTime)
            .setGone(R.id.ivType, "0" == item.status)
            .setBackgroundResource(
                R.id.ivType,
                if ("1" == item.status) R.drawable.ok_pass else R.drawable.no_pass
            )
            .setText(R.id.tvType, "(" + item.chargeType + ")")
            .setTextColorRes(
                R.id.tvType,
                if (item.chargeType.contains("收费")) R.color.color_down_time else R.color.color_green
            )
    }


}
