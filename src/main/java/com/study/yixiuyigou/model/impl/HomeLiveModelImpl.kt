/*
 * Fetches the list at ApiUtil.HOME_LIVE with no parameters and passes it to an OnLoadListener as a
 * List<ClassDetailBean>. With no network, networkError is called and no request goes out; a failed
 * request reaches onError with the callback's message. Here the top-level data field holds the
 * array itself, so there is no paging object and no page count.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.HomeLiveLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 首页公开直播列表。
 */
class HomeLiveModelImpl : HomeLiveLoadModel {

    override fun load(listener: OnLoadListener<List<ClassDetailBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        OkHttp.get(context, ApiUtil.HOME_LIVE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // optString hands the array on as JSON text, and Gson parses it using the
                // TypeToken's element type.
                val list = Gson().fromJson<List<ClassDetailBean>>(data, object : TypeToken<List<ClassDetailBean>>() {}.type)
                listener.onSuccess(list)
            }
        })
    }
}
