/*
 * Shows the not-reported list: it fetches entries with DataManager.notList, displays their count
 * in tvYf and hands the list to a NotReportAdapter. initRec must run before the request returns,
 * because the success callback uses the lateinit adapter.
 */
package com.galvedex.examine.ui.gone.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvedex.examine.R
import com.galvedex.examine.adapter.NotReportAdapter
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean

class NotReportedActivity : BaseActivity() {
    /**
     * Assigned in initRec; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var applyAdapter: NotReportAdapter
    override fun getLayout(): Int {
        return R.layout.activity_not_report
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("未报", object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        initRec()
    }

    override fun initDate() {
        DataManager.getInstance().notList().compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>() {
                override fun onSuccess(t: CommonResponseBean<Any>?) {
                    super.onSuccess(t)
                    // The count is the size of the returned data list, for example 3 entries shows
                    // 3.
                    findViewById<TextView>(R.id.tvYf).text =
                        (t?.data as List<*>?)?.size.toString()
                    // A null response passes null to setList instead of a list.
                    applyAdapter.setList(if (t != null) t.data as List<ApplyBean>? else null)
                }
            }))
    }

    /**
     * Uses a vertical, non-reversed linear layout. setHasFixedSize tells the RecyclerView that
     * adapter content changes do not alter its own size.
     */
    fun initRec() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        applyAdapter = NotReportAdapter(-1)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = applyAdapter
    }
}
