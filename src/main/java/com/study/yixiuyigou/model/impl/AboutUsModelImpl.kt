/*
 * Fetches the about-us text and hands it to a listener. Connectivity is checked first, then a GET
 * with no parameters is sent; the outcome is networkError when offline, onError on a failed
 * request or a reply without data, or onSuccess with the content string.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.AboutUsLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class AboutUsModelImpl : AboutUsLoadModel {
    override fun load(listener: OnLoadListener<String>) {

        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.ABOUT_US
            OkHttp.get(mApplication, url, null, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val info = JSONObject(response!!)
                    // When the reply has no data object, the elvis branch returns whatever onError
                    // returns, passing the server's message, so onSuccess is not reached for that
                    // reply.
                    val data = info.optJSONObject("data") ?: return listener.onError(info.optString("message"))
                    val result = data.optString("content")

                    listener.onSuccess(result)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
