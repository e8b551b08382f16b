/*
 * Loads the subject list for one bank with a GET that carries bank_id, and turns the data field of
 * the JSON reply into a SubjectListBean through Gson before calling onSuccess. With no connection,
 * the method calls networkError and sends no request.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.SubjectListBean
import com.study.yixiuyigou.model.model.SubjectListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SubjectListModelImpl : SubjectListLoadModel {
    override fun load(listener: OnLoadListener<SubjectListBean>, bank_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val map = mutableMapOf<String, String>()
        // For bank 7 the query holds only bank_id=7; unlike the detail request, no page or limit
        // is sent.
        map["bank_id"] = bank_id.toString()
        OkHttp.get(context, ApiUtil.SUBJECT_LIST, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val obj = JSONObject(response!!)
                // Reading data as text lets Gson parse the nested object apart from the outer
                // reply.
                val data = obj.optString("data")
                listener.onSuccess(gson.fromJson(data, SubjectListBean::class.java))
            }
        })
    }
}
