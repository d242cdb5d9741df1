/*
 * Shows the review history: initView sets up the list and its RecordAdapter, and initDate sends
 * two independent requests, one for the history rows and one for the totals. The rows go into the
 * adapter and the totals into six TextViews. The list callback uses applyAdapter, which only
 * initRec assigns, so that setup must have run before the response arrives.
 */
package com.galvedex.examine.ui.home.activity

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvedex.examine.R
import com.galvedex.examine.adapter.RecordAdapter
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.bean.CountBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.net.PagerBean

class RecordActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("审核记录") { finish() }
        initRec()

    }

    /**
     * Created only in initRec and used by the history-list callback in initDate.
     */
    lateinit var applyAdapter: RecordAdapter
    override fun initDate() {


        DataManager.getInstance().historyList().compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext,
                object : RxHttpCallBack<PagerBean<ApplyBean>>() {
                    override fun onSuccess(t: CommonResponseBean<PagerBean<ApplyBean>>) {
                        super.onSuccess(t)
                        // Only the rows of the paged response are passed on; any other paging
                        // fields are ignored.
                        applyAdapter.setList(t.data.rows)

                    }
                }
            ))

        // Sent right after the list request without waiting for it, so the two responses can
        // arrive in either order.
        getCount()
    }

    fun getCount() {
        DataManager.getInstance().historyCount().compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext,
                object : RxHttpCallBack<CountBean>() {
                    // The response is nullable here, so each safe call yields null for a missing
                    // field, which a TextView shows as empty text.
                    override fun onSuccess(t: CommonResponseBean<CountBean>?) {
                        super.onSuccess(t)
                        findViewById<TextView>(R.id.tvYsq).text = t?.data?.requiredNum
                        findViewById<TextView>(R.id.tvYsp).text = t?.data?.passesNum
                        findViewById<TextView>(R.id.tvMf1).text = t?.data?.requiredNumMF
                        findViewById<TextView>(R.id.tvSf1).text = t?.data?.requiredNumSF
                        findViewById<TextView>(R.id.tvMf2).text = t?.data?.passesNumMF
                        // The TvSf2 id differs in case from the others and must match the layout
                        // exactly as written.
                        findViewById<TextView>(R.id.TvSf2).text = t?.data?.passesNumSF
                    }
                }
            ))
    }

    fun initRec() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips re-measuring itself.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        // The constructor argument is passed through to RecordAdapter unchanged.
        applyAdapter = RecordAdapter(-1)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = applyAdapter
    }
}
