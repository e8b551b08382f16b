/*
 * Fetches one page from ApiUtil.SHOP_MESSAGE and passes the parsed ShopMessageDataBean to an
 * OnLoadListener. The network check comes first, and the call ends with networkError when it
 * fails. page and limit are the only parameters and are sent as strings, for example "2" and "20";
 * a failed request hands its message to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ShopMessageDataBean
import com.study.yixiuyigou.model.model.ShopMessageLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 商城消息，按页取。
 */
class ShopMessageModelImpl : ShopMessageLoadModel {

    override fun load(listener: OnLoadListener<ShopMessageDataBean>, page: Int, limit: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(context, ApiUtil.SHOP_MESSAGE, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The whole data object is parsed into one ShopMessageDataBean, not into a list.
                listener.onSuccess(Gson().fromJson(data, ShopMessageDataBean::class.java))
            }
        })
    }
}
