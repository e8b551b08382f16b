/*
 * Loads a collection list for a numeric type value as ClassDetailBean items. After the network
 * check, the type goes out as a string parameter in a GET. The response's "data" array is
 * deserialized with a TypeToken so that Gson builds typed elements.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.model.MyCollectionLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class MyCollectionModelImpl : MyCollectionLoadModel {
    override fun load(listener: OnLoadListener<List<ClassDetailBean>>, type: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        val map = HashMap<String, String>()
        map["type"] = type.toString()
        OkHttp.get(context, ApiUtil.COLLECTION_LIST, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response).optString("data")
                // This local val shadows the Int parameter of load. From here on, type means the
                // reflective Type, while the request map was already built from the Int.
                val type = object : TypeToken<List<ClassDetailBean>>() {}.type
                val list: List<ClassDetailBean> = Gson().fromJson(data, type)
                listener.onSuccess(list)
            }
        })
    }
}
