/*
 * Loads the collection state of one goods item. After a connectivity check it sends a GET to the
 * collection endpoint with goods_sn as the only query value. It then maps the reply's data member
 * onto an InformationCollectionBean. A missing network goes to networkError, a failed request to
 * onError and a parsed reply to onSuccess.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.model.model.InfoCollectionLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * 获取商品的收藏信息
 */
class InfoCollectionModelImpl : InfoCollectionLoadModel {
    override fun load(
            listener: OnLoadListener<InformationCollectionBean>,
            goods_sn: String
    ) {
        var context = MyApplication.getContext()
        // The early return means that when offline no request is sent and onError is not called.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var map = HashMap<String, String>()
        map["goods_sn"] = goods_sn

        OkHttp.get(context, ApiUtil.GET_COLLECTION, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var json = JSONObject(response)
                // The data member is read as text so that Gson can parse it directly into the
                // bean.
                var data = json.optString("data")
                var collectionBean =
                        Gson().fromJson<InformationCollectionBean>(data, InformationCollectionBean::class.java)
                listener.onSuccess(collectionBean)
            }
        })
    }
}
