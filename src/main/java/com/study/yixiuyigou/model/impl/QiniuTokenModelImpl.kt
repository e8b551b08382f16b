/*
 * Fetches an upload token with a GET that carries no parameters, and passes the string at
 * data.token to the listener. Connectivity is checked first, so an offline call reports
 * networkError and sends nothing. HTTP failures go to onError with the callback's message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.QiniuTokenLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class QiniuTokenModelImpl: QiniuTokenLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        OkHttp.get(context, ApiUtil.QINIU_TOKEN, null, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optJSONObject("data")
                // If "token" is missing, optString returns its default rather than null, so
                // onSuccess is still called.
                val token = data.optString("token")
                listener.onSuccess(token)
            }
        })
    }
}
