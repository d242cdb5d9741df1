/*
 * Shows the application-detail layout under a title bar whose back action closes the screen;
 * initView only styles the bars and initDate loads nothing.
 */
package com.galvedex.examine.ui.home.activity

import android.os.Bundle

import com.galvedex.examine.R
import com.galvedex.mylibrary.base.BaseActivity

class ApplyDetailActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_apply_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar("申请详情") { finish() }
    }

    override fun initDate() {
    }
}
