/*
 * Retrieves one information article by id. A connectivity check guards a GET to the detail
 * endpoint that carries id as its single parameter. The reply's data member becomes an
 * InformationDetailBean delivered to onSuccess, and failures reach onError with the callback's
 * message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.InformationDetailBean
import com.study.yixiuyigou.model.model.InformationDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * 资讯详情
 */
class InformationDetailModelImpl : InformationDetailLoadModel {
    override fun load(
            listener: OnLoadListener<InformationDetailBean>,
            id: String
    ) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var map = HashMap<String, String>()
        // The id string is passed through unchanged as the id query value.
        map["id"] = id

        OkHttp.get(context, ApiUtil.INFORMATION_DETAIL, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The !! makes a null response throw here, so the listener is not told in that
                // case.
                var json = JSONObject(response!!)
                var data = json.optString("data")
                var gson = Gson()
                var bean =
                        gson.fromJson<InformationDetailBean>(data, InformationDetailBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
