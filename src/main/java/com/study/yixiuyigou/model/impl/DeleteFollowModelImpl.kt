/*
 * Asks the server to delete follow records and reports the server's message text back to the
 * presenter. After a connectivity check it sends a DELETE through OkHttp with followIds as its
 * single parameter. The callback forwards either the failure message or the response's message
 * field.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.DeleteFollowLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class DeleteFollowModelImpl : DeleteFollowLoadModel {
    override fun load(listener: OnLoadListener<String>, followIds: String) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        params["followIds"] = followIds
        val url = ApiUtil.DELETE_FOLLOW
        OkHttp.delete(mContext, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The success value is the message field as plain text, so no Gson step is needed.
                listener.onSuccess(JSONObject(response).optString("message"))
            }
        })
    }
}
