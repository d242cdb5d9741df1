/*
 * Binds each ApplyBean to an item_user row describing one pass: number, vehicle, start and end
 * points, tonnage, item type, driver, remarks and times. The charge type is shown in parentheses
 * and tinted by whether it contains 收费.
 */
package com.galvedex.examine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplyBean

class UserDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_user) {

    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        holder.setText(R.id.tvBh, item.passNo)
            .setText(R.id.tvCph, item.vehicle)
            .setText(R.id.tvQd, item.startPoint)
            .setText(R.id.tvZd, item.endPoint)
            .setText(R.id.tvDs, item.transportTonnage)
            .setText(R.id.tvZl, item.itemTypeName)
            .setText(R.id.tvSjName, item.driverName)
            .setText(R.id.tvDh, item.driverPhone)
            .setText(R.id.tvStartSj, item.startTime)
            .setText(R.id.tvEndSj, item.endTime)
            .setText(R.id.tvSm, item.remarks)
            .setText(R.id.tvTime, item.useStartTime + "至" + item.useEndTime)
            .setText(R.id.tvType, "(" + item.chargeType + ")")
            .setTextColorRes(
                R.id.tvType,
                if (item.chargeType.contains("收费")) R.color.color_down_time else R.color.color_green
            )
    }
}
