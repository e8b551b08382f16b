/*
 * Requests the Geetest setup data from the server and passes it on as a raw string. load checks
 * connectivity and sends a GET with no parameters. The callback forwards the data field as text
 * without further parsing.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.GeetestLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class GeetestModelImpl : GeetestLoadModel {
    override fun load(listener: OnLoadListener<String>) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val url = ApiUtil.GET_GEETEST
        // null is passed for params because this request carries no query arguments.
        OkHttp.get(mContext, url, null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response).optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
