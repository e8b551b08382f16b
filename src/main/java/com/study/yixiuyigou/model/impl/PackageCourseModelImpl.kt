/*
 * Fetches one page for the package key goods_sn from ApiUtil.PACKAGE_COURSE and passes the parsed
 * PackageCourseBean to an OnLoadListener. When the network check fails, networkError is the only
 * callback and no request is made. goods_sn is sent as given, and page and limit as strings; a
 * failure message from the request goes straight to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.PackageCourseBean
import com.study.yixiuyigou.model.model.PackageCourseLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 套餐内的课程，按页取。
 */
class PackageCourseModelImpl : PackageCourseLoadModel {

    override fun load(listener: OnLoadListener<PackageCourseBean>, goods_sn: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["goods_sn"] = goods_sn
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.PACKAGE_COURSE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The whole data object maps to a single PackageCourseBean rather than to a list,
                // and no page count is read here.
                listener.onSuccess(Gson().fromJson(data, PackageCourseBean::class.java))
            }
        })
    }
}
