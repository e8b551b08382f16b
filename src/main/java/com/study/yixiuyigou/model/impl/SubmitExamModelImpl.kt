/*
 * Submits a finished exam with its id, exam id and time used, then decodes the data field of the
 * reply into an ExamResultBean with Gson. With no network, only networkError is called and nothing
 * is posted.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.model.model.SubmitExamLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SubmitExamModelImpl : SubmitExamLoadModel {
    override fun load(
        listener: OnLoadListener<ExamResultBean>,
        id: Int, exam_id: Int, use_time: Int
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["id"] = id.toString()
        map["exam_id"] = exam_id.toString()
        // use_time goes out as decimal text, so 95 is sent as "95"; no unit conversion is applied
        // here.
        map["use_time"] = use_time.toString()

        OkHttp.post(context, ApiUtil.SUBMIT_EXAM, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val obj = JSONObject(response!!)
                val data = obj.optString("data")
                // A new Gson instance is built for each reply, so nothing is shared between calls.
                listener.onSuccess(gson.fromJson(data, ExamResultBean::class.java))
            }
        })
    }
}
