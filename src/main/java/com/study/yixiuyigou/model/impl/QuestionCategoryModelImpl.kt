/*
 * Loads the question-bank category list. After a connectivity check it sends a GET with no
 * parameters, takes the raw text under the response's "data" key, and has Gson turn it into a list
 * of CerListBean for onSuccess. Offline calls end at networkError, and HTTP failures reach
 * onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.model.model.QuestionCategoryLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class QuestionCategoryModelImpl: QuestionCategoryLoadModel {
    override fun load(listener: OnLoadListener<List<CerListBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        OkHttp.get(context, ApiUtil.BANK_CATEGORY, null, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)
                // optString keeps "data" as JSON text, so Gson can parse the array itself instead
                // of walking org.json types.
                val data = jsonObject.optString("data")

                val gson = Gson()
                // The anonymous TypeToken subclass keeps the full List<CerListBean> type, which
                // erasure would drop. This lets Gson build CerListBean elements rather than
                // generic maps.
                val resultList = gson.fromJson<List<CerListBean>>(
                    data, object : TypeToken<List<CerListBean>>() {
                    }.type)

                listener.onSuccess(resultList)
            }
        })
    }
}
