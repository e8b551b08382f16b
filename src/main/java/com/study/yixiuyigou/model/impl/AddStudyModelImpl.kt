/*
 * Reports a study-progress record to the server by POST and passes the server's message text to
 * the listener. The request body is built from the arguments, leaving out optional fields marked
 * as not given. Only the message is read from the reply; no data object is inspected.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.AddStudyLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class AddStudyModelImpl : AddStudyLoadModel {
    override fun load(listener: OnLoadListener<String>, goods_sn: String, series_goods_sn: String, annex_id: Int, is_try: Int, study_time: Int, current_time: Int, live_id: Int) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.ADD_STUDY
            val params = HashMap<String, String>()
            // Empty strings and -1 act as "not given" markers, and those keys are left out rather
            // than sent blank. For example, goods_sn "", series_goods_sn "", annex_id -1 and
            // live_id 5 send live_id=5 plus is_try, study_time and current_time.
            if (goods_sn.isNotEmpty()) {
                params["goods_sn"] = goods_sn
            }
            if (series_goods_sn.isNotEmpty()) {
                params["series_goods_sn"] = series_goods_sn
            }
            if (annex_id != -1) {
                params["annex_id"] = annex_id.toString()
            }
            if (live_id != -1) {
                params["live_id"] = live_id.toString()
            }
            // These three fields are sent on every call, even when their value is zero.
            params["is_try"] = is_try.toString()
            params["study_time"] = study_time.toString()
            params["current_time"] = current_time.toString()
            OkHttp.post(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val info = JSONObject(response)
                    val bean = info.optString("message")

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
