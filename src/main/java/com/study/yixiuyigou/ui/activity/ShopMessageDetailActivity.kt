/*
 * Shows one notice's detail. It asks MessageDetailPresenter for the notice whose id came in the
 * intent, then renders the returned title, publish time and HTML body. The WebView is configured
 * before the request is made. A loading dialog stays up until success, networkError or error
 * closes it. Before display, each color:# value in the body is rewritten to rgb() form and the
 * text is wrapped by Utils.getHtmlData.
 */
package com.study.yixiuyigou.ui.activity

import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.presenter.MessageDetailPresenter
import com.study.yixiuyigou.ui.contract.MessageDetailContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import java.util.regex.Pattern

class ShopMessageDetailActivity : BaseActivity(), MessageDetailContract.View {
    override fun initView() {
        // A missing id extra falls back to 0, which is still sent to the presenter.
        val id = intent.getIntExtra("id", 0)
        val settings = findViewById<WebView>(R.id.web_view).settings
        //设置是否允许与JavaScript脚本交互
        settings.javaScriptEnabled = true
        //设置可以访问本地文件
        settings.allowFileAccess = true
        //开启DOM
        settings.domStorageEnabled = true
        //设置此属性，可任意比例缩放
        settings.useWideViewPort = true
        //自适应屏幕
        settings.loadWithOverviewMode = true
        //设置默认编码
        settings.defaultTextEncodingName = "UTF-8"
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener { Utils.goSupportActivity(this) }

        val presenter = MessageDetailPresenter()
        presenter.init(this)
        // Shown before load, so each outcome callback has a dialog to dismiss.
        dialog.show()
        presenter.load(id)
    }

    override fun success(data: NoticeBean) {
        dialog.dismiss()
        toolbarTitle.text = data.title
        subTitle.text = "   "
        findViewById<TextView>(R.id.tv_title).text = data.title
        findViewById<TextView>(R.id.tv_time).text = data.publish_time
        //把所有color:#xxxxxx参数转换为rgb形式，简写的#xxx按#xxxxxx算
        val matcher = Pattern.compile("color:#\\w+").matcher(data.content)
        // Matches are found in the original content, because the matcher keeps the text it was
        // built on. Each replace swaps every copy of that match, so a repeated value is converted
        // at its first match and later finds of it change nothing.
        while (matcher.find()) {
            // Drops the 7-character color:# prefix and doubles each digit of a 3-digit code (fff
            // becomes ffffff), so r, g and b are two-digit slices; for example #1a2b3c gives
            // color:rgb(26,43,60).
            val hex = matcher.group().substring(7).let { if (it.length == 3) it.replace(Regex("(.)"), "$1$1") else it }
            val r = hex.substring(0, 2)
            val g = hex.substring(2, 4)
            val b = hex.substring(4)
            val rgb = StringBuffer().apply {
                this.append("color:rgb(")
                this.append(r.toInt(16))
                this.append(",")
                this.append(g.toInt(16))
                this.append(",")
                this.append(b.toInt(16))
                this.append(")")
            }
            data.content = data.content.replace(matcher.group(), rgb.toString(), false)
        }

        findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
            null,
            Utils.getHtmlData(data.content),
            "text/html",
            "utf-8",
            null
        )
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_message_detail
}
