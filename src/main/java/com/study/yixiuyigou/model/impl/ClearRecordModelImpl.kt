/*
 * Sends a POST that clears a record identified by an integer id and passes the server's reply text
 * back. If the availability check fails, the listener gets networkError and no request is made.
 * Otherwise it gets onError with the failure message, or onSuccess with the response's data field
 * as a plain string.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.ClearRecordLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ClearRecordModelImpl: ClearRecordLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int) {
        val context  = MyApplication.getContext()
        if(!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String,String>()
        params["id"] = id.toString()
        OkHttp.post(
            context, ApiUtil.CLEAR_RECORD,
            params,object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    // optString yields an empty string when data is missing, so onSuccess still
                    // fires in that case.
                    val message = JSONObject(response!!).optString("data")
                    listener.onSuccess(message)
                }

            })
    }

}
