/*
 * Lets the user fill in a pass application and submit it to the server through
 * DataManager.addPass, closing the screen once the request succeeds. Four time fields each open a
 * date-and-time picker that writes the chosen value back into the tapped field. A second part
 * loads province, city and district data from an assets JSON file on a background thread. It then
 * shows a three-level picker, passing results through mHandler so the picker is opened on the main
 * thread. The three options lists are shared state filled by initJsonData and read by the picker.
 */
package com.galvedex.examine.ui.gone.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.galvedex.examine.R
import com.galvedex.examine.bean.JsonBean
import com.galvedex.examine.bean.PassBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.utils.GetJsonDataUtil
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.TimeUtil
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray

class AddGoActivity : BaseActivity(),View.OnClickListener {
    override fun getLayout(): Int {
        return R.layout.activity_add_go
    }

    /**
     * Each of the five clickable views shares this activity's onClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("申请", object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tvSTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvETime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSub).setOnClickListener(this)
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(this)
    }

    override fun initDate() {

    }

    /**
     * Each time field passes itself to setBir, so the picked value is written back into the same
     * field that was tapped.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tvSTime -> {
                setBir(0,findViewById<TextView>(R.id.tvSTime))
            }
            R.id.tvETime -> {
                setBir(1,findViewById<TextView>(R.id.tvETime))
            }
            R.id.tvStartTime -> {
                setBir(2,findViewById<TextView>(R.id.tvStartTime))
            }
            R.id.tvEndTime -> {
                setBir(3,findViewById<TextView>(R.id.tvEndTime))
            }
            R.id.tvSub -> {
                sub()
            }
        }
    }

    /**
     * Reads every form field as its current text, empty ones as empty strings, into a PassBean.
     * The screen closes only inside onSuccess; any other outcome is handled by BaseObserver and
     * RxHttpCallBack.
     */
    fun sub() {
        var bean = PassBean()
        bean.passNo = findViewById<EditText>(R.id.tvTxbh).text.toString()
        bean.vehicle = findViewById<EditText>(R.id.etCarNum).text.toString()
        bean.driverName = findViewById<EditText>(R.id.etName).text.toString()
        bean.driverPhone = findViewById<EditText>(R.id.etPhone).text.toString()
        bean.itemTypeName = findViewById<EditText>(R.id.etWpzl).text.toString()
        bean.transportTonnage = findViewById<EditText>(R.id.etDs).text.toString()
        bean.startPoint = findViewById<EditText>(R.id.etQd).text.toString()
        bean.endPoint = findViewById<EditText>(R.id.etZd).text.toString()
        bean.useStartTime = findViewById<TextView>(R.id.tvSTime).text.toString()
        bean.useEndTime = findViewById<TextView>(R.id.tvETime).text.toString()
        bean.startTime = findViewById<TextView>(R.id.tvStartTime).text.toString()
        bean.endTime = findViewById<TextView>(R.id.tvEndTime).text.toString()
        bean.remarks = findViewById<EditText>(R.id.tvBz).text.toString()
        // setThread is composed in before subscribing so the request and the callback follow the
        // threading that DataManager sets.
        DataManager.getInstance().addPass(bean).compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>() {
                override fun onSuccess(t: CommonResponseBean<Any>?) {
                    super.onSuccess(t)
                    finish()
                }
            }))
    }

    /**
     * Builds a fresh picker on each call, limited to the range from 1 January 1990 to 1 January
     * 2100. It is preset from the field's current text when that text parses, otherwise from now.
     */
    fun setBir(type:Int,view:TextView) {
        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        val currDate = Calendar.getInstance()
        // Kotlin's indexed set maps to Calendar.set(year, month, day), and months are zero-based,
        // so 0 is January; the time of day stays at the current clock time.
        minDate[1990, 0] = 1
        maxDate[2100, 0] = 1
        // An empty field, or text that string2Date cannot turn into a Date, leaves currDate at the
        // current moment.
        if (!TextUtils.isEmpty(view.text)) {
            val date = TimeUtil.string2Date(
                view.text.toString(),
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            )
            if (date != null) currDate.time = date
        }
        // setType switches on year, month, day, hour and minute and hides seconds. The selected
        // date is written back as yyyy-MM-dd HH:mm, for example 2024-03-05 14:30.
        val pvTime =
            TimePickerBuilder(mContext, object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) { //选中事件回调
                    val newDate =
                        TimeUtil.date2String(date, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))
                    view.text = newDate
                }
            })
                .setSubmitColor(Color.parseColor("#F1474B")).setCancelColor(Color.parseColor("#F1474B")).setTitleBgColor(Color.parseColor("#FFFFFF"))
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setTitleText("选择时间")
                .setDate(currDate)
                .setRangDate(minDate, maxDate)
                .setBgColor(Color.parseColor("#F5F5F5"))
                .build()
        pvTime.show()
    }

    //-----------------------------------------------省市区-----------------------------------------------------
    var thread: Thread? = null
    /**
     * Set to true only after the picker has been built from successfully loaded data.
     */
    var isLoaded = false //数据是否已经加载完成

    /**
     * The three selected positions index the lists in step. options2Items[options1] holds the
     * cities of the chosen province, and options3Items[options1][option2] holds that city's
     * districts. Each level falls back to an empty string when its list is empty.
     */
    protected fun setProText() {

        val pvOptions = OptionsPickerBuilder(this,
            OnOptionsSelectListener { options1, option2, options3, v -> //返回的分别是三个级别的选中位置
                val opt1tx =
                    if (options1Items.size > 0) options1Items[options1].getPickerViewText() else ""
                val opt2tx =
                    if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][option2] else ""
                val opt3tx =
                    if (options2Items.size > 0 && options3Items[options1].size > 0 && options3Items[options1][option2].size > 0) options3Items[options1][option2][options3] else ""

            }).setSubmitColor(Color.parseColor("#F1474B")).setCancelColor(Color.parseColor("#F1474B")).setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setBgColor(Color.parseColor("#F5F5F5"))
            .setContentTextSize(20)
            .build<Any>()
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * Runs on the thread started for MSG_LOAD_DATA and appends to the shared lists. It then posts
     * MSG_LOAD_SUCCESS so the picker is built on the handler's thread.
     */
    fun initJsonData() { //解析数据
        val JsonData = GetJsonDataUtil().getJson(this, "province.json")
        //获取assets目录下的json文件数据
        val jsonBean = parseData(JsonData)
        //用Gson 转成实体
        options1Items = jsonBean

        // Adds exactly one city list and one district list per province, in province order, so
        // index i means the same province in all three lists.
        for (i in jsonBean.indices) {  //遍历省份
            val cityList: ArrayList<String> = ArrayList<String>()
            val Province_AreaList = ArrayList<ArrayList<String>>()
            for (c in 0 until jsonBean[i].getCityList().size) {  //遍历该省份的所有城市
                val cityName: String = jsonBean[i].getCityList().get(c).getName()
                cityList.add(cityName)


                val City_AreaList = ArrayList<String>()  //该城市的所有地区列表
                val AreaArray =
                    jsonBean[i].getCityList().get(c).getArea()
                City_AreaList.addAll(AreaArray)
                // District lists are added in city order, keeping options3Items[i][c] aligned with
                // options2Items[i][c].
                Province_AreaList.add(City_AreaList)
            }

            options2Items.add(cityList)

            options3Items.add(Province_AreaList)
        }

        // This is sent even when parseData reported a failure, in which case the lists hold only
        // the provinces parsed before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }


    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it keeps
     * the entries parsed so far and returns them.
     */
    fun parseData(result: String): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Posts the failure so the toast is shown on the handler's thread rather than the
            // parsing thread.
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    /**
     * Message codes read by mHandler.handleMessage.
     */
    val MSG_LOAD_DATA = 1
    val MSG_LOAD_SUCCESS = 2
    val MSG_LOAD_FAILED = 3

    private var options1Items = ArrayList<JsonBean>()
    private val options2Items =
        ArrayList<ArrayList<String>>()
    private val options3Items =
        ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * A Handler built with no Looper argument binds to the looper of the creating thread. Since
     * the activity is constructed on the main thread, messages sent from the parsing thread are
     * handled there.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Checking thread keeps repeated load messages from starting a second parse that
                // would append duplicate entries to the shared lists.
                MSG_LOAD_DATA ->
                    if (thread == null) { //如果已创建就不再重新创建子线程了
                        thread = Thread(Runnable {
                            // 子线程中解析省市区数据
                            initJsonData()
                        })
                        thread?.start()
                    }
                MSG_LOAD_SUCCESS -> {
                    setProText()
                    isLoaded = true
                }
                MSG_LOAD_FAILED -> Toast.makeText(
                    this@AddGoActivity,
                    "地区解析失败",
                    Toast.LENGTH_SHORT
                ).show()
                else -> {}
            }
        }
    }

}
