/*
 * Loads the payment web page for an order and always returns RESULT_OK on back, leaving the caller
 * to check the order. The URL carries the order's order_sn and the "pay_type" extra (default 1)
 * and is passed through OkHttp.route. JavaScript and DOM storage are enabled for the page, and
 * setting a plain WebViewClient keeps link navigation inside the web view.
 */
package com.study.yixiuyigou.ui.activity

import android.annotation.SuppressLint
import android.webkit.WebViewClient

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.util.ApiUtil

import kotlinx.android.synthetic.main.activity_h5_pay.*

/**
 * H5支付：在网页中打开订单的支付页，返回时交给调用方查询订单状态
 */
class H5PayActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_h5_pay

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setToolBarTitle(R.string.h5_pay)
        val order = intent.getParcelableExtra<OrderBean>("order")
        val payType = intent.getIntExtra("pay_type", 1)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.webViewClient = WebViewClient()
        web_view.loadUrl(OkHttp.route("${ApiUtil.PAY_URL}?order_sn=${order?.order_sn}&pay_type=$payType"))
    }

    // 支付结果由调用方通过订单状态确认
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
