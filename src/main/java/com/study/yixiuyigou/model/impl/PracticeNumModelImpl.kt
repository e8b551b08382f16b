/*
 * Fetches practice counts for a subject and a practice mode. load checks connectivity, GETs the
 * counts endpoint with four integer filters, and binds the response's data object to a
 * PracticeNumBean. Request failures forward their message to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.PracticeNumBean
import com.study.yixiuyigou.model.model.PracticeNumLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：PracticeNumModelImpl，PracticeNumLoadModel
 * Des          ：练习数目接口加载类
 */

class PracticeNumModelImpl : PracticeNumLoadModel {

    override fun load(listener: OnLoadListener<PracticeNumBean>, id: Int, subject_id: Int, mode: Int, cate: Int) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        // The four ints are sent as decimal strings under their own names: for example, id 5,
        // subject_id 2, mode 1 and cate 0 give id=5, subject_id=2, mode=1 and cate=0.
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["subject_id"] = subject_id.toString()
        params["mode"] = mode.toString()
        params["cate"] = cate.toString()
        OkHttp.get(mContext, ApiUtil.PRACTICE_NUM, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = JSONObject(response!!)
                // Only the data field is bound to PracticeNumBean; the rest of the envelope is not
                // passed to the listener.
                val practiceNumBean = gson.fromJson<PracticeNumBean>(json.optString("data"), PracticeNumBean::class.java)
                listener.onSuccess(practiceNumBean)
            }
        })
    }
}
