/*
 * Sends a DELETE with the given question_id to the REMOVE_ERROR endpoint after the usual
 * connectivity check. It reports the text under the response's "data" key as the success value,
 * and HTTP failures go to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.RemoveErrorLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class RemoveErrorModelImpl: RemoveErrorLoadModel {
    override fun load(listener: OnLoadListener<String>, question_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        // question_id is the only parameter and is sent as its decimal text.
        params["question_id"] = question_id.toString()

        OkHttp.delete(context, ApiUtil.REMOVE_ERROR, params, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)
                // The result is the unparsed text of "data". An object or array in that field
                // reaches onSuccess as its JSON string.
                val data = jsonObject.optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
