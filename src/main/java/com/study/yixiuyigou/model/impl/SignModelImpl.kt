package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.SignLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * Requests a sign-in and hands the listener the returned point count as text.
 */
class SignModelImpl : SignLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val context = MyApplication.getContext()
        // Offline, only networkError is called and the method returns before any request is sent.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        OkHttp.post(context, ApiUtil.SIGN, null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response)
                // optInt gives 0 when "point" is missing or not a number; a value of 12 arrives as
                // "12". A reply without a data object is reported as an error.
                listener.onSuccess(
                    (obj.optJSONObject("data") ?: return listener.onError(obj.optString("message")))
                        .optInt("point").toString()
                )
            }
        })
    }
}
