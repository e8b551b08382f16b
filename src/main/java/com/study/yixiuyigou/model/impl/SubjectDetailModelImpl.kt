/*
 * Fetches one subject's detail with a GET that carries subject_id and fixed paging, then parses
 * the reply's data field into a SubjectDetailBean with Gson. A request is sent only when the
 * network check passes, and transport failures reach onError with the callback's message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.SubjectDetailBean
import com.study.yixiuyigou.model.model.SubjectDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SubjectDetailModelImpl : SubjectDetailLoadModel {
    override fun load(listener: OnLoadListener<SubjectDetailBean>, subject_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        map["subject_id"] = subject_id.toString()
        // Paging is fixed to the first page with a limit of 100, so entries past the hundredth are
        // never requested.
        map["page"] = "1"
        map["limit"] = "100"
        OkHttp.get(context, ApiUtil.SUBJECT_DETAIL, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val obj = JSONObject(response!!)
                // optString returns a nested object as its JSON text, so data {"a":1} reaches Gson
                // as the string {"a":1}.
                val data = obj.optString("data")
                listener.onSuccess(gson.fromJson(data, SubjectDetailBean::class.java))

            }
        })
    }
}
