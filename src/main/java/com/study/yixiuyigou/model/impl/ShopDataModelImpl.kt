/*
 * Loads the shop's public configuration, stores selected fields in preferences, and returns the
 * full object. After a connectivity check it sends a GET with no parameters. On response it reads
 * the "data" object and writes the theme colours, the Alipay flag, WeChat fields, routine id and
 * ebook title through PrefUtil. It then parses the same "data" into a ShopDataBean with Gson and
 * passes it to onSuccess. Because preferences are written before the listener is called, code
 * reacting to onSuccess can already read the new values.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.ShopDataBean
import com.study.yixiuyigou.model.model.ShopDataLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject

class ShopDataModelImpl : ShopDataLoadModel {
    override fun load(listener: OnLoadListener<ShopDataBean>) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        OkHttp.get(context, ApiUtil.PUBLIC_DATA, null, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)

                // A missing "data" or "web_color_value" throws NullPointerException here, before
                // any preference is written.
                val data = jsonObject.optJSONObject("data")!!
                val webColor = data.optJSONObject("web_color_value")!!
                // "master" is stored as the theme colour and "slave" as the second colour.
                // optString returns a default instead of throwing when a key is missing, so a
                // partial colour object is still saved.
                PrefUtil.setThemeColor(context, webColor.optString("master"))

                PrefUtil.setSecondColor(context, webColor.optString("slave"))

                // alipay_audit is stored as an int; optInt returns 0 when the key is absent or
                // cannot be read as a number.
                PrefUtil.setOpenAlipay(context, data.optInt("alipay_audit"))

                // Each remaining string field is saved on its own. A missing key stores
                // optString's default rather than stopping the sequence.
                PrefUtil.setWechatQrcode(context, data.optString("wechat_qrcode"))

                PrefUtil.setRoutineId(context, data.optString("routine_id"))

                PrefUtil.setBookTitle(context, data.optString("ebook_title"))

                PrefUtil.setWechatAppId(context, data.optString("app_wx_appid"))

                val gson = Gson()
                // "data" is read again as text, so Gson builds the bean from the same JSON whose
                // fields were just stored.
                val resultBean = gson.fromJson(jsonObject.optString("data"), ShopDataBean::class.java)
                listener.onSuccess(resultBean)
            }
        })
    }
}
