/*
 * Sends a follow request for one item as a POST form of type, goods_sn and item_id. It reports the
 * server's "message" text to the listener instead of a parsed object. The connectivity check runs
 * first, and when it fails no request is sent.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.UserFollowLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

class UserFollowModelImpl : UserFollowLoadModel {

    override fun load(listener: OnLoadListener<String>, type: String, item_id: Int, goods_sn: String) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            //没有网络
            listener.networkError()
            return
        }
        val url = ApiUtil.USER_FOLLOW
        // The map holds only strings, so the integer item_id is converted with toString; for
        // example, 42 becomes "42".
        val params: MutableMap<String, String> = HashMap()
        params["type"] = type
        params["goods_sn"] = goods_sn
        params["item_id"] = item_id.toString()

        OkHttp.post(context, url, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // The !! assertion needs a non-null body. Only the "message" field is read, and
                // the rest of the reply is ignored.
                listener.onSuccess(JSONObject(response!!).optString("message"))
            }
        })
    }
}
