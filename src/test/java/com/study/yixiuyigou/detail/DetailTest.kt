package com.study.yixiuyigou.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.study.yixiuyigou.ShopTest
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Detail-area helpers: log in / call the shop through the app's OkHttp, find shown texts, next started screen. */
abstract class DetailTest : ShopTest() {

    fun login() {
        call("PUT", ApiUtil.PHONE_LOGIN, mapOf("mobile" to "13800000001", "password" to "123456", "area_code" to "86"))
        check(PrefUtil.getToken(app).isNotEmpty())
    }

    /** One request through the app's OkHttp (sign, token); returns the envelope. */
    fun call(method: String, url: String, params: Map<String, String>): JSONObject {
        var reply: JSONObject? = null
        val callback = object : OkCallback() {
            override fun onResponse(response: String?) {
                reply = JSONObject(response!!)
            }

            override fun onFailure(msg: String?) {
                reply = JSONObject().put("code", -1).put("message", msg)
            }
        }
        val p = HashMap(params)
        when (method) {
            "GET" -> OkHttp.get(app, url, p, callback)
            "PUT" -> OkHttp.put(app, url, p, callback)
            else -> OkHttp.post(app, url, p, callback)
        }
        idleUntil { reply != null }
        return reply!!
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun texts(view: View): List<String> {
        val out = ArrayList<String>()
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        return out
    }
}
