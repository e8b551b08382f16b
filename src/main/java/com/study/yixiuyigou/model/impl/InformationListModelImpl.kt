/*
 * Loads one page of information articles, either by category or by tag depending on type. page and
 * limit always become query values. The branch then picks the endpoint and whether cate_id is sent
 * as id, as cate_id, or not at all. The reply's data member is mapped onto an InforDataBean for
 * the listener.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.model.model.InformationListLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject
import java.util.HashMap

/**
 * 资讯列表
 */
class InformationListModelImpl : InformationListLoadModel {
    override fun load(
        listener: OnLoadListener<InforDataBean>, page: Int,
        limit: Int, cate_id: Int, type: Int
    ) {
        var context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        var map = HashMap<String, String>()
        map["page"] = page.toString()
        map["limit"] = limit.toString()
        var url = ""
        // type 为 1 时按标签查询，cate_id 作为标签 id；否则按分类查询，-1 表示不限分类
        if (type == 1) {
            url = ApiUtil.TAG_INFORMATION_LIST
            map["id"] = cate_id.toString()
        } else {
            url = ApiUtil.INFORMATION_LIST
            if (cate_id != -1) {
                map["cate_id"] = cate_id.toString()
            }
        }
        // For example, type 1 with cate_id 7, page 2 and limit 10 requests the tag list with
        // page=2, limit=10, id=7. Type 0 with cate_id -1 requests the general list with only page
        // and limit.
        OkHttp.get(context, url, map, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                var json = JSONObject(response!!)
                var data = json.optString("data")
                var gson = Gson()
                var dataBean =
                    gson.fromJson<InforDataBean>(data, InforDataBean::class.java)
                listener.onSuccess(dataBean)
            }
        })
    }
}
