/*
 * Loads detail for one resource identified by goods_sn and id. After a connectivity check, both
 * are sent as string parameters in a GET, and Gson turns the "data" object into a ClassDetailBean
 * for onSuccess. HTTP failures reach onError; being offline triggers networkError and no request
 * is sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.ResourcesDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class ResourcesDetailModelImpl: ResourcesDetailLoadModel {
    override fun load(listener: OnLoadListener<ClassDetailBean>, goods_sn: String, id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // goods_sn is passed through unchanged, while id is converted to text because the
        // parameter map holds only strings.
        val params = HashMap<String, String>()
        params["goods_sn"] = goods_sn
        params["id"] = id.toString()

        OkHttp.get(context, ApiUtil.RESOURCES_DETAIL, params, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")

                val gson = Gson()
                // Gson reads the JSON text of "data" rather than the JSONObject, so the org.json
                // parse above only serves to pull out that field.
                val resultBean = gson.fromJson(data, ClassDetailBean::class.java)
                listener.onSuccess(resultBean)
            }
        })
    }
}
