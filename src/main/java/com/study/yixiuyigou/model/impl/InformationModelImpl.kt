/*
 * Loads the list of information categories with a GET that has no parameters, sent to the kind
 * endpoint and guarded by a connectivity check. The reply's data array is parsed into a List of
 * InformationKindBean and handed to onSuccess as a whole. Request failures go to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.InformationKindBean
import com.study.yixiuyigou.model.model.InformationLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class InformationModelImpl : InformationLoadModel {
    override fun load(
            listener: OnLoadListener<List<InformationKindBean>>
    ) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        OkHttp.get(context, ApiUtil.INFORMATION_KIND, null, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var json = JSONObject(response)
                var data = json.optString("data")
                var gson = Gson()
                // 需要两个泛型 ，这里注意
                var kindBeans =
                        gson.fromJson<List<InformationKindBean>>(data, object : TypeToken<List<InformationKindBean>>() {}.type)
                listener.onSuccess(kindBeans)
            }
        })
    }
}
