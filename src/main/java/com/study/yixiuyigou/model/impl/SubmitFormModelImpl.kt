/*
 * Posts a collection entry made of collection_id, goods_sn and content text, and reports the
 * server's message field as the success value. The reply's data field is never read. After the
 * network check passes, request failures go to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.SubmitFormLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SubmitFormModelImpl : SubmitFormLoadModel {
    override fun load(
        listener: OnLoadListener<String>, collection_id: Int, goods_sn: String,
        content: String
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["collection_id"] = collection_id.toString()
        map["goods_sn"] = goods_sn
        map["content"] = content
        OkHttp.post(context, ApiUtil.CREATE_COLLECTION, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)

            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response)
                // Any reply that parses as JSON ends in onSuccess with its message text, because
                // no status field is read here.
                listener.onSuccess(obj.optString("message"))
            }
        })
    }
}
