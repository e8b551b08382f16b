/*
 * Loads a book's table of contents by goods_sn and passes it to the listener as a list of
 * CourseDirectoryBean. It follows the same path as the other loaders: a connectivity check, a GET
 * through OkHttp, then onError for a failed request or onSuccess with the parsed list.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.model.model.BookDirectoryLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class BookDirectoryModelImpl : BookDirectoryLoadModel {
    override fun load(listener: OnLoadListener<List<CourseDirectoryBean>>, goods_sn: String) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.BOOK_MENU
            val params = HashMap<String, String>()
            params["goods_sn"] = goods_sn
            OkHttp.get(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val gson = Gson()
                    val info = JSONObject(response!!)
                    val data = info.optString("data")
                    // The anonymous TypeToken subclass keeps the generic List<CourseDirectoryBean>
                    // type at runtime. Passing a raw List class instead would make Gson build
                    // plain maps for the elements. An empty JSON array gives an empty list.
                    val bean: List<CourseDirectoryBean> = gson.fromJson<List<CourseDirectoryBean>>(data, object : TypeToken<List<CourseDirectoryBean>>() {}.type)

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
