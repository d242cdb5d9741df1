/*
 * Reviews one application: initDate reads an ApplyBean from the intent extras, fills the header
 * from it, then fetches the applicant's three addresses by userId. The reviewer either rejects
 * with a required reason or approves with a count and a date range. Both paths build a fresh
 * ApplyBean keyed by the bean's infoId, send it through appleEdit, and finish the activity on
 * success. The start and end TextViews act as shared state: setBir writes the picked dates into
 * them and ok() reads them back. no() and ok() depend on initDate having assigned bean first.
 */
package com.galvedex.examine.ui.home.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.galvedex.examine.R
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.AddresBean
import com.galvedex.examine.bean.ApplyBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ExamineDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in initDate; no() and ok() read its infoId, so touching it before initDate
     * throws the lateinit access exception.
     */
    lateinit var bean: ApplyBean
    override fun getLayout(): Int {
        return R.layout.activity_examine_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("审核") { finish() }
        // All four clickable views share this activity as listener and are dispatched by id in
        // onClick.
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNo).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOk).setOnClickListener(this)
    }

    override fun initDate() {
        // The screen needs a serializable extra under "DA_HE_BEAN"; a missing extra gives null
        // here, and the cast then throws.
        bean = intent.extras?.getSerializable(AppConfig.BEAN) as ApplyBean
        if (bean != null) {
            findViewById<TextView>(R.id.tvTitle).text = bean.enterpriseName
            findViewById<TextView>(R.id.tvDq).text = "地区: ${bean.cityName}"
            findViewById<TextView>(R.id.tvLx).text = "类型: ${bean.itemTypeName ?: ""}"
            findViewById<TextView>(R.id.tvJb).text = "国家A级: ${bean.nationalClassA}"
            findViewById<TextView>(R.id.tvCls).text = bean.vehiclesNumber
            // The required-pass count shown here is parsed again by ok() as the upper limit for
            // the approved count.
            findViewById<TextView>(R.id.tvXqs).text = bean.numberOfPassesRequired
            findViewById<TextView>(R.id.tvFzr).text = "负责人: ${bean.enterpriseContact}"
            findViewById<TextView>(R.id.tvPhone).text = "电话: ${bean.enterpriseContactPhone}"
            // The address lookup runs on DataManager's threading, so the three address views keep
            // their layout text until onSuccess fills them.
            DataManager.getInstance().appUser(bean.userId).compose(DataManager.setThread())
                .subscribe(BaseObserver(mContext,
                    object : RxHttpCallBack<AddresBean>() {
                        override fun onSuccess(t: CommonResponseBean<AddresBean>) {
                            super.onSuccess(t)
                            // run makes the AddresBean the receiver, so the three property names
                            // below are read from the response data.
                            t.data.run {
                                findViewById<TextView>(R.id.tvZcdz).text = placeOfRegistration
                                findViewById<TextView>(R.id.tvBgdz).text = companyAddress
                                findViewById<TextView>(R.id.tvCqdz).text = plantAddress

                            }

                        }
                    })
                )


        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.tvStartTime -> {
                // The type argument only picks the picker title; the view passed in is the one
                // that receives the chosen date.
                setBir(0, findViewById(R.id.tvStartTime))
            }
            R.id.tvEndTime -> {
                setBir(1, findViewById(R.id.tvEndTime))
            }
            R.id.tvNo -> {
                no()
            }
            R.id.tvOk -> {
                ok()
            }
        }
    }

    fun no() {
        var et = findViewById<EditText>(R.id.etNo)
        // An empty reason stops here, before any request is built.
        if (et.text.isNullOrEmpty()) {
            showToast("请输入拒绝原因")
            return
        }
        // A rejection sends numberOfPasses "0" and status "2", carries the reason in remarks, and
        // sends no dates.
        val request = ApplyBean().apply {
            infoId = this@ExamineDetailActivity.bean.infoId
            numberOfPasses = "0"
            status = "2"
            remarks = findViewById<EditText>(R.id.etNo).text.toString()
        }
        DataManager.getInstance().appleEdit(request).compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext,
                object : RxHttpCallBack<Any>() {
                    override fun onSuccess(t: CommonResponseBean<Any>?) {
                        super.onSuccess(t)
                        showToast("拒绝成功")
                        finish()
                    }
                }
            ))
    }

    fun ok() {
        // toIntOrNull turns blank or non-numeric input into null, which the else branch reports;
        // for example "5" against a required "3" is refused as too large, while "3" passes.
        var count = findViewById<EditText>(R.id.etCount).text.toString().toIntOrNull()
        // toInt expects tvXqs to hold a plain integer, as written by initDate from
        // numberOfPassesRequired; any other text throws NumberFormatException.
        val xqs = findViewById<TextView>(R.id.tvXqs).text.toString().toInt()

        if (count != null) {
            if (count > xqs) {
                showToast("审批数不能大于需求数")
                return
            }
        } else {
            showToast("请填写审批数")
            return
        }
        // Both dates can only come from setBir, so a non-empty check is enough to know a date was
        // picked; their order is checked next.
        if (findViewById<TextView>(R.id.tvStartTime).text.isNullOrEmpty() || findViewById<TextView>(
                R.id.tvEndTime
            ).text.isNullOrEmpty()
        ) {
            showToast("请选择时间")
            return
        }
        // Both are yyyy-MM-dd, so comparing the texts compares the days.
        if (findViewById<TextView>(R.id.tvStartTime).text.toString() > findViewById<TextView>(R.id.tvEndTime).text.toString()) {
            showToast("结束时间不能早于开始时间")
            return
        }

        // An approval sends status "1" with the same count text that parsed above and both dates
        // in yyyy-MM-dd form.
        val request = ApplyBean().apply {
            infoId = this@ExamineDetailActivity.bean.infoId
            numberOfPasses = findViewById<EditText>(R.id.etCount).text.toString()
            passUsageStartTime = findViewById<TextView>(R.id.tvStartTime).text.toString()
            passUsageEndTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
            status = "1"
        }
        DataManager.getInstance().appleEdit(request).compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext,
                object : RxHttpCallBack<Any>() {
                    override fun onSuccess(t: CommonResponseBean<Any>?) {
                        super.onSuccess(t)
                        showToast("审核成功")
                        finish()
                    }
                }
            ))
    }


    /**
     * Opens a year-month-day picker bounded by 1 Jan 1990 and 1 Jan 2100, preselecting the view's
     * current date when it parses and today otherwise.
     */
    fun setBir(type: Int, view: TextView) {

        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()

        // Calendar months are zero-based, so 0 is January.
        startDate.set(1990, 0, 1)
        endDate.set(2100, 0, 1)

        // Reopening the picker therefore shows the date chosen earlier; text that string2Date
        // cannot parse leaves today selected.
        if (!TextUtils.isEmpty(view.text)) {
            val date = TimeUtil.string2Date(
                view.text.toString(),
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            )
            if (date != null) {
                selectedDate.time = date
            }
        }
        TimePickerBuilder(mContext,
            OnTimeSelectListener { date, v ->
                val format = TimeUtil.date2String(
                    date,
                    SimpleDateFormat(
                        "yyyy-MM-dd", Locale.getDefault()

                    )
                )

                // Writes back in the same yyyy-MM-dd pattern used for parsing above, so a later
                // reopen round-trips, and ok() sends this text unchanged.
                view.text = format

            })
            .setSubmitColor(Color.parseColor("#F1474B"))//确定按钮文字颜色
            .setCancelColor(Color.parseColor("#F1474B"))//取消按钮文字颜色
            .setTitleBgColor(Color.parseColor("#FFFFFF"))//标题背景颜色
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText(if (type == 0) "开始时间" else "结束时间")
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .isDialog(false)
            .setBgColor(Color.parseColor("#F5F5F5"))
            .build()
            .show()
    }


}
