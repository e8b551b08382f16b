/*
 * Fetches the question details of one exam by its id and delivers them as a QuestionListBean. load
 * checks connectivity and sends a GET with the id as its only parameter. In the callback it
 * converts the response's data field with Gson and passes it to onSuccess, while a failed request
 * goes to onError with the OkHttp message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.model.ExamDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ExamDetailModelImpl : ExamDetailLoadModel {
    override fun load(listener: OnLoadListener<QuestionListBean>, id: Int) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        // The Int id is sent as its decimal string; for example, 42 becomes "42".
        params["id"] = id.toString()
        val url = ApiUtil.EXAM_DETAIL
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
