/*
 * Shows the used records and their count figures for one day, which starts as today in yyyy-MM-dd
 * form. The shared `date` field drives everything: initData fetches the list through useList and
 * then getCount fills nine count TextViews for the same day. On first visibility the fragment sets
 * up the title bar, the RecyclerView and the search and clear listeners; later visibility changes
 * only reload. Picking a day in the time picker writes it to tvSearch and `date` and reloads, and
 * the clear button resets to today.
 */
package com.galvedex.examine.ui.gone

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.galvedex.dispatch.cuspop.SelectTimePopup
import com.galvedex.examine.R
import com.galvedex.examine.adapter.GoneAdapter
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.bean.CountBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.gone.activity.NotReportedActivity
import com.galvedex.examine.ui.gone.activity.UserDetailActivity
import com.galvedex.mylibrary.base.BaseFragment
import com.galvedex.mylibrary.callback.RefreshCallBack
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.net.PagerBean
import com.galvedex.mylibrary.utils.ActivityUtils
import com.galvedex.mylibrary.utils.TimeUtil
import com.lxj.xpopup.XPopup

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GoneFragment : BaseFragment(), RefreshCallBack, View.OnClickListener {
    lateinit var applyAdapter: GoneAdapter
    /**
     * Holds the day every request uses, and it is also passed to the detail screen; it is always
     * in yyyy-MM-dd form, whether it comes from today or from the picker.
     */
    var date: String = TimeUtil.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_gone
    }

    /**
     * Reloads the list and counts for whatever `date` currently holds each time the fragment
     * becomes visible, so the day picked earlier is kept.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        if (isVisible) {
            initData()
        }
    }

    override fun onFragmentFirstVisible() {
        // The title bar's right action opens NotReportedActivity for a result with request code 1.
        setTitleBar("已使用", true, "未报", View.OnClickListener {
            ActivityUtils.startActivityForResult(requireActivity(), NotReportedActivity::class.java,1)
        })

        // initRec must come before initData, because the list callback writes into applyAdapter,
        // which is lateinit and would throw if unset.
        initRec()
        initData()

        requireView().findViewById<TextView>(R.id.tvSearch)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llClear)
            .setOnClickListener(this)

        // The watcher ties llClear to tvSearch's text, and that text changes only through the
        // picker or the clear button.
        requireView().findViewById<TextView>(R.id.tvSearch).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The clear button is only shown while a date is selected
                    if (s.toString().isNotEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.llClear).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.llClear).visibility = View.GONE
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llClear -> {
                // Emptying the text makes the watcher hide llClear; `date` falls back to today
                // rather than to no day, so clearing shows today's data.
                requireView().findViewById<TextView>(R.id.tvSearch).setText("")
                date = TimeUtil.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                initData()
            }

            R.id.tvSearch -> {
                var tvSearch = requireView().findViewById<TextView>(R.id.tvSearch)
                setBir(tvSearch)
            }


        }
    }

    /**
     * Sends the list request and then the count request; both run asynchronously on the threads
     * chosen by DataManager.setThread, so their results may arrive in either order.
     */
    fun initData() {
        DataManager.getInstance().useList(date)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object :
                RxHttpCallBack<PagerBean<ApplyBean>>() {

                override fun onSuccess(t: CommonResponseBean<PagerBean<ApplyBean>>) {
                    super.onSuccess(t)
                    // Replaces the whole adapter contents with this response's rows rather than
                    // appending, so each reload shows only the current day.
                    applyAdapter.setList(t.data.rows)

                }
            }))
        getCount()
    }

    /**
     * Left empty, so the RefreshCallBack hook has no effect on this screen.
     */
    override fun getRefreshDate(stat: Int, page: Int, count: Int) {

    }

    fun getCount() {
        DataManager.getInstance().useCount("", date)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object :
                RxHttpCallBack<CountBean>() {

                override fun onSuccess(t: CommonResponseBean<CountBean>?) {
                    super.onSuccess(t)
                    // Fills three groups of three: overall, MF and SF totals, each giving passes,
                    // pass-no and not-used numbers; a null body or field passes null to setText,
                    // which shows the TextView empty.
                    requireView().findViewById<TextView>(R.id.tvYf).setText(t?.data?.numberOfPasses)
                    requireView().findViewById<TextView>(R.id.tvYsy).setText(t?.data?.passNoNumber)
                    requireView().findViewById<TextView>(R.id.tvYsp).setText(t?.data?.notUsedNumber)
                    requireView().findViewById<TextView>(R.id.tvMf1).setText(t?.data?.numberOfPassesMF)
                    requireView().findViewById<TextView>(R.id.tvMf2).setText(t?.data?.passNoNumberMF)
                    requireView().findViewById<TextView>(R.id.tvMf3).setText(t?.data?.notUsedNumberMF)
                    requireView().findViewById<TextView>(R.id.tvSf1).setText(t?.data?.numberOfPassesSF)
                    requireView().findViewById<TextView>(R.id.tvSf2).setText(t?.data?.passNoNumberSF)
                    requireView().findViewById<TextView>(R.id.tvSf3).setText(t?.data?.notUsedNumberSF)
                }
            }))
    }

    /**
     * Shows a draggable SelectTimePopup over a shadow background that is destroyed on dismiss; the
     * chosen start and end times reach onItemClick, which leaves the fragment's state unchanged.
     */
    fun search() {

        XPopup.Builder(mContext)
            .enableDrag(true) // 启用拖拽
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)
            .asCustom(SelectTimePopup(mContext).setOnMyItemClickListener(object :
                SelectTimePopup.OnMyItemClickListener {
                override fun onItemClick(startTime: String, endTime: String) {

                }
            }))
            .show();

    }

    fun initRec() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setHasFixedSize(true)

        applyAdapter = GoneAdapter(-1)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = applyAdapter
        applyAdapter.setOnItemClickListener { adapter, view, position ->
            var bundle = Bundle()

            // Sends the clicked ApplyBean and the day held at click time, so the detail screen
            // reads the same day as the list.
            bundle.putSerializable(AppConfig.BEAN, applyAdapter.data[position])
            bundle.putString(AppConfig.TIME, date)
            ActivityUtils.startActivity(mContext, UserDetailActivity::class.java, bundle)
        }
    }

    /**
     * Opens a year-month-day picker bounded from the start of 1990 to the start of 2100; Calendar
     * months are zero-based, so 0 means January.
     */
    fun setBir(view: TextView) {
        val startDate: Calendar = Calendar.getInstance()
        val endDate: Calendar = Calendar.getInstance()
        val selectedDate: Calendar = Calendar.getInstance()
        startDate.set(1990, 0, 1)
        endDate.set(2100, 0, 1)
        // Preselects the day already shown in the field; when the field is empty or parsing yields
        // null, the picker opens on today.
        if (!TextUtils.isEmpty(view.text)) {
            val birthday = TimeUtil.string2Date(
                view.text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            )
            if (birthday != null) {
                selectedDate.time = birthday
            }
        }
        val pvTime = TimePickerBuilder(getContext(), object : OnTimeSelectListener {
            // The parameter `date` shadows the field, so the field is reached through
            // this@GoneFragment.
            override fun onTimeSelect(date: Date?, v: View?) {
                val time = TimeUtil.date2String(
                    date,
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                )
                // Setting the text fires the watcher, which shows llClear, and initData then
                // reloads the list and counts for the new day.
                view.text = time
                this@GoneFragment.date = time
                initData()
            }
        })
            .setSubmitColor(Color.parseColor("#F1474B")) //确定按钮文字颜色
            .setCancelColor(Color.parseColor("#F1474B")) //取消按钮文字颜色
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setType(booleanArrayOf(true, true, true, false, false, false)) //分别对应年月日时分秒
            .setTitleText("选择时间")
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setBgColor(Color.parseColor("#F5F5F5"))
            .build()
        pvTime.show()

    }
}
