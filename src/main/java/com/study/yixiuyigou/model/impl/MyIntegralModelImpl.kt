/*
 * Fetches one page from ApiUtil.MY_INTEGRAL, filtered by point_type, and passes the parsed
 * UserIntegralBean to an OnLoadListener. A failed network check ends the call with networkError
 * before any parameters are built. point_type is sent unchanged, and page and limit are sent as
 * decimal strings, so page 1 and limit 20 are sent as "1" and "20".
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.UserIntegralBean
import com.study.yixiuyigou.model.model.IntegralListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 我的积分明细，按 point_type 与页取。
 */
class MyIntegralModelImpl : IntegralListLoadModel {

    override fun load(listener: OnLoadListener<UserIntegralBean>, point_type: String, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["point_type"] = point_type
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.MY_INTEGRAL, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The whole data object becomes one UserIntegralBean; the one-argument onSuccess
                // carries no separate page count.
                listener.onSuccess(Gson().fromJson(data, UserIntegralBean::class.java))
            }
        })
    }
}
