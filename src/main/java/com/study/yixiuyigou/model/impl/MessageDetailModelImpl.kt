/*
 * Fetches one notice by numeric id and returns it as a NoticeBean. When offline, the call stops
 * with networkError. Otherwise a GET goes out with the id as a string, and the response callback
 * pulls out "data" and lets Gson map it onto NoticeBean.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.model.model.MessageDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class MessageDetailModelImpl : MessageDetailLoadModel {
    override fun load(listener: OnLoadListener<NoticeBean>, id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        OkHttp.get(context, ApiUtil.MESSAGE_DETAIL, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // A body that is not a JSON object makes the JSONObject constructor throw
                // JSONException inside this callback, so neither listener method is reached.
                val data = JSONObject(response).optString("data")
                val bean = Gson().fromJson(data, NoticeBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
