/*
 * Completes a WeChat login by sending the authorization code and the stored push registration id
 * to the login endpoint as a GET. Gson maps the reply's "data" member onto WechatLoginBean, which
 * is passed to onSuccess. Without network, no request is made and networkError is reported.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.WechatLoginBean
import com.study.yixiuyigou.model.model.WechatLoginLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject
import java.util.HashMap

class WechatLoginModelImpl : WechatLoginLoadModel{

    override fun load(listener: OnLoadListener<WechatLoginBean>, code: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            //没有网络
            listener.networkError()
            return
        }

        val url = ApiUtil.WECHAT_LOGIN
        val params: MutableMap<String, String> = HashMap()
        // The caller's code is forwarded unchanged as the "code" parameter.
        params["code"] = code
        // The id is read from preferences on each call, so whatever is stored when load runs is
        // what gets sent.
        val registrationId: String = PrefUtil.getJpushRegisterId(context)
        params["registration_id"] = registrationId

        OkHttp.get(context, url, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The login result sits under "data", and the other envelope fields are not read.
                val data = JSONObject(response).optString("data")
                val wechatLoginBean = Gson().fromJson<WechatLoginBean>(data, WechatLoginBean::class.java)
                listener.onSuccess(wechatLoginBean)
            }
        })
    }


}
