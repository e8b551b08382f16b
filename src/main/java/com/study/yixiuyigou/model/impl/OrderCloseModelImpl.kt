/*
 * Cancels an order, identified by its order number, through a PUT request and passes the server's
 * message text to the listener. Being offline is reported before any request is made, and request
 * failures go to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.OrderCloseLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：OrderCloseModelImpl，OrderCloseLoadModel
 * Des          ：取消订单接口加载类
 */

class OrderCloseModelImpl: OrderCloseLoadModel {

    override fun load(listener: OnLoadListener<String>, order_sn: String) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        // The order number is the only parameter this method adds to the request.
        params["order_sn"] = order_sn
        OkHttp.put(mContext, ApiUtil.ORDER_CLOSE, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // Unlike the loaders that return beans, this one succeeds with the top-level
                // message field rather than data, so the caller receives text it can display.
                val json = JSONObject(response)
                listener.onSuccess(json.optString("message"))
            }
        })
    }
}
