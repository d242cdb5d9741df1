/*
 * Lets the user set a new password by typing it twice and submitting it with the stored user id.
 * onClick runs the base class's own handling, then sends the submit button to sub and the code
 * label to getCode. sub rejects empty or mismatched entries with a toast before any request is
 * made, and on success it closes this activity to return to the previous screen. getCode checks
 * the entered text as a phone number and, once the SMS request succeeds, starts a 60-second
 * countdown on the code label.
 */
package com.galvedex.examine.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galvedex.examine.R
import com.galvedex.examine.bean.ChangePwdBean
import com.galvedex.examine.bean.UserBean
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.utils.SPUtils
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.utils.CountDownTimerUtils
import com.galvedex.mylibrary.utils.PhoneFormatCheckUtils

/**
 *
 * @Description: 修改密码
 */
class ChangePwdActivity:BaseActivity(),View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("修改密码",object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.tvCode).setOnClickListener(this)
        findViewById<Button>(R.id.btn_log).setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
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
        val pwd = findViewById<EditText>(R.id.etPass).text.toString()
        val pwd2 = findViewById<EditText>(R.id.etCode).text.toString()
        if (pwd2.isEmpty() || pwd.isEmpty()){
            showToast("请完善信息")
            return
        }
        // For example, "abc" and "abd" pass the empty check but stop here with a toast, and no
        // request is sent.
        if (pwd != pwd2){
            showToast("两次输入不一致")
            return
        }
        // The user id comes from the locally stored user record, so this step depends on an
        // earlier login that saved userInfo.
        val userBean: UserBean = SPUtils.getUserInfo(mContext)
        val userInfoBean: UserBean.UserInfoBean = userBean.userInfo
        val userId = userInfoBean.userId
        // Only password and userId are set on the bean; no SMS code goes with this request.
        val bean = ChangePwdBean()
        bean.password = pwd
        bean.userId = userId
        DataManager.getInstance().changePwd(bean)
            .compose(DataManager.setThread())
            .subscribe(BaseObserver(mContext, object : RxHttpCallBack<Any>(){
                override fun onSuccess(t: CommonResponseBean<Any>?) {
                    super.onSuccess(t)
                    // Unlike the phone change, a successful password change keeps the session and
                    // only closes this screen.
                    finish()
                }
            }))
    }

    fun getCode() {
        val phone = SPUtils.getUserInfo(mContext).userInfo.phone
        // A failed format check only shows a toast and sends nothing.
        if (PhoneFormatCheckUtils.isPhoneLegal(phone)){
            DataManager.getInstance().getSmsCode(phone)
                .compose(DataManager.setThread())
                .subscribe(BaseObserver(mContext,object :RxHttpCallBack<Any>(){
                    override fun onSuccess(t: CommonResponseBean<Any>?) {
                        super.onSuccess(t)
                        // The countdown runs 60000 ms with a tick every 1000 ms on the code label.
                        // A new timer is created each time a request succeeds.
                        val countDownTimerUtils =
                            CountDownTimerUtils(findViewById<TextView>(R.id.tvCode), 60000, 1000)
                        countDownTimerUtils.start()
                    }
                }))
        }else{
            showToast("请输入正确手机号")
        }
    }

    override fun getLayout(): Int = R.layout.activity_change_pwd

    override fun initDate() {
    }
}
