/*
 * Submits a free-claim application for one goods item as a POST, with goods_sn as its only
 * parameter, after a connectivity check. The result passed on is not a bean but the reply's
 * message string.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.LiveFreeApplyLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * 免费申领
 */
class LiveFreeApplyModelImpl : LiveFreeApplyLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var map = HashMap<String, String>()
        map["goods_sn"] = goods_sn
        OkHttp.post(context, ApiUtil.FREE_APPLY, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var json = JSONObject(response)
                // Only the top-level message text is forwarded; no data member is parsed for this
                // request.
                listener.onSuccess(json.optString("message"))
            }
        })

    }


}
