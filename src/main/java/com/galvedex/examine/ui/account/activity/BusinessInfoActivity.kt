/*
 * Collects a company's details on a form, combines them with the phone, password and SMS code
 * carried in the launching intent's "DA_HE_BEAN" extra, and sends a single registration request.
 * The screen must be started with that extra, as RegisterActivity does in next(). A tap on btnGo
 * runs go(), which validates the form, builds a new BusInfoBean and submits it. On success, every
 * activity except LoginActivity is finished.
 */
package com.galvedex.examine.ui.account.activity

import android.os.Bundle
import android.view.View
import com.galvedex.examine.R
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.BusInfoBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.account.LoginActivity
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.ActivityUtils
import kotlinx.android.synthetic.main.activity_business_info.*

class BusinessInfoActivity : BaseActivity(), View.OnClickListener {

    override fun getLayout(): Int {
        return R.layout.activity_business_info
    }

    override fun initDate() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white)
        btnGo.setOnClickListener(this)

    }

    // The base handler runs first, then only btnGo is acted on here.
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnGo -> {
                go()
            }

            else -> {}
        }
    }

    // The three required fields are checked in order, and only the first empty one gets a toast.
    // The remaining fields are sent as typed, even when empty. No value is trimmed.
    fun go() {
        val name = etQymc.text.toString()
        val businessType = etYwlx.text.toString()
        val placeOfRegistration = etDz.text.toString()
        if (name.isEmpty()) {
            showToast("请输入企业名称")
            return
        }
        if (businessType.isEmpty()) {
            showToast("请输入业务类型")
            return
        }
        if (placeOfRegistration.isEmpty()) {
            showToast("请输入注册地址")
            return
        }
        // The extra is mandatory: with no extras, the !! throws, and a missing key fails the cast
        // to the non-null BusInfoBean.
        val bean = intent.extras!!.getSerializable(AppConfig.BEAN) as BusInfoBean
        // A fresh bean is filled in rather than reusing the received one. Only phone, pwd and
        // params.code are copied over, and code goes into a new ParamsDao.
        val indentBean = BusInfoBean()
        val dao = BusInfoBean.ParamsDao()
        dao.code = bean.params.code
        indentBean.phone = bean.phone
        indentBean.params = dao
        indentBean.pwd = bean.pwd
        indentBean.enterpriseName = name
        indentBean.nationalClassA = etDj.text.toString()
        indentBean.businessType = businessType
        indentBean.placeOfRegistration = placeOfRegistration
        indentBean.companyAddress = etGsdz.text.toString()
        indentBean.plantAddress = etCqdz.text.toString()
        indentBean.contacts = etFzr.text.toString()
        indentBean.contactsPhone = etFzrPhone.text.toString()
        // register() may return null, and the safe calls then send nothing and show nothing.
        DataManager.getInstance().register(indentBean)
            ?.compose(DataManager.setThread())
            ?.subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any?>() {
                override fun onSuccess(response: CommonResponseBean<Any?>?) {
                    super.onSuccess(response)
                    // Success closes everything but LoginActivity, including RegisterActivity, so
                    // the user ends up back at login.
                    ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                }
            }))
    }

}
