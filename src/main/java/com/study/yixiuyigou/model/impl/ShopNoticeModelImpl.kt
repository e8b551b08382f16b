/*
 * Fetches one page from ApiUtil.SHOP_NOTICE and passes the parsed ShopNoticeDataBean to an
 * OnLoadListener. A failed network check calls networkError and sends nothing. Only page and limit
 * are sent, converted to strings, so page 1 and limit 15 are sent as "1" and "15"; a request
 * failure forwards its message to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ShopNoticeDataBean
import com.study.yixiuyigou.model.model.ShopNoticeLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 商城公告，按页取。
 */
class ShopNoticeModelImpl : ShopNoticeLoadModel {

    override fun load(listener: OnLoadListener<ShopNoticeDataBean>, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.SHOP_NOTICE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The whole data object is parsed into one ShopNoticeDataBean, not into a list.
                listener.onSuccess(Gson().fromJson(data, ShopNoticeDataBean::class.java))
            }
        })
    }
}
