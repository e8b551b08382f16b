/*
 * Fetches the live-playback path for one goods serial number and gives it to a presenter listener
 * as a LivePathBean. It checks connectivity first, and when offline it reports networkError
 * without sending anything. Otherwise it builds query parameters and issues a GET through the
 * app's OkHttp wrapper. The response callback unwraps the "data" field and maps it with Gson.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.LivePathBean
import com.study.yixiuyigou.model.model.LivePathLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class LivePathModelImpl : LivePathLoadModel {
    override fun load(
        listener: OnLoadListener<LivePathBean>,
        goods_sn: String,
        live_id: Int
    ) {
        val context = MyApplication.getContext()
        // The offline branch returns before the request is built, so onSuccess and onError never
        // fire for that call.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["goods_sn"] = goods_sn

        // -1 means no specific live session
        if (live_id != -1) {
            // The id is sent as a decimal string: live_id 12 adds live_id="12", while -1 leaves
            // goods_sn as the only parameter.
            map["live_id"] = live_id.toString()
        }

        OkHttp.get(context, ApiUtil.LIVE_PATH, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response).optString("data")
                val bean = Gson().fromJson(data, LivePathBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
