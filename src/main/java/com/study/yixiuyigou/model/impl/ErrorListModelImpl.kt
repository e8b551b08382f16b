/*
 * Loads the first page of the error question list, optionally narrowed to one subject, and returns
 * it as a QuestionListBean. The GET goes out only after a connectivity check. The callback parses
 * the response's data field with Gson before calling onSuccess.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.model.ErrorListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ErrorListModelImpl : ErrorListLoadModel {
    override fun load(listener: OnLoadListener<QuestionListBean>, limit: Int, subject_id: Int) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        // -1 means no subject filter
        if (subject_id != -1) {
            // When unfiltered, subject_id is left out entirely, so the server sees no such key
            // rather than -1.
            params["subject_id"] = subject_id.toString()
        }
        params["limit"] = limit.toString()
        // Page is fixed at 1, so limit alone controls how many items come back and this call never
        // pages further.
        params["page"] = 1.toString()
        val url = ApiUtil.ERROR_LIST
        OkHttp.get(mContext, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = JSONObject(response!!).optString("data")
                val bean = gson.fromJson<QuestionListBean>(json, QuestionListBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
