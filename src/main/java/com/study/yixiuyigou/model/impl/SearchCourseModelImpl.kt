/*
 * Runs a course search in three steps: a connectivity check, a GET with the keyword as its only
 * parameter, and Gson mapping the response's "data" onto one SearchCourseBean for onSuccess.
 * Offline state reaches the listener through networkError, and HTTP failures through onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.model.model.SearchCourseLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SearchCourseModelImpl: SearchCourseLoadModel {
    override fun load(listener: OnLoadListener<SearchCourseBean>, keyword: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        // The keyword is sent exactly as given; there is no trimming or validation here.
        params["keyword"] = keyword

        OkHttp.get(context, ApiUtil.SEARCH_COURSE, params, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")

                val gson = Gson()
                // The result is a single bean, not a list, so any search hits must arrive inside
                // the fields of the data object.
                val resultBean = gson.fromJson(data, SearchCourseBean::class.java)
                listener.onSuccess(resultBean)
            }
        })
    }
}
