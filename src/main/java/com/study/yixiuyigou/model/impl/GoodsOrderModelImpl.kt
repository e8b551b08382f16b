/*
 * Loads the order confirmation data for a goods_sn and returns it as a GoodsOrderBean. load checks
 * connectivity and sends a GET to CONFIRM_ORDER with goods_sn as the only parameter. The callback
 * deserialises the response's data field with Gson before calling onSuccess, and transport
 * failures reach onError with OkHttp's message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.model.GoodsOrderLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class GoodsOrderModelImpl : GoodsOrderLoadModel {
    override fun load(listener: OnLoadListener<GoodsOrderBean>, goods_sn: String) {
        // The context comes from the application singleton, not from the caller, so load needs no
        // Activity reference.
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        val url = ApiUtil.CONFIRM_ORDER
        OkHttp.get(mContext, url, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val json = JSONObject(response).optString("data")
                val gson = Gson()
                val bean = gson.fromJson<GoodsOrderBean>(json, GoodsOrderBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
