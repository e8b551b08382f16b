/*
 * Fetches the home page content: a connectivity check, then a GET with no parameters to the home
 * endpoint. Gson maps the reply's data member onto a HomeBean, which goes to the listener.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.model.HomeLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class HomeModelImpl : HomeLoadModel {
    override fun load(listener: OnLoadListener<HomeBean>) {
        var context = MyApplication.getContext()
        // With no connection the listener gets networkError and no request is made.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        OkHttp.get(context, ApiUtil.HOME, null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var gson = Gson()
                var homeBean =
                        gson.fromJson<HomeBean>(JSONObject(response!!).optString("data"), HomeBean::class.java)
                listener.onSuccess(homeBean)
            }
        })
    }
}
