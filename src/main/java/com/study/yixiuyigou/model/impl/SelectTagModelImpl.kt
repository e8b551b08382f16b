/*
 * Fetches the tag list. After a connectivity check it sends a GET with an empty parameter map,
 * then converts the JSON array under "data" into a list of InformationListBean for onSuccess.
 * Offline calls end at networkError, and HTTP failures reach onError with the callback's message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.model.SelectTagLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class SelectTagModelImpl: SelectTagLoadModel {
    override fun load(listener: OnLoadListener<List<InformationListBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // An empty HashMap is passed here, where some sibling loaders pass null; the map has no
        // entries.
        OkHttp.get(context, ApiUtil.SELECT_TAG, HashMap(), object : OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response)
                val data = jsonObject.optString("data")

                val gson = Gson()
                // Gson needs the TypeToken to know the list elements are InformationListBean;
                // without it, the elements would be parsed as untyped maps.
                val resultList = gson.fromJson<List<InformationListBean>>(
                    data, object : TypeToken<List<InformationListBean>>() {}.type
                )

                listener.onSuccess(resultList)
            }
        })
    }
}
