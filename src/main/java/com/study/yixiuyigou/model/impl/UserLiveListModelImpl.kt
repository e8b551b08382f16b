/*
 * Loads the live course schedule for one live_time as a list of CourseScheduleBean. The time
 * string is the only parameter of a GET request. The reply's "data" member is taken as JSON text,
 * and Gson turns it into a list using a TypeToken. When offline, the listener gets networkError
 * and nothing is sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.model.model.UserLiveListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

class UserLiveListModelImpl : UserLiveListLoadModel {

    override fun load(listener: OnLoadListener<List<CourseScheduleBean>>, live_time: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            //没有网络
            listener.networkError()
            return
        }
        val url = ApiUtil.LIVE_TABLE
        val params: MutableMap<String, String> = HashMap()
        params["live_time"] = live_time

        OkHttp.get(context, url, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The anonymous TypeToken subclass keeps the generic element type at runtime. With
                // plain List::class.java, Gson would build elements of a generic map type instead
                // of CourseScheduleBean.
                val liveList: List<CourseScheduleBean> = Gson().fromJson<List<CourseScheduleBean>>(data, object : TypeToken<List<CourseScheduleBean>>() {}.type)
                listener.onSuccess(liveList)
            }
        })
    }
}
