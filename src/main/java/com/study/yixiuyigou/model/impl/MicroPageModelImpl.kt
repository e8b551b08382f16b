/*
 * Loads a micro page's content and parses its "data" object into a HomeBean. The link argument is
 * sent under the key "id" in a GET. Before that, a connectivity check reports networkError and
 * stops the call when offline.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.model.MicroPageLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class MicroPageModelImpl : MicroPageLoadModel {
    override fun load(listener: OnLoadListener<HomeBean>, link: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        // The caller's link string is sent unchanged as the id parameter; for example, link "42"
        // becomes id=42.
        map["id"] = link
        OkHttp.get(context, ApiUtil.MICRO_PAGE, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response).optString("data")
                val bean = Gson().fromJson(data, HomeBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }
}
