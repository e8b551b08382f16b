/*
 * Sends cate_id alone to ApiUtil.SEARCH_COURSE and parses the response's data object into one
 * SearchCourseBean for an OnLoadListener. No page or limit is sent, so the listener gets whatever
 * that single response holds for the id. A failed network check calls networkError and stops; a
 * failed request forwards its message to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.model.model.TagListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 标签下的课程、直播、套餐和资讯，与搜索同一形状。
 */
class TagListModelImpl : TagListLoadModel {

    override fun load(listener: OnLoadListener<SearchCourseBean>, cate_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["cate_id"] = cate_id.toString()
        OkHttp.get(context, ApiUtil.SEARCH_COURSE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                listener.onSuccess(Gson().fromJson(data, SearchCourseBean::class.java))
            }
        })
    }
}
