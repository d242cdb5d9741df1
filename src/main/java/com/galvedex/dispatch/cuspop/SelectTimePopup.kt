/*
 * Shows a bottom sheet where the user picks a start date and an end date, each through its own
 * date picker, and hands both back to a registered listener. Tapping either date field runs
 * setBir, which opens a year-month-day picker set to that field's current date and writes the
 * chosen date back into the field as yyyy-MM-dd. Confirm reads both fields' text at click time,
 * passes it to the listener and then dismisses the sheet. Cancel only dismisses.
 */
package com.galvedex.dispatch.cuspop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.galvedex.examine.R
import com.galvedex.mylibrary.utils.TimeUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SelectTimePopup(context: Context) : BottomPopupView(context) {
    /**
     * Stays null until setOnMyItemClickListener is called, and while it is null the confirm button
     * does nothing and the sheet stays open.
     */
    private var listener: OnMyItemClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_sel_time
    }

    override fun onCreate() {
        super.onCreate()
        val tvOk = findViewById<Button>(R.id.tvOk)
        tvOk.setOnClickListener {
            if (listener != null) {
                val tvStartTime = findViewById<TextView>(R.id.tvStartTime)
                // Both strings are passed exactly as displayed, so an untouched field arrives as
                // its layout text and the two dates arrive in whatever order the user picked them.
                val startTime = tvStartTime.text.toString()
                val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
                val endTime = tvEndTime.text.toString()
                listener!!.onItemClick(startTime, endTime)
                dismiss()
            }
        }
        val tvStartTime = findViewById<TextView>(R.id.tvStartTime)
        // Type 0 and type 1 only change the picker title, and each picker writes into the field
        // that opened it.
        tvStartTime.setOnClickListener { setBir(0, tvStartTime) }
        val tvEndTime = findViewById<TextView>(R.id.tvEndTime)
        tvEndTime.setOnClickListener { setBir(1, tvEndTime) }
        val tvCancel = findViewById<Button>(R.id.tvCancel)
        tvCancel.setOnClickListener { dismiss() }
    }

    override fun onShow() {
        super.onShow()
        Log.e("tag", "知乎评论 onShow")
    }

    override fun onDismiss() {
        Log.e("tag", "知乎评论 onDismiss")
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 60% of screen height, so a 2000-pixel-tall screen gives 1200.
        return (XPopupUtils.getScreenHeight(context) * .6f).toInt()
    }

    interface OnMyItemClickListener {
        fun onItemClick(startTime: String, endTime: String)
    }

    /**
     * Returns this so that registration can be chained onto popup construction.
     */
    fun setOnMyItemClickListener(listener: OnMyItemClickListener?): SelectTimePopup {
        this.listener = listener
        return this
    }

    //弹出日期选择器，选中的日期写回 view
    fun setBir(type: Int, view: TextView) {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance() //系统当前时间
        // These two calendars are the lower and upper bounds of the picker range. Calendar months
        // are zero-based, so month 0 is January.
        startDate.set(1990, 0, 1)
        endDate.set(2100, 0, 1)
        //设置日期
        if (!TextUtils.isEmpty(view.text)) {
            val date = TimeUtil.string2Date(view.text.toString(), SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
            if (date != null) {
                selectedDate.time = date
            }
        }
        val pvTime: TimePickerView =
            TimePickerBuilder(context, OnTimeSelectListener { date, v ->
                val format =
                    TimeUtil.date2String(date, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                view.text =format
            })
                .setSubmitColor(Color.parseColor("#F1474B"))
                .setCancelColor(Color.parseColor("#F1474B"))
                .setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText(if (type == 0) "开始时间" else "结束时间")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(true)//显示弹窗
                .setBgColor(Color.parseColor("#F5F5F5"))
                .build()
        // Every tap builds a new picker, so nothing carries over between taps except the field's
        // text.
        pvTime.show()
    }
}
