/*
 * Shows the about-us page in a WebView. initView sets up the web settings, shows the loading
 * dialog and asks the presenter for data. Every presenter callback dismisses the dialog. On
 * success, hex color declarations in the returned HTML are rewritten to rgb form, and the result
 * is wrapped by Utils.getAboutUsHtmlData before it is loaded into the view.
 */
package com.study.yixiuyigou.ui.activity

import android.webkit.WebView
import android.widget.LinearLayout
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.presenter.AboutUsPresenter
import com.study.yixiuyigou.ui.contract.AboutUsContract
import com.study.yixiuyigou.util.ToastUtil
import com.study.yixiuyigou.util.Utils
import java.util.regex.Pattern

class AboutUsActivity : BaseActivity(), AboutUsContract.View {
    override fun initView() {
        setToolBarTitle(getString(R.string.about_us))
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(this@AboutUsActivity)
        }
        val webSettings = findViewById<WebView>(R.id.web_view).settings
        webSettings.javaScriptEnabled = true
        // 设置可以访问文件
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        //缩放至屏幕的大小
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // 设置默认字符编码
        webSettings.defaultTextEncodingName = "UTF-8"
        val presenter = AboutUsPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load()
    }

    override fun success(data: String) {
        dialog.dismiss()
        // 将 color:#RRGGBB 转换为 color:rgb(r,g,b)
        val pointNum = Pattern.compile("color:#\\w+")
        var html = data
        val matcher = pointNum.matcher(data)
        while (matcher.find()) {
            // "color:#" is 7 characters, so the hex digits start at offset 7. For example,
            // color:#FF8800 gives r=FF (255), g=88 (136) and b=00 (0), which becomes
            // color:rgb(255,136,0).
            val r = matcher.group().substring(7, 9)
            val g = matcher.group().substring(9, 11)
            val b = matcher.group().substring(11)
            val color = StringBuffer().append("color:rgb(").append(Integer.parseInt(r, 16)).append(",").append(Integer.parseInt(g, 16)).append(",").append(Integer.parseInt(b, 16)).append(")")
            // replace swaps every occurrence of this token at once, so a later match with the same
            // text finds nothing left to change.
            html = html.replace(matcher.group(), color.toString(), ignoreCase = false)
        }
        // The charset is declared inside the MIME type, and the encoding argument is passed as
        // null.
        findViewById<WebView>(R.id.web_view).loadData(Utils.getAboutUsHtmlData(html), "text/html;charset=UTF-8", null)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

}
