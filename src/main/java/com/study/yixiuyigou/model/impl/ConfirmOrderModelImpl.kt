/*
 * Submits an order for one item with a payment type and an optional coupon, and returns the
 * server's order record as an OrderBean. load checks the network, builds a POST form, and parses
 * the response's data field with Gson in the success callback. Failures reach the listener's
 * onError unchanged.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.model.ConfirmOrderLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ConfirmOrderModelImpl: ConfirmOrderLoadModel {
    override fun load(
        listener: OnLoadListener<OrderBean>,
        goods_sn: String,
        pay_type: Int,
        coupon_code: String,
        is_check: Int
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        params["pay_type"] = pay_type.toString()
        // An empty coupon_code counts as no coupon and is left out of the form.
        if (coupon_code.isNotEmpty())
            params["coupon_code"] = coupon_code
        // is_check is sent only when it equals 1, so 0 leaves the key out entirely. The coupon
        // check request, by contrast, always sends it.
        if (is_check == 1)
            params["is_check"] = is_check.toString()
        OkHttp.post(context, ApiUtil.ORDER_MSG,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val json = JSONObject(response).optString("data")
                    val orderBean = Gson().fromJson(json, OrderBean::class.java)
                    listener.onSuccess(orderBean)
                }

            })
    }

}
