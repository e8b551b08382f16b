/*
 * Fetches one page of a course's directory and hands it to a presenter listener as a
 * DirectoryDataBean. load first checks connectivity, then builds the query parameters and sends a
 * GET through OkHttp. The result arrives later in the OkCallback, where the response's data field
 * is deserialised with Gson before onSuccess is called.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.DirectoryDataBean
import com.study.yixiuyigou.model.model.CourseDirectoryLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CourseDirectoryModelImpl : CourseDirectoryLoadModel {
    override fun load(listener: OnLoadListener<DirectoryDataBean>,
                      goods_sn: String, orderby: String, page: Int, limit: Int) {
        val mContext = MyApplication.getContext()
        // Offline calls end here with networkError, so no request is queued and no callback
        // follows.
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        params["orderby"] = orderby
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        val url = ApiUtil.COURSE_DIRECTORY
        OkHttp.get(mContext, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // Only the data member of the response is handed to Gson; the wrapper around it is
                // dropped.
                val json = JSONObject(response).optString("data")
                val bean = Gson().fromJson<DirectoryDataBean>(json, DirectoryDataBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
