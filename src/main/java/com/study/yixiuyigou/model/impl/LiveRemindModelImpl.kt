/*
 * Asks the server to set a live reminder for one goods serial number with a PUT through the OkHttp
 * wrapper, then passes the server's "message" text to the listener. If the network check fails,
 * networkError is reported and no request is sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.LiveRemindLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class LiveRemindModelImpl : LiveRemindLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["goods_sn"] = goods_sn

        OkHttp.put(context, ApiUtil.LIVE_REMIND, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // Only the "message" field is read. optString yields an empty string when the body
                // lacks that key, so onSuccess still fires.
                val message = JSONObject(response).optString("message")
                listener.onSuccess(message)
            }
        })
    }
}
