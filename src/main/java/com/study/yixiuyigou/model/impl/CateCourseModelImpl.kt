/*
 * Loads the course category list and a category type code in one GET and hands both to a two-value
 * listener. The reply's data object supplies cateList, which Gson parses into CateCourseBean
 * items, and goods_cate_type, which is converted to an Int. Both values go to onSuccess together.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.model.model.CateCourseLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnMultiLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class CateCourseModelImpl : CateCourseLoadModel {
    override fun load(listener: OnMultiLoadListener<List<CateCourseBean>>) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.CATE_COURSE
            OkHttp.get(mApplication, url, null, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val gson = Gson()
                    val info = JSONObject(response)
                    val data = info.optJSONObject("data")
                    val cate = data.optString("cateList")
                    val bean: List<CateCourseBean> = gson.fromJson<List<CateCourseBean>>(cate, object : TypeToken<List<CateCourseBean>>() {}.type)
                    // goods_cate_type arrives as text, and Integer.parseInt turns it into the Int
                    // passed to onSuccess; for example, "2" becomes 2. Non-numeric text makes
                    // parseInt throw NumberFormatException.
                    val type = data.optString("goods_cate_type")
                    val cate_type = Integer.parseInt(type)

                    listener.onSuccess(bean,cate_type)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
