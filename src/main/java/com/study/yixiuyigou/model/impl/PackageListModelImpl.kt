/*
 * Fetches one page of ClassDetailBean items from ApiUtil.PACKAGE_LIST and passes them with
 * last_page to an OnMultiLoadListener. It takes only page and limit, with no filter, so page 1 and
 * limit 10 are sent as "1" and "10". If the network check fails it calls networkError and returns,
 * and a failed request reaches onError with its message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.PackageListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 套餐包列表，按页取。
 */
class PackageListModelImpl : PackageListLoadModel {

    override fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.PACKAGE_LIST, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // "data" is a paging object: its own "data" holds the items, last_page the page count.
                val paging = JSONObject(response!!).optJSONObject("data")
                // The anonymous TypeToken subclass preserves List<ClassDetailBean> for Gson
                // despite erasure.
                val list = Gson().fromJson<List<ClassDetailBean>>(
                        paging!!.optString("data"),
                        object : TypeToken<List<ClassDetailBean>>() {}.type
                )
                // A missing last_page reaches the listener as a total of 0.
                listener.onSuccess(list, paging.optInt("last_page"))
            }
        })
    }
}
