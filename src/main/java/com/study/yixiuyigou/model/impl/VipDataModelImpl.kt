/*
 * Loads VIP information with a parameterless GET. It unwraps the "data" member of the JSON reply
 * and maps it onto VipDataBean with Gson. The listener receives networkError when offline, onError
 * when the request fails, and the bean on success.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.VipDataBean
import com.study.yixiuyigou.model.model.VipDataLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class VipDataModelImpl : VipDataLoadModel {

    override fun load(listener: OnLoadListener<VipDataBean>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()//没有网络
            return
        }
        val url = ApiUtil.VIP_INFO
        OkHttp.get(context, url, null, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // The !! assertion requires a non-null body before JSONObject parses it.
                val data = JSONObject(response!!).optString("data")
                // Gson fills VipDataBean fields from the keys of the "data" object, not from the
                // outer reply.
                val vipDataBean = gson.fromJson<VipDataBean>(data, VipDataBean::class.java)
                listener.onSuccess(vipDataBean)
            }
        })
    }
}
