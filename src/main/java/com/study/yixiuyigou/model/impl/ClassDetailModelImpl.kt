/*
 * Loads the detail record for one item and delivers it as a ClassDetailBean through the listener.
 * A network check comes first, then a GET whose query always carries goods_sn and sometimes
 * series_goods_sn. On success the data field of the response is parsed with Gson before onSuccess
 * is called; on failure the message goes to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.ClassDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ClassDetailModelImpl: ClassDetailLoadModel {
    override fun load(
        listener: OnLoadListener<ClassDetailBean>,
        goods_sn: String,
        series_goods_sn: String
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        // An empty series_goods_sn means no series is wanted, so the key is left out of the query
        // rather than sent blank.
        if (series_goods_sn.isNotEmpty())
            params["series_goods_sn"] = series_goods_sn
        OkHttp.get(context, ApiUtil.GOODS_DETAIL,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val json = JSONObject(response!!).optString("data")
                    val classDetailBean = Gson().fromJson(json, ClassDetailBean::class.java)
                    listener.onSuccess(classDetailBean)
                }

            })
    }

}
