/*
 * In-app web page: the title bar shows the given title, its back closes the screen, and the
 * WebView loads the given url.
 */
package com.galvedex.examine.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvedex.examine.R
import com.galvedex.mylibrary.base.BaseActivity

class WebViewActivity : BaseActivity() {

    override fun getLayout(): Int = R.layout.activity_web_view

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarCancelLightColor()
        setTitleBar(intent.getStringExtra(TITLE)) { finish() }
    }

    override fun initDate() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {
        const val TITLE = "title"
        const val URL = "url"
    }
}
