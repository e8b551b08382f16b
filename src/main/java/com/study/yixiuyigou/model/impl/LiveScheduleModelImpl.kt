/*
 * Loads the live course schedule for one goods serial number as a list of CourseScheduleBean. A
 * connectivity check gates the GET, and failures reported by the wrapper go to onError. On a
 * response, the "data" field is extracted and deserialized by Gson before onSuccess is called.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.model.model.LiveScheduleLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class LiveScheduleModelImpl : LiveScheduleLoadModel {
    override fun load(listener: OnLoadListener<List<CourseScheduleBean>>, goods_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["goods_sn"] = goods_sn
        OkHttp.get(context, ApiUtil.LIVE_SCHEDULE, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response).optString("data")
                // The anonymous TypeToken subclass keeps the generic element type at runtime.
                // Passing a raw List class would make Gson build untyped maps instead of
                // CourseScheduleBean objects.
                val type = object : TypeToken<List<CourseScheduleBean>>() {}.type
                val list: List<CourseScheduleBean> = Gson().fromJson(data, type)
                listener.onSuccess(list)
            }
        })
    }
}
