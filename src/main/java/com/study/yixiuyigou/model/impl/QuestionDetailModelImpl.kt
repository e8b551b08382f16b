/*
 * Fetches one question by id and chapter_id. After a connectivity check, both numbers are sent as
 * string parameters in a GET. Gson maps the object under "data" onto a QuestionBean, which goes to
 * onSuccess. HTTP failures reach onError with the callback's message, and offline calls get
 * networkError without any request being made.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.model.model.QuestionDetailLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

class QuestionDetailModelImpl: QuestionDetailLoadModel {
    override fun load(listener: OnLoadListener<QuestionBean>, id: Int, chapter_id: Int) {
        val context = MyApplication.getContext()
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            listener.networkError()
            return
        }

        // The parameter map holds only strings, so both ints are sent as decimal text; for
        // example, id 12 and chapter_id 3 become "12" and "3".
        val params = HashMap<String, String>()
        params["id"] = id.toString()
        params["chapter_id"] = chapter_id.toString()

        OkHttp.get(context, ApiUtil.QUESTION_DETAIL, params, object :
            OkCallback() {
            override fun onFailure(msg: String?) = listener.onError(msg)

            override fun onResponse(response: String?) {
                val jsonObject = JSONObject(response!!)
                val data = jsonObject.optString("data")

                val gson = Gson()
                // Gson fills QuestionBean's fields by matching JSON key names. Keys in "data" that
                // have no matching field are ignored.
                val resultBean = gson.fromJson(data, QuestionBean::class.java)
                listener.onSuccess(resultBean)
            }
        })
    }
}
