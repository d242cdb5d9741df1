/*
 * Lets the user change the account phone number: it shows the stored phone, requests an SMS code,
 * and submits the code together with a password entry. Clicks on the code label and the submit
 * button both go through onClick, which sends them to getCode or sub. Both requests run through
 * DataManager's thread transformer and report back through BaseObserver. A successful submit
 * clears the login and restarts at the login screen in a new task, while a successful code request
 * starts a 60-second countdown on the code label.
 */
package com.galvedex.examine.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galvedex.dispatch.utils.UserUtils
import com.galvedex.examine.R
import com.galvedex.examine.bean.UserBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.account.LoginActivity
import com.galvedex.examine.utils.SPUtils
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.CountDownTimerUtils
import com.galvedex.mylibrary.utils.PhoneFormatCheckUtils

/**
 *
 * @Description: 修改手机号码
 */
class ChangePhoneActivity:BaseActivity(),View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("修改手机号",object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        // The phone shown here is read from the locally stored user record, not fetched again.
        val userBean: UserBean = SPUtils.getUserInfo(this)
        val userInfoBean: UserBean.UserInfoBean = userBean.userInfo
        val phone = userInfoBean.phone
        findViewById<TextView>(R.id.tvPhone).text = phone
        findViewById<TextView>(R.id.tvCode).setOnClickListener(this)
        findViewById<Button>(R.id.btn_log).setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        // super.onClick runs first, so BaseActivity's own click handling still happens before
        // dispatch.
        super.onClick(p0)
        when(p0?.id){
            R.id.btn_log -> {
                sub()
            }
            R.id.tvCode -> {
                getCode()
            }
        }
    }


    fun sub() {
        val sms = findViewById<EditText>(R.id.etCode).text.toString()
        val pwd = findViewById<EditText>(R.id.etPass).text.toString()
        // Only emptiness is checked here; no format check runs before the request.
        if (sms.isEmpty() || pwd.isEmpty()){
            showToast("请完善信息")
            return
        }

        // phoneEdit receives the SMS code first and the password second.
        DataManager.getInstance().phoneEdit(sms,pwd)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>(){
                override fun onSuccess(t: CommonResponseBean<Any>?) {
                    super.onSuccess(t)
                    // Once the phone changes, the stored session is cleared, so the user must log
                    // in again. The intent flags below remove this activity and everything beneath
                    // it.
                    UserUtils.getInstance().loginOut(this@ChangePhoneActivity)
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }))
    }

    fun getCode() {
        val phone = findViewById<EditText>(R.id.etCode).text.toString()
        // A failed format check sends no request and only shows a toast.
        if (PhoneFormatCheckUtils.isPhoneLegal(phone)){
            DataManager.getInstance().getSmsCode(phone)
                .compose(DataManager.setThread())
                .subscribe(BaseObserver(mContext,object :RxHttpCallBack<Any>(){
                    override fun onSuccess(t: CommonResponseBean<Any>?) {
                        super.onSuccess(t)
                        // The timer gets 60000 ms in total with 1000 ms ticks, which is 60 ticks
                        // on the code label. A new timer is created for every successful request.
                        val countDownTimerUtils =
                            CountDownTimerUtils(findViewById<TextView>(R.id.tvCode), 60000, 1000)
                        countDownTimerUtils.start()
                    }
                }))
        }else{
            showToast("请输入正确手机号")
        }
    }

    override fun getLayout(): Int = R.layout.activity_change_phone

    override fun initDate() {
    }
}
