/*
 * Fetches the explanation of the points rules. When the device reports a network, a GET with no
 * parameters goes to the rule endpoint. The reply's data member is mapped onto one
 * IntegralRuleBean for onSuccess. Without a network the listener gets networkError and nothing is
 * requested.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.IntegralRuleBean
import com.study.yixiuyigou.model.model.IntegralRuleLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 获取积分的规则说明
 */
class IntegralRuleModelImpl : IntegralRuleLoadModel {
    override fun load(listener: OnLoadListener<IntegralRuleBean>) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        OkHttp.get(context, ApiUtil.INTEGRAL_RULE, null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var json = JSONObject(response)
                var data = json.optString("data")
                var gson = Gson()
                var bean =
                        gson.fromJson<IntegralRuleBean>(data, IntegralRuleBean::class.java)
                listener.onSuccess(bean)
            }
        })
    }


}
