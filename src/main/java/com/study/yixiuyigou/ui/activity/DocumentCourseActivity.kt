/*
 * Shows a document course as a web page, built from the "id" extra and the signed-in user's id.
 * initView starts the user-center load first, then reads the extra and sets up the WebView. The
 * page is loaded only in success(UserDataBean), so the view stays blank until user data arrives or
 * an error callback closes the dialog. Page-load and progress events update isGo and the progress
 * bar, and onDestroy tears the WebView down.
 */
package com.study.yixiuyigou.ui.activity

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.study.yixiuyigou.R
import com.study.yixiuyigou.base.BaseActivity
import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.presenter.GoodsOrderPresenter
import com.study.yixiuyigou.presenter.UserCenterPresenter
import com.study.yixiuyigou.ui.contract.GoodsOrderContract
import com.study.yixiuyigou.ui.contract.UserCenterContract
import kotlinx.android.synthetic.main.activity_video_document.*

class DocumentCourseActivity : BaseActivity(),GoodsOrderContract.View,UserCenterContract.View{

    private lateinit var goodsOrderPresenter: GoodsOrderPresenter
    private var goods_sn: String? =null
    private var userInfo: UserDataBean? =null
    private var notFirst: Boolean =false
    private var goodInfo: GoodsOrderBean? =null
    private lateinit var presenter: UserCenterPresenter
    // This is set to true by onPageFinished, and nothing here sets it back to false.
    private var isGo: Boolean =false
    private var payType: Int? =1


    override fun initView() {
        presenter = UserCenterPresenter()
        presenter.init(this@DocumentCourseActivity)
        presenter.load()
        // The !! throws if the activity was started without extras.
        val bundle=intent.extras!!
        // A missing key yields null, which string concatenation writes into the page address as
        // "null".
        goods_sn=bundle.getString("id")
        goodsOrderPresenter = GoodsOrderPresenter()
        goodsOrderPresenter.init(this@DocumentCourseActivity)
        toolbarTitle.text="课程详情"
        web_view.settings.javaScriptEnabled =true
        web_view.settings.setSupportMultipleWindows(true)
        web_view.settings.domStorageEnabled = true
        web_view.webViewClient=object :WebViewClient(){
            // Loading the URL in this same view and returning true keeps every link inside this
            // WebView rather than handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                web_view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                isGo = true

            }
        }
        web_view.webChromeClient=object : WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is hidden with GONE at 100% and shown again when the next page starts.
                if (newProgress == 100) {
                    if (progressBar1 != null) {
                        progressBar1.visibility = View.GONE
                    }
                } else {
                    if (progressBar1 != null && View.GONE == progressBar1.visibility) {
                        progressBar1.visibility = View.VISIBLE
                    }
                    // The progress value runs from 0 to 100, and 100 is handled by the branch
                    // above.
                    progressBar1?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_video_document
    override fun success(data: GoodsOrderBean) {
        this.goodInfo =data
        Log.d("goods_name",data.goods_name.toString())
    }

    override fun success(data: UserDataBean) {
        userInfo =data
        // The user id is converted with toInt before being added to the address; each further
        // user-data success reloads the page.
        val  url="https://web.example/wechat-webview/course/details/document?is_single=1&goods_sn="+goods_sn+"&app_user_id="+data.id.toInt()
        Log.d("url",url)
        web_view.loadUrl(url)
    }

    override fun showFailed(msg: String) {
        TODO("Not yet implemented")
    }

    // The WebView is stopped and its child views removed before destroy, and it must not be
    // touched after that.
    override fun onDestroy() {
        super.onDestroy()
        web_view.stopLoading()
        web_view.removeAllViews()
        web_view.destroy()
    }

    override fun onResume() {


        super.onResume()
    }



    // Network failures only dismiss the dialog, so the page stays unloaded.
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
    }
}
