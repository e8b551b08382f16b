/*
 * Fetches the user's video study counts with a parameterless GET. Gson maps the "data" member of
 * the JSON reply onto UserVideoNumBean, which is passed to onSuccess. No connectivity goes to
 * networkError, and a failed request goes to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.UserVideoNumBean
import com.study.yixiuyigou.model.model.UserVideoNumLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class UserVideoNumModelImpl : UserVideoNumLoadModel {

    override fun load(listener: OnLoadListener<UserVideoNumBean>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()//没有网络
            return
        }
        // This endpoint is called without query parameters, which is why the map passed below is
        // null.
        val url = ApiUtil.VIDEO_STUDY_NUMBER
        OkHttp.get(context, url, null, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The count object sits under "data", and the outer JSON envelope is dropped after
                // this line.
                val data = JSONObject(response).optString("data")
                val videoNumBean = Gson().fromJson(data, UserVideoNumBean::class.java)
                listener.onSuccess(videoNumBean)
            }
        })
    }

}
