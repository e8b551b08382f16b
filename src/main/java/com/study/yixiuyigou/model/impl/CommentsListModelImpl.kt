/*
 * Fetches one page of comments for an item and returns both the parsed list and the total page
 * count. The GET query holds goods_sn, an optional lib_details_id, page and limit, and is sent
 * after a network check. The reply is nested: the list sits in data.data with last_page beside it.
 * Both values reach the listener together through onSuccess.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.model.model.CommentsListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CommentsListModelImpl: CommentsListLoadModel {
    override fun load(
        listener: OnMultiLoadListener<List<CommentsBean>>,
        goods_sn: String,
        lib_details_id: Int,
        page: Int,
        limit: Int
    ){
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context))
            return listener.networkError()
        val params = mutableMapOf<String, String>()
        params["goods_sn"] = goods_sn
        // As in the other comment requests, -1 means the lib_details_id filter is left off the
        // query.
        if (lib_details_id != -1)
            params["lib_details_id"] = lib_details_id.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(
            context, ApiUtil.COMMENT_LIST,
            params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    // The TypeToken keeps the List<CommentsBean> element type at runtime, so Gson
                    // builds CommentsBean objects and not generic maps.
                    val type = object : TypeToken<List<CommentsBean>>(){}.type
                    val json = JSONObject(response).optJSONObject("data").optString("data")
                    val commentsBeans = Gson().fromJson<List<CommentsBean>>(json, type)
                    // optInt gives 0 when last_page is absent, and the caller then receives 0 as
                    // the page count.
                    val lastPage = JSONObject(response).optJSONObject("data").optInt("last_page")
                    listener.onSuccess(commentsBeans, lastPage)
                }

            })
    }

}
