/*
 * Loads the answer analysis for an exam, identified by id and exam_id, and delivers it as a
 * QuestionListBean. After the connectivity check, a GET sends both ids as strings. The "data"
 * array in the response is deserialized into QuestionTypeBean entries. Those entries are wrapped
 * in a new QuestionListBean because the listener is typed for that container rather than a bare
 * list.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.entity.QuestionTypeBean
import com.study.yixiuyigou.model.model.LookParseLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class LookParseModelImpl : LookParseLoadModel {
    override fun load(listener: OnLoadListener<QuestionListBean>, id: Int, exam_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["exam_id"] = exam_id.toString()
        OkHttp.get(context, ApiUtil.LOOK_PARSE, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // The !! turns a null response body into a NullPointerException thrown inside this
                // callback, before any listener method is called.
                val data = JSONObject(response!!).optString("data")
                val type = object : TypeToken<List<QuestionTypeBean>>() {}.type
                val list: List<QuestionTypeBean> = gson.fromJson(data, type)
                val bean = QuestionListBean()
                bean.data = list
                listener.onSuccess(bean)
            }
        })
    }
}
