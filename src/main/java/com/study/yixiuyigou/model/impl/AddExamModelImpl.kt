/*
 * Submits an exam record by POST and hands the listener the id the server returns. Offline calls
 * go straight to networkError and send nothing. Otherwise the result arrives later through the
 * callback: onError with the failure message, or onSuccess with the id string.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.AddExamLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import com.study.yixiuyigou.util.PrefUtil
import org.json.JSONObject

class AddExamModelImpl : AddExamLoadModel {
    override fun load(listener: OnLoadListener<String>, id: Int, bank_id: Int) {
        val mApplication = MyApplication.getContext()
        val isHaveNet = NetWorkUtil.isNetworkAvailable(mApplication)

        if (isHaveNet) {
            val url = ApiUtil.ADD_EXAM
            val params = HashMap<String, String>()
            params["id"] = id.toString()
            // subject_id is not a parameter of load but is read from stored preferences, so it
            // carries whatever subject was saved last.
            params["subject_id"] = PrefUtil.getSubjectId(mApplication).toString()
            params["bank_id"] = bank_id.toString()
            OkHttp.post(mApplication, url, params, object : OkCallback() {
                override fun onFailure(msg: String?) {
                    listener.onError(msg)
                }

                override fun onResponse(response: String?) {
                    val info = JSONObject(response!!)
                    val data = info.optJSONObject("data")
                    // The id is read with optString, so a data object without id yields an empty
                    // string rather than an exception.
                    val bean = data!!.optString("id")

                    listener.onSuccess(bean)
                }
            })
        } else {
            listener.networkError()
        }
    }
}
