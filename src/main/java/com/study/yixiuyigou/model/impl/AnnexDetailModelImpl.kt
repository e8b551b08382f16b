/*
 * Loads detail for one item identified by goods_sn and id with a GET. The reply is returned to the
 * listener as a ClassDetailBean parsed by Gson. Connectivity is checked before the request, and
 * offline callers get networkError with no request sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.AnnexDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class AnnexDetailModelImpl : AnnexDetailLoadModel {
    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String, id: Int) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.ANNEX_DETAIL
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            params["id"] = id.toString()
            OkHttp.get(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val info = JSONObject(response)
                    // data is read back as a string and parsed again by Gson, so the bean's field
                    // names must match the JSON keys. When data is absent, optString gives an
                    // empty string, which Gson turns into null.
                    val data = info.optString("data")
                    val bean = Gson().fromJson(data, ClassDetailBean::class.java)

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
