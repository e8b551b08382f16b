/*
 * Queries the trade status of an order by order number and returns it in the same OrderDetailBean
 * shape the order detail loader uses. Connectivity is checked first; then a GET goes to the status
 * endpoint, and its data object is parsed for the listener.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.model.OrderStatusLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：OrderStatusModelImpl，OrderStatusLoadModel
 * Des          ：交易状态接口加载类
 */

class OrderStatusModelImpl: OrderStatusLoadModel {

    override fun load(listener: OnLoadListener<OrderDetailBean>, order_sn:String) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        // The order number is the only parameter, the same one the detail and close loaders send.
        params["order_sn"] = order_sn
        OkHttp.get(mContext, ApiUtil.ORDER_STATUS, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // The raw response goes straight to JSONObject, and its data field is then handed
                // to Gson.
                val json = JSONObject(response)
                // The status payload is bound to OrderDetailBean, so only the fields that bean
                // declares reach the caller.
                val orderDetailBean = gson.fromJson<OrderDetailBean>(json.optString("data"), OrderDetailBean::class.java)
                listener.onSuccess(orderDetailBean)
            }
        })
    }
}
