/*
 * Posts a new comment on an item and reports the server's message string to the listener. The
 * parameters go into a form map, and a network check guards the call. The callback maps failure to
 * onError and success to onSuccess with the top-level message field rather than data.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.CommentAddLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CommentAddModelImpl: CommentAddLoadModel {
    override fun load(
        listener: OnLoadListener<String>,
        goods_sn: String,
        content: String,
        lib_details_id: Int
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        params["content"] = content
        // -1 marks that there is no detail entry, so the key is sent only for other values: 12
        // goes out as "12", while -1 leaves it off.
        if (lib_details_id != -1)
            params["lib_details_id"] = lib_details_id.toString()
        OkHttp.post(
            context, ApiUtil.COMMENT_ADD,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val message = JSONObject(response).optString("message")
                    listener.onSuccess(message)
                }

            })
    }

}
