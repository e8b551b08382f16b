/*
 * Looks up one teacher by id with a GET request and maps the reply's data object to a TeacherBean
 * through Gson. The network check comes before the request, and transport failures pass their
 * message straight to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.model.model.TeacherDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class TeacherDetailModelImpl : TeacherDetailLoadModel {
    override fun load(listener: OnLoadListener<TeacherBean>, id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        // The id is the only query parameter, so for teacher 12 the request carries id=12.
        map["id"] = id.toString()
        OkHttp.get(context, ApiUtil.TEACHER_DETAIL, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val obj = JSONObject(response)
                // optString yields the data object's JSON text, and Gson then parses that text
                // into the bean.
                val data = obj.optString("data")
                listener.onSuccess(Gson().fromJson(data, TeacherBean::class.java))
            }
        })
    }
}
