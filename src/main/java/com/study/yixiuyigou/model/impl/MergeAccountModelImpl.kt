/*
 * Submits an account-merge request: mobile, area_code and opt go as parameters in a PUT to the
 * merge endpoint. The response's "data" field is handed to the listener as a raw string. With no
 * connection, networkError is reported and no request is made.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.MergeAccountLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class MergeAccountModelImpl : MergeAccountLoadModel {
    override fun load(
        listener: OnLoadListener<String>,
        mobile: String,
        area_code: String,
        opt: String
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["mobile"] = mobile
        map["area_code"] = area_code
        map["opt"] = opt

        OkHttp.put(context, ApiUtil.MERGE_ACCOUNT, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The "data" value is not parsed further. If it holds a JSON object or array,
                // optString returns its JSON text, and a missing key gives an empty string.
                val data = JSONObject(response!!).optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
