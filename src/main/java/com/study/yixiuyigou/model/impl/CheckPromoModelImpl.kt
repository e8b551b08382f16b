/*
 * Asks the server to check a coupon code against one item and hands the parsed order data to the
 * caller's listener. load first checks that the network is available, then builds a query map of
 * three string values and issues a GET. The callback either forwards the failure message or turns
 * the response's data field into a GoodsOrderBean.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.model.CheckPromoLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CheckPromoModelImpl: CheckPromoLoadModel {
    override fun load(
        listener: OnLoadListener<GoodsOrderBean>,
        goods_sn: String,
        coupon_code: String,
        is_check: Int
    ) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        params["coupon_code"] = coupon_code
        // is_check is always sent, converted to text, so 0 goes out as "0" rather than being left
        // off.
        params["is_check"] = is_check.toString()
        OkHttp.get(
            context, ApiUtil.CHECK_COUPON,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val json = JSONObject(response).optString("data")
                    val goodsOrderBean = Gson().fromJson(json, GoodsOrderBean::class.java)
                    listener.onSuccess(goodsOrderBean)
                }

            })
    }

}
