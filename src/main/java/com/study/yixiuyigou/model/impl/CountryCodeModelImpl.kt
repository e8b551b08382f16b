/*
 * Retrieves the full list of country code entries with a GET that takes no parameters and delivers
 * them as List<CountryCodeBean>. After the network check, null is passed for the parameter map
 * because no query is needed. The success callback parses the data field as a JSON array, and
 * failures are forwarded as their message.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CountryCodeBean
import com.study.yixiuyigou.model.model.CountryCodeLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CountryCodeModelImpl: CountryCodeLoadModel {
    override fun load(listener: OnLoadListener<List<CountryCodeBean>>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        OkHttp.get(context, ApiUtil.COUNTRY_CODE, null,
            object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    // The TypeToken carries the generic list type to Gson, which a plain class
                    // literal cannot express.
                    val type = object : TypeToken<List<CountryCodeBean>>(){}.type
                    val json = JSONObject(response).optString("data")
                    val countryCodeBeans = Gson().fromJson<List<CountryCodeBean>>(json, type)
                    listener.onSuccess(countryCodeBeans)
                }

            })
    }

}
