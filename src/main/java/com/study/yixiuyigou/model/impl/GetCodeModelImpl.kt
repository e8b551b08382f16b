/*
 * Asks the server to send a verification code to a mobile number, choosing the endpoint and HTTP
 * method by type. Every request carries the mobile number, the area code and three Geetest values
 * read from Constants when load runs. Type 0 uses a GET to GET_CODE, and types 1 and 2 use a POST
 * to SEND_CODE.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.GetCodeLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.Constants
import com.study.yixiuyigou.util.NetWorkUtil

class GetCodeModelImpl : GetCodeLoadModel {
    override fun load(listener: OnLoadListener<String>, mobile: String,
                      area_code: String, type: Int) {
        val mContext = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }
        val params = mutableMapOf<String, String>()
        params["mobile"] = mobile
        params["area_code"] = area_code
        params["geetest_challenge"] = Constants.GEETEST_CHALLENGE
        params["geetest_seccode"] = Constants.GEETEST_SECCODE
        params["geetest_validate"] = Constants.GEETEST_VALIDATE

        var url: String
        // Any type other than 0, 1 or 2 matches no branch, so no request is sent and the listener
        // is never called.
        when (type) {
            0 -> {
                url = ApiUtil.GET_CODE
                OkHttp.get(mContext, url, params, object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        // Success reports a fixed message rather than anything from the response
                        // body.
                        listener.onSuccess("获取验证码成功")
                    }
                })
            }
            1, 2 -> {
                url = ApiUtil.SEND_CODE
                OkHttp.post(mContext, url, params, object : OkCallback() {
                    override fun onFailure(msg: String?) {
                        listener.onError(msg)
                    }

                    override fun onResponse(response: String?) {
                        listener.onSuccess("获取验证码成功")
                    }
                })
            }
        }
    }
}
