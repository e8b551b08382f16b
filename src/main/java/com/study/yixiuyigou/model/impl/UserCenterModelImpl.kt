/*
 * Fetches the current user's center data. It checks connectivity, then issues a GET with no
 * parameters, takes the "data" member of the JSON reply and maps it with Gson onto UserDataBean.
 * The listener hears the outcome through networkError, onError or onSuccess.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.model.model.UserCenterLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class UserCenterModelImpl : UserCenterLoadModel {

    override fun load(listener: OnLoadListener<UserDataBean>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            //没有网络
            listener.networkError()
            // Returning here means no request is made, so for this call the listener only sees
            // networkError.
            return
        }
        val url = ApiUtil.USER_CENTER
        OkHttp.get(context, url, null, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // optString gives the "data" member as JSON text, so Gson can parse it apart from
                // the outer envelope.
                val data = JSONObject(response).optString("data")
                val userDataBean = Gson().fromJson<UserDataBean>(data, UserDataBean::class.java)
                listener.onSuccess(userDataBean)
            }
        })
    }
}
