/*
 * Binds each ApplyBean to an item_not_report row with the enterprise name, read from
 * enterprise_name, and the use date after a fixed label.
 */
package com.galvedex.examine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplyBean

class NotReportAdapter(layoutResId: Int) :
    BaseQuickAdapter<ApplyBean, BaseViewHolder>(R.layout.item_not_report) {

    override fun convert(holder: BaseViewHolder, item: ApplyBean) {
        holder.setText(R.id.tv1, item.enterprise_name)
            .setText(R.id.tvSj, "未报时间:" + item.useDate)
    }
}
