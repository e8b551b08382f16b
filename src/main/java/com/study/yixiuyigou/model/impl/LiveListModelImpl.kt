/*
 * Loads one page of the live course list. The request always carries page and limit, and adds
 * course_mode only for a nonzero live_status. The reply nests the page under data. Its inner data
 * array becomes a List of ClassDetailBean, and its last_page count goes to the multi-load listener
 * beside the list.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.LiveListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * 直播列表，live_status 为 0 时不限课程模式
 */
class LiveListModelImpl : LiveListLoadModel {
    override fun load(
            listener: OnMultiLoadListener<List<ClassDetailBean>>,
            live_status: Int, page: Int, limit: Int
    ) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var map = HashMap<String, String>()
        // For example, live_status 2, page 1 and limit 20 sends course_mode=2, page=1, limit=20. A
        // live_status of 0 sends only page and limit.
        if (live_status != 0) {
            map["course_mode"] = live_status.toString()
        }
        map["page"] = page.toString()
        map["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.LIVE_LIST, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var gson = Gson()
                // optJSONObject gives null when data is missing or not an object, so the !! below
                // throws and no listener method runs.
                var paging = JSONObject(response!!).optJSONObject("data")
                var list =
                        gson.fromJson<List<ClassDetailBean>>(
                                paging!!.optString("data"),
                                object : TypeToken<List<ClassDetailBean>>() {}.type
                        )
                var page = JSONObject(response).optJSONObject("data")
               var totalNo = page!!.optInt("last_page")
                listener.onSuccess(list, totalNo)
            }
        })


    }


}
