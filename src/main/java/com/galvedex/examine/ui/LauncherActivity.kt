/*
 * Splash screen that counts down three seconds and then opens HomeActivity when stored user info
 * has a non-empty token, or LoginActivity otherwise. Tapping the counter skips the wait and takes
 * the same route. The interval subscription is kept in mDisposable and disposed on either exit and
 * in onDestroy, so navigation happens once.
 */
package com.galvedex.examine.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.galvedex.examine.R
import com.galvedex.examine.ui.account.LoginActivity
import com.galvedex.examine.utils.SPUtils
import com.galvedex.mylibrary.base.BaseActivity
import com.galvedex.mylibrary.utils.ActivityUtils
import com.galvedex.mylibrary.utils.StringUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_launcher.*
import java.util.concurrent.TimeUnit

class LauncherActivity : BaseActivity() {

    /**
     * The countdown subscription, which is null until initView subscribes.
     */
    private var mDisposable: Disposable? = null

    override fun getLayout(): Int = R.layout.activity_launcher

    override fun initDate() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        llCount.setOnClickListener {
            // Stops pending ticks so the countdown cannot navigate a second time after the tap.
            mDisposable?.dispose()
            val userInfo = SPUtils.getUserInfo(mContext)
            if (userInfo != null && StringUtils.isNotEmpty(userInfo.token)) {
                // Launch extras are forwarded only to the home screen, not to login.
                ActivityUtils.startActivity(mContext, HomeActivity::class.java, intent.extras)
            } else {
                ActivityUtils.startActivity(this, LoginActivity::class.java)
            }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
            finish()
        }
        val totalTime: Long = 3
        // interval emits 0 at once and then 1, 2, 3 a second apart, so the text reads 3, 2, 1, 0.
        // Ticks arrive on the main thread because they update a view.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long ->
                tv_count.text = (totalTime - aLong).toString()
                // This matches at aLong = 3, about three seconds in. Disposing first stops later
                // ticks, so the count never goes negative.
                if (totalTime - aLong == 0L) {
                    mDisposable?.dispose()
                    val userInfo = SPUtils.getUserInfo(mContext)
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.token)) {
                        ActivityUtils.startActivity(mContext, HomeActivity::class.java, intent.extras)
                    } else {
                        ActivityUtils.startActivity(this, LoginActivity::class.java)
                    }
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                    )
                    finish()
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers leaving the screen before either path has disposed the countdown.
        mDisposable?.dispose()
    }

}
