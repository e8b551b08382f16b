/*
 * Sends a mobile login or mobile-binding request and updates the stored user session to match.
 * load checks connectivity, fills the shared phone parameters, chooses the endpoint and extra
 * fields by type, and PUTs the request. On success it writes the token, nickname and avatar
 * through PrefUtil before telling the listener. type is read again inside the callback, so the
 * same value controls both what is sent and what is stored.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.PhoneLoginLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.NetWorkUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject

/**
 * model        ：PhoneLoginModelImpl，PhoneLoginLoadModel
 * Des          ：手机登录接口加载类
 */

class PhoneLoginModelImpl : PhoneLoginLoadModel {

    override fun load(listener: OnLoadListener<String>, mobile: String, area_code: String, code: String, type: Int, password: String) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        params["mobile"] = mobile
        params["area_code"] = area_code
        params["code"] = code
        params["password"] = password
        // Every request from this method carries source_type set to android, whatever the type.
        params["source_type"] = "android"
        val url: String
        // type 0 logs in, any other type binds the mobile number
        if (type == 0) {
            // Only logins carry the push registration id from preferences; requests for other
            // types leave out registration_id.
            val jpushRegisterId = PrefUtil.getJpushRegisterId(mContext)
            params["registration_id"] = jpushRegisterId
            url = ApiUtil.PHONE_LOGIN
        } else {
            url = ApiUtil.BIND_MOBILE
        }
        OkHttp.put(mContext, url, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                if (type == 0) {
                    // The response is parsed again for each of the three fields, and each read
                    // goes through the data object's User_Token, nickname and avatar keys.
                    PrefUtil.setToken(mContext, JSONObject(response).optJSONObject("data").optString("User_Token"))
                    PrefUtil.setUserName(mContext, JSONObject(response).optJSONObject("data").optString("nickname"))
                    PrefUtil.setUserHead(mContext, JSONObject(response).optJSONObject("data").optString("avatar"))
                } else if (type == 1) {
                    // Type 1 stores the fixed short-time values from Constants instead of fields
                    // from the response, replacing whatever session was saved before.
                    PrefUtil.setToken(mContext, Constants.SHORT_TIME_TOKEN)
                    PrefUtil.setUserName(mContext, Constants.SHORT_TIME_USER_NAME)
                    PrefUtil.setUserHead(mContext, Constants.SHORT_TIME_USER_HEAD)
                }
                // Type 2 leaves stored preferences untouched and reports the change-number
                // message; types 0 and 1, and any other value, report the login message.
                if (type == 2){
                    listener.onSuccess("更换手机号成功")
                }else {
                    listener.onSuccess("登录成功")
                }
            }
        })
    }
}
