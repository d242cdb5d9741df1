/*
 * Runs the login screen: it asks for a fixed set of runtime permissions, loads a captcha image,
 * and on submit sends the phone, password, typed code and the captcha's uuid. Login is chained to
 * a profile fetch. The login response data is first saved as JSON through SPUtils, and the
 * profile's user is then merged into that saved record. Only after that does the screen open
 * HomeActivity and finish itself. A captcha request must succeed before login can run, because
 * codeBean supplies the uuid that the server pairs with the typed code.
 */
package com.galvedex.examine.ui.account

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.galvedex.examine.R
import com.galvedex.examine.bean.CheckCodeBean
import com.galvedex.examine.bean.LogBean
import com.galvedex.examine.bean.UserBean2
import com.galvedex.examine.net.BaseObserver
import com.galvedex.examine.net.DataManager
import com.galvedex.examine.net.RxHttpCallBack
import com.galvedex.examine.ui.HomeActivity
import com.galvedex.examine.utils.AppActivityUtils
import com.galvedex.examine.utils.SPUtils
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.net.CommonResponseBean
import com.galvedex.mylibrary.net.JsonUtils
import com.galvedex.mylibrary.utils.ActivityUtils
import com.galvedex.mylibrary.utils.Base64Utils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class LoginActivity : BaseActivity(), EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Permissions are requested once when the screen opens, under request code 0x02. The results
     * come back through onRequestPermissionsResult, which passes them to EasyPermissions so that
     * the granted and denied callbacks below fire.
     */
    override fun initView(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.white)
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(
                    this,
                    "您尚有权限未开放，是否获取权限", 0x02, *perms
            )
        }
        findViewById<Button>(R.id.btn_log).setOnClickListener(this)
        findViewById<TextView>(R.id.tvForget).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_yszc).setOnClickListener(this)
        findViewById<TextView>(R.id.imgCode).setOnClickListener(this)
        // When the box is checked the password is masked, and when it is unchecked the password is
        // shown as plain text.
        findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                et_pass.transformationMethod = PasswordTransformationMethod.getInstance() // 隐藏密码
            } else {
                et_pass.transformationMethod = HideReturnsTransformationMethod.getInstance() // 显示密码
            }
            // Swapping the transformation method resets the cursor, so this puts it back at the
            // end of the text.
            et_pass.setSelection(et_pass.text.toString().length)
        }

    }

    /**
     * A captcha is requested as soon as the screen loads, so codeBean is normally set before the
     * first login attempt.
     */
    override fun initDate() {
        getCode()
    }

    override fun onClick(view: View) {


        when (view.id) {
            R.id.tv_yhxy -> {
                AppActivityUtils.openWebViewActivity(
                        this,
                        "用户服务协议",
                        "http://agreements.example/user-agreement.html"
                )
            }
            R.id.tv_yszc -> {
                AppActivityUtils.openWebViewActivity(
                        this,
                        "隐私政策",
                        "http://agreements.example/user-privacy.html"
                )
            }
            // The captcha is drawn as this view's background. Tapping it fetches a new captcha and
            // replaces codeBean, which makes the earlier uuid stale.
            R.id.imgCode -> {
                getCode()
            }
            R.id.btn_log -> {
                // Login goes ahead only when every entry in perms is granted. Otherwise the same
                // 0x02 prompt is shown again instead.
                if (!EasyPermissions.hasPermissions(this, *perms)) {
                    EasyPermissions.requestPermissions(
                            this,
                            "您尚有权限未开放，是否获取权限", 0x02, *perms
                    )
                } else {
                    logByPass()
                }
            }

        }

    }


    /**
     * The captcha is fetched on the io scheduler, and the result is handled on the main thread
     * because onSuccess changes views.
     */
    private fun getCode() {
        DataManager.getInstance().captchaImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BaseObserver<CheckCodeBean>(
                                mContext,
                                object : RxHttpCallBack<CheckCodeBean>() {
                                    override fun onSuccess(t: CommonResponseBean<CheckCodeBean>) {
                                        super.onSuccess(t)
                                        // The whole bean is kept so that logByPass can send its
                                        // uuid together with the code the user typed.
                                        codeBean = t.data
                                        // Base64Utils.base64ToBitmap turns the image field
                                        // into a bitmap that becomes the background. Clearing
                                        // the text leaves only the image visible.
                                        imgCode.background = BitmapDrawable(Base64Utils.base64ToBitmap(t.data.image))
                                        imgCode.text = ""
                                    }
                                })
                )
    }


    /**
     * This stays uninitialised until the first captcha succeeds, and logByPass checks
     * isInitialized before reading it.
     */
    lateinit var codeBean: CheckCodeBean
    private fun logByPass() {
        val phone = et_phone.text.toString().trim()
        val password = et_pass.text.toString().trim()
        // Checks run in order: phone and password must be non-empty after trimming, then the code
        // field, then whether a captcha has loaded. Input made only of spaces counts as empty
        // here.
        if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(password)
        ) {
            if (etCode.text.toString().length == 0) {
                showToast("请输入验证码")
                return
            }
            if (!::codeBean.isInitialized) {
                showToast("请获取验证码")
                return
            }

            val logBean = LogBean()
            logBean.username = et_phone.text.toString().trim()
            logBean.password = et_pass.text.toString().trim()
            logBean.code = etCode.text.toString().trim()
            logBean.uuid = codeBean.uuid
            DataManager.getInstance()
                .log2(logBean)
                .takeWhile {
                    // A code other than 200 shows the server's message and ends the stream without
                    // emitting, so the flatMap and the profile fetch never run. The toast goes
                    // through runOnUiThread because this check may not run on the main thread.
                    if (200 != it.code) {
                        runOnUiThread {
                            showToast(it.msg)
                        }

                         return@takeWhile false
                    }else{
                        return@takeWhile true
                    }

                }
                .flatMap {
                    // The login data is saved before getInfo is called because the onSuccess below
                    // reads this record back and adds the profile to it.
                    SPUtils.setUserInfo(this, JsonUtils.getInstance().gson.toJson(it.data))
                    DataManager.getInstance().getInfo()
                }
                .compose(DataManager.setThread<CommonResponseBean<UserBean2>>())
                .subscribe(BaseObserver<UserBean2>(mContext, object :
                    RxHttpCallBack<UserBean2>() {
                    override fun onSuccess(t: CommonResponseBean<UserBean2>?) {
                        super.onSuccess(t)
                        var userBean = t?.data
                        var userInfo = SPUtils.getUserInfo(mContext)
                        // If the response has no data, userInfo is set to null rather than keeping
                        // an earlier value.
                        userInfo.userInfo = if (userBean != null) userBean.user else null

                        SPUtils.setUserInfo(
                            this@LoginActivity,
                            JsonUtils.getInstance().gson.toJson(userInfo)
                        )
                        // Navigation happens only after the merged record is saved. Calling finish
                        // removes the login screen from the back stack.
                        ActivityUtils.startActivity(this@LoginActivity, HomeActivity::class.java)
                        finish()
                    }
                }))

        } else {
            showToast("请输入账号密码")
        }
    }



    /**
     * Both the open-time check and the login check use this whole array, so one missing permission
     * blocks login.
     */
    var perms = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // An ordinary denial does nothing here. Only a permission the system will no longer prompt
        // for leads to the settings dialog, since the app settings screen is then the only way to
        // grant it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog
                    .Builder(this)
                    .setTitle("获取权限")
                    .setRationale("如果没有请求的权限，此应用可能无法正常工作。" + " " + "打开应用程序设置屏幕以修改应用程序权限")
                    .build()
                    .show()
        }
    }

    /**
     * Nothing happens on a grant; the user simply taps login again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }


    override fun getLayout(): Int {
        return R.layout.activity_login
    }


}
