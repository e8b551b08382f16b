/*
 * Asks the server to restart an item by posting its id with is_redo set, then hands the reply's
 * data field to the listener as a plain string. The network check runs first, so with no
 * connection networkError is the only callback and no request is sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.StartAgainLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class StartAgainModelImpl : StartAgainLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["id"] = id.toString()
        // The redo flag is always "1" here, so a caller cannot send any other redo value.
        map["is_redo"] = "1"
        OkHttp.post(context, ApiUtil.START_AGAIN, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response!!)
                val data = obj.optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
