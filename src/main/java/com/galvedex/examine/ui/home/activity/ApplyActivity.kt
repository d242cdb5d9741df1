/*
 * Collects an application form through bottom pickers and text fields, posts it to the server, and
 * closes the screen on success. The spdw picker loads its rows from DataManager.companyLst, and
 * its selection must exist before qymc can request the dependent type list with that company's
 * sign. The level picker uses a fixed local list. The region picker reads a three-level list from
 * the province.json asset on a worker thread and hands the result back to the main thread through
 * mHandler messages. Each picker writes its choice into a lateinit field and a TextView, and sub
 * checks those fields and the EditTexts before building an ApplySendBean.
 */
package com.galvedex.examine.ui.home.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.galvedex.examine.R
import com.galvedex.examine.bean.ApplySendBean
import com.galvedex.examine.bean.CompanyBean
import com.galvedex.examine.bean.CompanyTypeBean
import com.galvedex.examine.bean.JsonBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.utils.GetJsonDataUtil
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.google.gson.Gson
import org.json.JSONArray

/**
 * Acts as the click listener for every tappable view itself, so onClick dispatches by view id.
 */
class ApplyActivity : BaseActivity(), View.OnClickListener {
    override fun getLayout(): Int {
        return R.layout.activity_apply
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("申请", View.OnClickListener { finish() })
        findViewById<TextView>(R.id.tvSpdw).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDz).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSub).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llQylx).setOnClickListener(this)
        findViewById<TextView>(R.id.tvJb).setOnClickListener(this)
    }

    /**
     * Nothing is preloaded; all remote and asset data is fetched only when a view is tapped.
     */
    override fun initDate() {

    }

    /**
     * Before the region data has been parsed, a tap on tvDz only asks mHandler to start loading,
     * and the picker then opens from the MSG_LOAD_SUCCESS branch; once isLoaded is true the picker
     * opens directly.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tvSpdw -> {
                spdw()
            }
            R.id.tvJb -> {
                gjjb()
            }
            R.id.llQylx -> {
                qymc()
            }
            R.id.tvDz -> {
                if (isLoaded) {
                    setProText()
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA)
                }
            }
            R.id.tvSub -> {
                sub()
            }
        }
    }

    /**
     * Message codes that handleMessage dispatches on; only their distinctness matters.
     */
    val MSG_LOAD_DATA = 0x0001
    val MSG_LOAD_SUCCESS = 0x0002
    val MSG_LOAD_FAILED = 0x0003
    /**
     * Set on the main thread after a load finishes, so later taps skip reloading.
     */
    var isLoaded = false

    /**
     * Shows a single-column picker over a fixed five-entry list and stores the chosen signName in
     * jb and on tvJb. The list is filled after build but before setPicker, which works because the
     * confirm callback reads it by the same index the picker shows. Example: confirming the second
     * row gives options1Tmp 1, so jb becomes "A".
     */
    fun gjjb() {
        val list: MutableList<CompanyBean> = ArrayList()
        val pvOptions = OptionsPickerBuilder(mContext
        ) { options1Tmp, option2Tmp, options3Tmp, v -> //返回的分别是三个级别的选中位置
            jb = list[options1Tmp].signName
            val tvJb = findViewById<TextView>(R.id.tvJb)
            tvJb.text = list[options1Tmp].signName
        }.setTitleText("国家级别")
            .setContentTextSize(20)
            .setDividerColor(Color.LTGRAY)
            .setSelectOptions(0, 1)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.parseColor("#F1474B"))
            .setCancelColor(Color.parseColor("#F1474B"))
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setBgColor(Color.parseColor("#F5F5F5"))
            .setTextColorCenter(Color.LTGRAY)
            .isRestoreItem(true)
            .isCenterLabel(false)
            .setLabels("", "", "")
            .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                }
            })
            .build<CompanyBean>()
        // Index 0 is the row preselected by setSelectOptions.
        list.add(CompanyBean("否"))
        list.add(CompanyBean("A"))
        list.add(CompanyBean("AA"))
        list.add(CompanyBean("AAA"))
        list.add(CompanyBean("AAAA"))

        pvOptions.setPicker(list)
        pvOptions.show()

    }

    /**
     * Set only from picker confirmations; qymc and sub test that they are set, so they stay unset
     * until the user confirms a choice. Confirming another company unsets the type again.
     */
    lateinit var curCompanyBean: CompanyBean
    var curCompanyType: CompanyTypeBean? = null

    /**
     * Requests the company list on every tap and builds a new picker inside the success callback,
     * with the response data cast to a list of CompanyBean.
     */
    fun spdw() {
        DataManager.getInstance()
            .companyLst()
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>(this@ApplyActivity) {
                override fun onSuccess(t: CommonResponseBean<Any>) {
                    super.onSuccess(t)
                    val data: List<CompanyBean>? = t.data as List<CompanyBean>?
                    val list: MutableList<CompanyBean> = ArrayList()
                    val pvOptions = OptionsPickerBuilder(mContext
                    ) { options1Tmp, option2Tmp, options3Tmp, v -> //返回的分别是三个级别的选中位置
                        // Another company's types differ, so a type picked under the old one is cleared.
                        if (!::curCompanyBean.isInitialized || curCompanyBean.sign != list[options1Tmp].sign) {
                            curCompanyType = null
                            findViewById<TextView>(R.id.tvQylx).text = ""
                        }
                        curCompanyBean = list[options1Tmp]
                        val tvSpdw = findViewById<TextView>(R.id.tvSpdw)
                        tvSpdw.text = list[options1Tmp].signName
                    }.setTitleText("审批单位")
                        .setContentTextSize(20)
                        .setDividerColor(Color.LTGRAY)
                        .setSelectOptions(0, 1)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.parseColor("#F1474B"))
                        .setCancelColor(Color.parseColor("#F1474B"))
                        .setTitleBgColor(Color.parseColor("#FFFFFF"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setTextColorCenter(Color.LTGRAY)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setLabels("", "", "")
                        .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                            override fun onOptionsSelectChanged(
                                options1: Int,
                                options2: Int,
                                options3: Int
                            ) {
                            }
                        })
                        .build<CompanyBean>()
                    // list is a copy of data in the same order, so the position the picker returns
                    // maps straight to its bean.
                    for (bean in data!!) {
                        list.add(bean)
                    }
                    pvOptions.setPicker(list)
                    pvOptions.show()

                }

            }))
    }


    /**
     * Needs a company first because the type list is requested with that company's sign; without
     * one it shows a toast and makes no request.
     */
    fun qymc() {
        if (!::curCompanyBean.isInitialized) {
            showToast("请选择审批单位")
            return
        }
        DataManager.getInstance()
            .typeLst(curCompanyBean.sign)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>(this@ApplyActivity) {
                override fun onSuccess(t: CommonResponseBean<Any>) {
                    super.onSuccess(t)
                    val data: List<CompanyTypeBean>? = t.data as List<CompanyTypeBean>?
                    val list1: MutableList<CompanyTypeBean> = ArrayList()
                    val pvOptions = OptionsPickerBuilder(mContext
                    ) { options1Tmp, option2Tmp, options3Tmp, v -> //返回的分别是三个级别的选中位置
                        curCompanyType = list1[options1Tmp]
                        val tvQylx = findViewById<TextView>(R.id.tvQylx)
                        tvQylx.text = list1[options1Tmp].enterpriseTypeName
                    }.setTitleText("审批单位")
                        .setContentTextSize(20)
                        .setDividerColor(Color.LTGRAY)
                        .setSelectOptions(0, 1)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.parseColor("#F1474B"))
                        .setCancelColor(Color.parseColor("#F1474B"))
                        .setTitleBgColor(Color.parseColor("#FFFFFF"))
                        .setBgColor(Color.parseColor("#F5F5F5"))
                        .setTextColorCenter(Color.LTGRAY)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setLabels("", "", "")
                        .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                            override fun onOptionsSelectChanged(
                                options1: Int,
                                options2: Int,
                                options3: Int
                            ) {
                            }
                        })
                        .build<CompanyTypeBean>()
                    for (bean in data!!) {
                        list1.add(bean)
                    }
                    pvOptions.setPicker(list1)
                    pvOptions.show()

                }

            }))
    }

    /**
     * sheng, shi and xian are assigned together in the region confirm callback, and jb in the
     * level callback; nothing else writes them.
     */
    lateinit var sheng: String
    lateinit var shi: String
    lateinit var xian: String
    lateinit var jb: String

    /**
     * Checks the picker-derived fields first, then each EditText in order, and stops at the first
     * gap with the same toast. Among the region fields only shi is tested, because the region
     * callback assigns all three in one step. The text is not trimmed, so a field that holds only
     * spaces passes.
     */
    fun sub() {
        if (!::curCompanyBean.isInitialized || curCompanyType == null || !::jb.isInitialized || !::shi.isInitialized) {
            showToast("请完善信息")
            return
        }
        val etQymc = findViewById<EditText>(R.id.etQymc).text.toString()
        if (etQymc.isEmpty()) {
            showToast("请完善信息")
            return
        }
        val etLxr = findViewById<EditText>(R.id.etLxr).text.toString()
        if (etLxr.isEmpty()) {
            showToast("请完善信息")
            return
        }
        val etPhone = findViewById<EditText>(R.id.etPhone).text.toString()
        if (etPhone.isEmpty()) {
            showToast("请完善信息")
            return
        }
        val etCl = findViewById<EditText>(R.id.etCl).text.toString()
        if (etCl.isEmpty()) {
            showToast("请完善信息")
            return
        }
        val etTxz = findViewById<EditText>(R.id.etTxz).text.toString()
        if (etTxz.isEmpty()) {
            showToast("请完善信息")
            return
        }

        // The EditTexts are read again here instead of reusing the checked values; nothing runs in
        // between, so both reads give the same text.
        val applySendBean = ApplySendBean()
        applySendBean.sign = curCompanyBean.sign
        applySendBean.enterpriseName = findViewById<EditText>(R.id.etQymc).text.toString()
        applySendBean.typeId = curCompanyType!!.typeId
        applySendBean.provinceName = sheng
        applySendBean.cityName = shi
        applySendBean.countyName = xian
        applySendBean.nationalClassA = jb
        applySendBean.enterpriseContact = findViewById<EditText>(R.id.etLxr).text.toString()
        applySendBean.enterpriseContactPhone = findViewById<EditText>(R.id.etPhone).text.toString()
        applySendBean.vehiclesNumber = findViewById<EditText>(R.id.etCl).text.toString()
        applySendBean.numberOfPassesRequired = findViewById<EditText>(R.id.etTxz).text.toString()
        // Unlike the picker requests, this callback is built without the activity argument; the
        // screen closes only when onSuccess fires.
        DataManager.getInstance()
            .applySend(applySendBean)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>() {
                override fun onSuccess(t: CommonResponseBean<Any>) {
                    super.onSuccess(t)
                    finish()
                }
            }))
    }

    /**
     * Parallel lists for the linked picker: options2Items[i] holds the second-level names under
     * options1Items[i], and options3Items[i][c] holds the third-level names under that
     * second-level entry. The positions the picker returns therefore index all three lists.
     */
    private var options1Items: ArrayList<JsonBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Once created the thread is kept, so repeated load requests never start a second parse.
     */
    private var thread: Thread? = null

    /**
     * Runs on the worker thread: it reads the asset, parses it, and fills the three lists, then
     * posts MSG_LOAD_SUCCESS so the picker opens on the main thread. Example: a first-level entry
     * with two cities adds a two-name list to options2Items and a list of two area lists to
     * options3Items.
     */
    private fun initJsonData() {//解析数据

        val JsonData = GetJsonDataUtil().getJson(this, "province.json")//获取省市区数据

        val jsonBean = parseData(JsonData)//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean

        for (i in jsonBean.indices) {//遍历省份
            val cityList = ArrayList<String>()//该省的城市列表（第二级）
            val province_AreaList = ArrayList<ArrayList<String>>()//该省的所有地区列表（第三级）

            for (c in 0 until jsonBean[i].cityList.size) {//遍历该省份的所有城市
                val cityName = jsonBean[i].cityList[c].name
                cityList.add(cityName)//添加城市
                val cityAreaList = ArrayList<String>()//该城市的所有地区列表

                cityAreaList.addAll(jsonBean[i].cityList[c].area)
                province_AreaList.add(cityAreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }

        // Also posted after parseData has reported a failure, in which case the lists hold only
        // the entries parsed before the error.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)

    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns what it had added so far, which may be an empty list.
     */
    fun parseData(result: String): ArrayList<JsonBean> {//Gson 解析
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
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }

        return detail
    }

    /**
     * Links the worker thread to the UI. The no-argument Handler binds to the looper of the thread
     * that creates it, and that is the main thread because the activity's fields are initialized
     * there.
     */
    private val mHandler =
        @SuppressLint("HandlerLeak")

        object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_LOAD_DATA -> {
                        if (thread == null) {//如果已创建就不再重新创建子线程了

                            thread = Thread { initJsonData() }
                            thread?.start()

                        }
                    }

                    // Opens the picker first, then marks the data as loaded so later taps on tvDz
                    // call setProText directly.
                    MSG_LOAD_SUCCESS -> {
                        setProText()
                        isLoaded = true
                    }
                    MSG_LOAD_FAILED -> Toast.makeText(this@ApplyActivity, "地区解析失败", Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Shows the linked three-column picker over the parsed lists. On confirm each level is looked
     * up by the returned positions, and an empty string is used when that level has no entries.
     * Example: positions 2, 0, 1 give sheng = options1Items[2].pickerViewText, shi =
     * options2Items[2][0] and xian = options3Items[2][0][1].
     */
    private fun setProText() {
        // 弹出选择器
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            sheng = if (options1Items.size > 0
            )
                options1Items[options1].pickerViewText
            else
                ""
            shi = if (options2Items.size > 0
                && options2Items[options1].size > 0
            )
                options2Items[options1][options2]
            else
                ""

            xian = if (options2Items.size > 0
                && options3Items[options1].size > 0
                && options3Items[options1][options2].size > 0
            )
                options3Items[options1][options2][options3]
            else
                ""
            val tvDz = findViewById<TextView>(R.id.tvDz)
            // An empty level still keeps its separator, so a missing third level shows the two
            // names followed by a trailing hyphen.
            tvDz.text = sheng + "-" + shi + "-" + xian

        }
            .setSubmitColor(Color.parseColor("#F1474B"))
            .setCancelColor(Color.parseColor("#F1474B"))
            .setTitleBgColor(Color.parseColor("#FFFFFF"))
            .setBgColor(Color.parseColor("#F5F5F5"))
            .setContentTextSize(20)
            .build<Any>()
        // Passing the nested lists links the columns: the second column shows options2Items at the
        // chosen first position, and the third shows options3Items at both chosen positions.
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }
}
