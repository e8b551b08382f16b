/*
 * Loads one page of the exam list for a mode and subject, and reports both the items and the last
 * page number to a multi-load listener. After a connectivity check, load sends a GET with mode,
 * subject_id, page and limit. The callback reads a nested data object whose own data array becomes
 * a List<ExamListBean>.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ExamListBean
import com.study.yixiuyigou.model.model.ExamListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ExamListModelImpl : ExamListLoadModel {
    override fun load(listener: OnMultiLoadListener<List<ExamListBean>>,
                      mode: Int, page: Int, limit: Int, subjectId: Int) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        params["mode"] = mode.toString()
        params["subject_id"] = subjectId.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        val url = ApiUtil.EXAM_LIST
        OkHttp.get(mContext, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = JSONObject(response!!).optJSONObject("data")
                // A TypeToken carries the generic List<ExamListBean> type to Gson, since a plain
                // class literal would lose the element type.
                val list = gson.fromJson<List<ExamListBean>>(json!!.optString("data"), object : TypeToken<List<ExamListBean>>() {

                }.type)
                // last_page comes from the same outer data object; optInt yields 0 when the key is
                // absent.
                val last_page = JSONObject(response).optJSONObject("data")!!.optInt("last_page")
                listener.onSuccess(list, last_page)
            }
        })
    }
}
