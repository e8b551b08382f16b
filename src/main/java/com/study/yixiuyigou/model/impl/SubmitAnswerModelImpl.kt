/*
 * Posts one practice answer together with the ids of the question, exam and chapter and the
 * question type, then passes the reply's data field to the listener as a string. The network check
 * comes first, and failures of the request itself go to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.SubmitAnswerLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SubmitAnswerModelImpl : SubmitAnswerLoadModel {
    override fun load(
        listener: OnLoadListener<String>, exam_id: Int, id: Int,
        chapter_id: Int, answer: String, type_id: Int
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["id"] = id.toString()
        map["exam_id"] = exam_id.toString()
        map["chapter_id"] = chapter_id.toString()
        // answer is sent exactly as given, while every other field is an Int turned into its
        // decimal text.
        map["answer"] = answer
        map["type_id"] = type_id.toString()
        OkHttp.post(context, ApiUtil.PRACTICE_SUBMIT, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response!!)
                val data = obj.optString("data")
                listener.onSuccess(data)
            }
        })
    }
}
