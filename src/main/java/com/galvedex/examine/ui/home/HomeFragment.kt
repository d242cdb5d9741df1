/*
 * Home screen listing applications fetched with status "0", together with headline counts. On
 * first visibility it sets the title bar, builds the ApplyAdapter and loads data, and every later
 * visible change reloads both requests. The title bar's right action opens RecordActivity for
 * result with request code 1. Tapping a row's tvSh view opens ExamineDetailActivity with that
 * row's ApplyBean under "DA_HE_BEAN". search shows a time-range popup that stores its choice in
 * startTime and endTime, then reloads the list for that range.
 */
package com.galvedex.examine.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvedex.dispatch.cuspop.SelectTimePopup
import com.galvedex.examine.R
import com.galvedex.examine.adapter.ApplyAdapter
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.bean.CountBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.home.activity.ExamineDetailActivity
import com.galvedex.examine.ui.home.activity.RecordActivity
import com.galvedex.mylibrary.base.BaseFragment
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.net.PagerBean
import com.galvedex.mylibrary.utils.ActivityUtils
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_home.*

//首页
class HomeFragment : BaseFragment(), View.OnClickListener {
    override fun getContentViewLayoutID(): Int {

        return R.layout.fragment_home
    }

    // initData writes into applyAdapter, which only initRec assigns, so this reload relies on the
    // first-visible setup having already run.
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            initData()
        }
    }

    // initRec has to run before initData, because the list callback uses applyAdapter.
    override fun onFragmentFirstVisible() {
        setTitleBar("待审核", true, "审核记录", object : View.OnClickListener {

            override fun onClick(v: View) {

                ActivityUtils.startActivityForResult(
                    requireActivity(),
                    RecordActivity::class.java,
                    1
                )

            }
        })
        initRec()
        initData()
    }

    // Both stay empty strings until a range is picked in the search popup.
    var startTime: String = ""
    var endTime: String = ""
    fun initData() {
        // The list and count requests run in parallel, each on DataManager.setThread() scheduling.
        // The list callback passes the page's rows to setList.
        DataManager.getInstance().appleList("0", startTime, endTime)
            .compose(
                DataManager.setThread()
            )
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
        getCount()
    }

    fun getCount() {
        DataManager.getInstance()
            .count()
            .compose(DataManager.setThread())
            .subscribe(
                BaseObserver(
                    mContext,
                    object : RxHttpCallBack<CountBean>() {
                        override fun onSuccess(t: CommonResponseBean<CountBean>?) {
                            super.onSuccess(t)
                            // Each label receives null when the response or its data is missing,
                            // for example when the body comes back without data.
                            tvYsq.text = t?.data?.requiredNum
                            tvMf1.text = t?.data?.requiredNumMF
                            tvSf1.text = t?.data?.requiredNumSF
                        }
                    })
            )
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }


    // isDestroyOnDismiss means each call builds and shows a fresh SelectTimePopup rather than
    // reusing one.
    fun search() {
        XPopup.Builder(mContext).enableDrag(true)
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .asCustom(SelectTimePopup(mContext).setOnMyItemClickListener(object :
                SelectTimePopup.OnMyItemClickListener {
                override fun onItemClick(startTime: String, endTime: String) {
                    // The qualified this is required because the callback's parameters shadow the
                    // fragment properties with the same names.
                    this@HomeFragment.startTime = startTime
                    this@HomeFragment.endTime = endTime
                    initData()
                }
            })
            ).show()
    }

    fun initRec() {
        recyclerView!!.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true) //设置存在不变数据
        applyAdapter =
            ApplyAdapter(-1)
        recyclerView.adapter = applyAdapter
        // Only views registered here trigger the child click listener below.
        applyAdapter.addChildClickViewIds(R.id.tvSh)
        applyAdapter.setOnItemChildClickListener { adapter, view, i ->
            var item = applyAdapter.data[i]
            val bundle =
                Bundle()
            bundle.putSerializable(AppConfig.BEAN, item)
            ActivityUtils.startActivity(
                mContext,
                ExamineDetailActivity::class.java,
                bundle
            )
        }
    }

    // Assigned only in initRec. Any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var applyAdapter: ApplyAdapter

}
