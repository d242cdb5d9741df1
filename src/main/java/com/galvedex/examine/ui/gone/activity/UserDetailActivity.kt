/*
 * Shows usage detail for one applicant. It reads an ApplyBean and an optional time string from the
 * launching Intent's extras and puts the bean's enterpriseName in the header. It then fires two
 * independent DataManager requests: one fills the UserDetailAdapter rows, and the other fills nine
 * count labels. initView must run before initDate, because initDate's list callback writes into
 * applyAdapter, which only initRec creates.
 */
package com.galvedex.examine.ui.gone.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvedex.examine.R
import com.galvedex.examine.adapter.UserDetailAdapter
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.bean.CountBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.net.PagerBean
import kotlinx.android.synthetic.main.activity_user_detail.*

//已使用详情
class UserDetailActivity : BaseActivity() {
    // Sets the title bar, whose back action finishes the activity, and builds the list so the
    // adapter exists before any data arrives.
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("已使用详情", object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        initRec()
    }

    override fun initDate() {
        var times = intent.extras?.getString(AppConfig.TIME)
        // The cast is to a non-null ApplyBean, so the activity needs a "DA_HE_BEAN" extra.
        // "DA_HE_TIME" may be absent, and then null is passed to both requests.
        var bean = intent.extras?.getSerializable(AppConfig.BEAN) as ApplyBean
        tvTitle.text = bean.enterpriseName
        // The user id, charge type and time go to the list request, and the response page's rows
        // are handed to the adapter through setList.
        DataManager.getInstance()
            .detailList(bean.userId, bean.chargeType, times)
            .compose(DataManager.setThread())
            .subscribe(
                BaseObserver(
                    mContext,
                    object : RxHttpCallBack<PagerBean<ApplyBean>>() {
                        override fun onSuccess(t: CommonResponseBean<PagerBean<ApplyBean>>) {
                            super.onSuccess(t)

                            applyAdapter.setList(t.data.rows)

                        }
                    })
            )
        // Started right after the list request without waiting for it, so the two responses may
        // arrive in either order.
        getCount(bean.userId,times)
    }

    fun initRec() {
        recyclerView!!.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true) //设置存在不变数据
        applyAdapter = UserDetailAdapter(-1)
        recyclerView.adapter = applyAdapter

    }
    // Assigned only in initRec; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var applyAdapter: UserDetailAdapter


    fun getCount(userId: String,times:String?) {
        DataManager.getInstance()
            .useCount(userId,times)
            .compose(DataManager.setThread())
            .subscribe(
                BaseObserver(
                    mContext,
                    object : RxHttpCallBack<CountBean>() {
                        override fun onSuccess(t: CommonResponseBean<CountBean>?) {
                            super.onSuccess(t)
                                // Each label gets its field or null when the body or data is
                                // missing. The rows are the plain totals, then the MF set, then
                                // the SF set, each ordered as passes, pass-no and not-used.
                                tvYf.text = t?.data?.numberOfPasses
                                tvYsy.text = t?.data?.passNoNumber
                                tvYsp.text = t?.data?.notUsedNumber

                                tvMf1.text = t?.data?.numberOfPassesMF
                                tvMf2.text = t?.data?.passNoNumberMF
                                tvMf3.text = t?.data?.notUsedNumberMF

                                tvSf1.text = t?.data?.numberOfPassesSF
                                tvSf2.text = t?.data?.passNoNumberSF
                                tvSf3.text = t?.data?.notUsedNumberSF

                        }
                    })
            )
    }


    override fun getLayout(): Int {
        return R.layout.activity_user_detail
    }
}
