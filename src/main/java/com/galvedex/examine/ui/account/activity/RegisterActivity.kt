/*
 * Handles the first registration step. It gathers a phone number, SMS code and password, and hands
 * them on to BusinessInfoActivity, which makes the actual register request. getCode() asks the
 * server to send an SMS code and, only after success, starts a 60-second countdown on tvCode.
 * next() packs the three values into a BusInfoBean under the "DA_HE_BEAN" key, which
 * BusinessInfoActivity reads back. The same onClick also opens the user-agreement and privacy web
 * pages, and the checkbox switches the password field between masked and visible.
 */
package com.galvedex.examine.ui.account.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import com.galvedex.examine.R
import com.galvedex.examine.base.AppConfig
import com.galvedex.examine.bean.BusInfoBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.HomeActivity
import com.galvedex.examine.utils.AppActivityUtils
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.ActivityUtils
import com.galvedex.mylibrary.utils.CountDownTimerUtils
import com.galvedex.mylibrary.utils.PhoneFormatCheckUtils
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册
 */
class RegisterActivity : BaseActivity(), View.OnClickListener {

    override fun getLayout(): Int {
        return R.layout.activity_register
    }

    override fun initDate() {
    }

    // Some views are looked up with findViewById, others come from synthetic properties. Every
    // click listener is this activity, so all taps go through onClick.
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.white)
        val btnLog = findViewById<Button>(R.id.btn_log)
        btnLog.setOnClickListener(this)
        val tv_yhxy = findViewById<TextView>(R.id.tv_yhxy)
        tv_yhxy.setOnClickListener(this)
        val tvYszc = findViewById<TextView>(R.id.tv_yszc)
        tvYszc.setOnClickListener(this)
        tvCode.setOnClickListener(this)

        cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // A checked box masks the password, and an unchecked box shows it.
                if (isChecked) {
                    //设置EditText文本为隐藏的
                    etPass.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    //设置EditText文本为可见的
                    etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // After the transformation changes, this puts the cursor back at the end of the
                // text.
                etPass.setSelection(etPass.getText().toString().length)
            }
        })
    }

    // Unlike BusinessInfoActivity, this does not call super.onClick first.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_log -> {
                //下一步
                next()
            }
            R.id.tvCode -> {
                //获取验证码
                getCode()
            }
            R.id.tv_yhxy -> {
                //用户协议
                AppActivityUtils.openWebViewActivity(this, "用户服务协议", "https://portal.example/profile/upload/static/serviceAgreement.html")
            }
            R.id.tv_yszc -> {
                //隐私政策
                AppActivityUtils.openWebViewActivity(this, "隐私政策", "https://portal.example/profile/upload/static/privacyPolicy.html")
            }
            else -> {}
        }
    }

    /**
     * 密码登储
     */
    private fun logByPass() {
        // Both values are trimmed, so input made only of spaces counts as empty. The else branch
        // shows the toast.
        val accountNumber = etPhone.text.toString().trim()
        val password = etPass.text.toString().trim()
        if (!TextUtils.isEmpty(accountNumber) && !TextUtils.isEmpty(password)) {
            ActivityUtils.startActivity(this, HomeActivity::class.java)
            finish()
        } else {
            showToast("请输入账号密码")
        }
    }

    /**
     * 获取验证码
     */
    fun getCode() {
        // The raw text, untrimmed, goes to isPhoneLegal. A number with surrounding spaces depends
        // on how that check treats it.
        val phone = etPhone.text.toString()
        if (PhoneFormatCheckUtils.isPhoneLegal(phone)) {
            DataManager.getInstance().getSmsCode(phone)
                ?.compose(DataManager.setThread())
                ?.subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any?>() {
                    override fun onSuccess(response: CommonResponseBean<Any?>?) {
                        super.onSuccess(response)
                        // The timer gets 60000 ms in 1000 ms steps, which makes 60 one-second
                        // ticks on tvCode. It starts only after the server accepted the request.
                        CountDownTimerUtils(tvCode, 60000, 1000).start()
                    }
                }))
        } else {
            showToast("请输入正确手机号")
        }
    }

    /**
     * 注册
     */
    fun next() {
        // Only emptiness is checked here. The phone format and the code are not validated, and the
        // code is simply passed along in params.code.
        val phone = etPhone.text.toString()
        val code = etCode.text.toString()
        val pass = etPass.text.toString()
        if (phone.isEmpty() || code.isEmpty() || pass.isEmpty()) {
            showToast("请完善信息")
            return
        }
        val bean = BusInfoBean()
        bean.phone = phone
        val params = BusInfoBean.ParamsDao()
        params.code = code
        bean.params = params
        bean.pwd = pass
        //下一步填写企业信息
        val bundle = Bundle()
        // This key must match the one BusinessInfoActivity reads with getSerializable. This screen
        // stays open beneath it until registration succeeds.
        bundle.putSerializable(AppConfig.BEAN, bean)
        ActivityUtils.startActivity(
            mContext,
            BusinessInfoActivity::class.java,
            bundle
        )
    }
}
