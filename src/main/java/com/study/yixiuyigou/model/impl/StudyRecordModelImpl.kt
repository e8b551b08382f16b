/*
 * Fetches one page from ApiUtil.STUDY_RECORD and passes the parsed StudyRecordBean to an
 * OnLoadListener. Once the network check passes, page and limit are always sent, and goods_type
 * only when it is non-zero. For example, page 1, limit 10 and goods_type 2 send three parameters,
 * while goods_type 0 sends two. Failures reach onError with the callback's message, and a missing
 * network ends the call with networkError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.model.model.StudyRecordLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * 学习记录，按页取，可按商品类型筛选。
 */
class StudyRecordModelImpl : StudyRecordLoadModel {

    override fun load(listener: OnLoadListener<StudyRecordBean>, page: Int, limit: Int, goods_type: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        // goods_type 0 is "all" in the filter, so it is left out.
        if (goods_type != 0) {
            params["goods_type"] = goods_type.toString()
        }
        OkHttp.get(context, ApiUtil.STUDY_RECORD, params, object : OkCallback() {
            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val data = JSONObject(response!!).optString("data")
                // The data object is parsed whole into one StudyRecordBean, and no page count is
                // read here.
                listener.onSuccess(Gson().fromJson(data, StudyRecordBean::class.java))
            }
        })
    }
}
