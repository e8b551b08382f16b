/*
 * Calls the BOOK_SHARE_NUM endpoint for one goods_sn with a GET and forwards only the top-level
 * message string to the listener. Any data in the reply is ignored. Offline calls get networkError
 * and send no request.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.BookShareLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class BookShareModelImpl : BookShareLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.BOOK_SHARE_NUM
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            OkHttp.get(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val info = JSONObject(response!!)
                    // A reply without message still reaches onSuccess, carrying an empty string,
                    // because optString does not throw.
                    val bean = info.optString("message")

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
