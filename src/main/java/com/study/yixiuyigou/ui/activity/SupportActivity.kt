/*
 * Technical-support screen that sets the toolbar title and loads a fixed web page into the
 * layout's WebView.
 */
package com.study.yixiuyigou.ui.activity

import android.webkit.WebView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity

class SupportActivity : BaseActivity() {
    override fun initView() {
        toolbarTitle.text = getString(R.string.technology_support)
        findViewById<WebView>(R.id.web_view).loadUrl("https://www.tech-support.example/")
    }

    override fun getLayoutId(): Int = R.layout.activity_support
}
