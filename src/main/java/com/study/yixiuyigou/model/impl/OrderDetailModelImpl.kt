/*
 * Loads one order's details by order number. load checks connectivity, sends a GET to the order
 * detail endpoint, and maps the response's data object to an OrderDetailBean for the listener.
 * Failure messages pass straight to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.model.OrderDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：OrderDetailModelImpl，OrderDetailLoadModel
 * Des          ：订单详情接口加载类
 */

class OrderDetailModelImpl: OrderDetailLoadModel {

    override fun load(listener: OnLoadListener<OrderDetailBean>, order_sn: String) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        // The map holds one key, order_sn, which OkHttp.get receives together with the context and
        // the endpoint.
        val params = HashMap<String, String>()
        params["order_sn"] = order_sn
        OkHttp.get(mContext, ApiUtil.ORDER_DETAIL, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // A new Gson is made for each response; a default instance matches JSON keys to
                // bean fields by name.
                val gson = Gson()
                val json = JSONObject(response!!)
                // org.json reads the envelope and pulls data out as text, then Gson binds only
                // that payload, so the envelope's other fields need no matching bean fields.
                val orderDetailBean = gson.fromJson<OrderDetailBean>(json.optString("data"), OrderDetailBean::class.java)
                listener.onSuccess(orderDetailBean)
            }
        })
    }
}
