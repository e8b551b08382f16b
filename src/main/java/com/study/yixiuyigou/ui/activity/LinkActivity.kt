/*
 * Shows a web page in a WebView, taking the toolbar title and the URL from the "title" and "link"
 * intent extras. The settings are applied first, then the client is attached, and the URL is
 * loaded last, so the first page already uses those settings.
 */
package com.study.yixiuyigou.ui.activity

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity

class LinkActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_link

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val title = intent.getStringExtra("title")
        val link = intent.getStringExtra("link")
        toolbarTitle.text = title
        findViewById<WebView>(R.id.web_view).settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            domStorageEnabled = true
            // 设置此属性，可任意比例缩放
            useWideViewPort = true
            //图片自适应
            loadWithOverviewMode = true
            defaultTextEncodingName = "UTF-8"
        }

        findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false lets this WebView load each navigated link itself, keeping
                // navigation inside this screen.
                return false
            }
        }

        findViewById<WebView>(R.id.web_view).loadUrl(link)
    }

}
