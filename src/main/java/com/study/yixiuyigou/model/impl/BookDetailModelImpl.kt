/*
 * Fetches one book's details by goods_sn with a GET and returns them as a ClassDetailBean, the
 * same bean type the annex detail loader produces. Offline calls get networkError and skip the
 * request. A failed request goes to onError with its message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.BookDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class BookDetailModelImpl : BookDetailLoadModel {
    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.BOOK_DETAIL
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            OkHttp.get(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val gson = Gson()
                    val info = JSONObject(response!!)
                    // The data value is taken as raw text and reparsed by Gson rather than walked
                    // through JSONObject, so the bean's field names decide which keys are kept.
                    val data = info.optString("data")
                    val bean = gson.fromJson(data, ClassDetailBean::class.java)

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
