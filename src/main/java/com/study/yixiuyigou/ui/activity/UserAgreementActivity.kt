/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the integer extra
 * "type". A value of 0, or a missing extra, gives the agreement, and any other value gives the
 * privacy policy. The toolbar title is set to match.
 */
package com.study.yixiuyigou.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity

/**
 * 用户协议和隐私政策
 */
class UserAgreementActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_agreement
    }

    override fun initView() {
        val type = intent.getIntExtra("type", 0)
        // JavaScript, multiple windows and DOM storage are turned on before loadUrl, so the first
        // page load already uses these settings.
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_view).settings.setSupportMultipleWindows(true)
        findViewById<WebView>(R.id.web_view).settings.domStorageEnabled = true
        if (type == 0) {
            findViewById<TextView>(R.id.toolbar_title).text = "用户协议"
            findViewById<WebView>(R.id.web_view).loadUrl("https://app.example//user.html")
        } else {
            findViewById<TextView>(R.id.toolbar_title).text = "隐私政策"
            findViewById<WebView>(R.id.web_view).loadUrl("https://app.example//privacy.html")
        }
    }

}
