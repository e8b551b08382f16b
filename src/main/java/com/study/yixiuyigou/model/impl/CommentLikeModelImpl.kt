/*
 * Posts an action on one comment and returns the server's message text. operation_type is passed
 * through unchanged as a string and comment_id is converted to text. The request runs only when
 * the network check passes, and onSuccess receives the reply's top-level message field, not data.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.CommentLikeLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CommentLikeModelImpl: CommentLikeLoadModel {
    override fun load(listener: OnLoadListener<String>, operation_type: String, comment_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["operation_type"] = operation_type
        params["comment_id"] = comment_id.toString()
        OkHttp.post(context, ApiUtil.COMMENT_LIKE,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    // Because the message field is read with optString, a reply without that key
                    // gives the listener an empty string.
                    val message = JSONObject(response).optString("message")
                    listener.onSuccess(message)
                }

            })
    }

}
