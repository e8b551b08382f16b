/*
 * Fetches one page of orders from ApiUtil.ORDER_LIST, filtered by order_status, and passes a
 * List<OrderDetailBean> plus last_page to an OnMultiLoadListener. Without network it calls
 * networkError and returns; a failed request goes to onError with its message. order_status, page
 * and limit are converted with toString, so order_status -1, page 3 and limit 15 are sent as "-1",
 * "3" and "15".
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.model.OrderListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 订单列表，order_status -1 为全部。
 */
class OrderListModelImpl : OrderListLoadModel {

    override fun load(listener: OnMultiLoadListener<List<OrderDetailBean>>, order_status: Int, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["order_status"] = order_status.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.ORDER_LIST, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // "data" is a paging object: its own "data" holds the items, last_page the page count.
                val paging = JSONObject(response!!).optJSONObject("data")
                // TypeToken keeps OrderDetailBean as the element type; with a raw List class, Gson
                // would build generic maps instead.
                val list = Gson().fromJson<List<OrderDetailBean>>(
                        paging!!.optString("data"),
                        object : TypeToken<List<OrderDetailBean>>() {}.type
                )
                // optInt yields 0 when last_page is absent or not numeric, so the listener then
                // receives a total of 0.
                listener.onSuccess(list, paging.optInt("last_page"))
            }
        })
    }
}
