/*
 * Reports progress on an exam question to the server and returns the response's data field as a
 * raw string. load skips the request when offline; otherwise it POSTs the question id, exam id and
 * elapsed time. Failure text from the request is passed unchanged to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.model.NextContinueLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：NextContinueModelImpl，NextContinueLoadModel
 * Des          ：下一题继续接口加载类
 */

class NextContinueModelImpl: NextContinueLoadModel {

    override fun load(listener: OnLoadListener<String>, id: Int, exam_id: Int, use_time: Int) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        // All three ints are sent as decimal strings: for example, id 12, exam_id 3 and use_time
        // 45 become "12", "3" and "45". use_time goes out in whatever unit the caller measured it.
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["exam_id"] = exam_id.toString()
        params["use_time"] = use_time.toString()
        OkHttp.post(mContext, ApiUtil.NEXT_CONTINUE, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                // data is read with optString, so if its value is an object or array the listener
                // gets that value's JSON text, not a parsed structure.
                val json = JSONObject(response!!)
                listener.onSuccess(json.optString("data"))
            }
        })
    }
}
