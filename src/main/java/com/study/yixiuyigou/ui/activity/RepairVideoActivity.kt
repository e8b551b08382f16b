/*
 * Repair lookup page: fetches the user's data through UserCenterPresenter, then loads a web page
 * in web_view with that user's id in the query string. The request starts first in initView, but
 * the page is loaded only from success, so nothing is shown if the fetch fails. A WebViewClient
 * keeps every link inside this web view and raises isGo when a page finishes, while a
 * WebChromeClient drives progressBar1 from the load progress. onDestroy stops and destroys the web
 * view after the activity's own teardown.
 */
package com.study.yixiuyigou.ui.activity

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.presenter.UserCenterPresenter
import com.study.yixiuyigou.ui.contract.UserCenterContract
import kotlinx.android.synthetic.main.activity_repair_video.*

class RepairVideoActivity: BaseActivity(), UserCenterContract.View {
    private lateinit var presenter:UserCenterPresenter
    // Holds the most recent user data received in success.
    private var userInfo: UserDataBean?  = null
    // Becomes true once any page finishes loading and never goes back to false.
    private var isGo = false

    override fun initView() {
        presenter = UserCenterPresenter()
        presenter.init(this)
        // The web view settings below are applied in the same call, before success can use them to
        // load the URL.
        presenter.load()

        toolbarTitle.text = "维修查询"

        web_view.settings.javaScriptEnabled = true
        web_view.settings.setSupportMultipleWindows(true);
        // DOM storage is turned on together with JavaScript for the loaded page.
        web_view.settings.domStorageEnabled = true
        web_view.webViewClient = (object : WebViewClient() {
            // Loading the URL here and returning true keeps every navigated link inside this web
            // view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String):Boolean {
                //表示在当前的webview中加载
                web_view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                isGo = true
            }
        })

        web_view.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is set to GONE. The else branch shows it again, so each later page
                // shows its progress too.
                if (newProgress == 100 && progressBar1 != null) {
                    progressBar1.visibility = View.GONE
                } else {
                    if (progressBar1 != null) {
                        if (View.GONE == progressBar1.visibility) {
                            progressBar1.visibility = View.VISIBLE
                        }
                    }
                    if (progressBar1 != null) {
                        progressBar1.progress = newProgress
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        })
    }

    override fun success(data: UserDataBean) {
        userInfo = data
        // data has a non-null type, so `!!` never throws here; the id is appended as app_user_id.
        var url = "https://app.example/wechat-webview/repair?source=android&app_user_id="+data!!.id
        Log.d("url",url)
        web_view.loadUrl(url)
    }

    // On failure only the dialog is closed; the web view stays blank.
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
    }

    override fun showFailed(msg: String) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any load in progress and removes child views before destroy releases the web view.
        web_view.stopLoading()
        web_view.removeAllViews()
        web_view.destroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int = R.layout.activity_repair_video
}
