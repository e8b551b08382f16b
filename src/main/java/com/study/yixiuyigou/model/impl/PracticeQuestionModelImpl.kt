/*
 * Loads one page of practice questions for a subject, question type and category. load checks
 * connectivity, GETs the question endpoint with the filters and paging values, and binds the
 * response's data object to a QuestionListBean for the listener. Failure text goes to onError.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.model.PracticeQuestionLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：PracticeQuestionModelImpl，PracticeQuestionLoadModel
 * Des          ：做题接口加载类
 */

class PracticeQuestionModelImpl : PracticeQuestionLoadModel {

    override fun load(listener: OnLoadListener<QuestionListBean>, id: Int, type_id: Int, cate: Int, page: Int, limit: Int, subjectId: Int) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        val params = HashMap<String, String>()
        params["id"] = id.toString()
        // subjectId is the last argument of load but is sent under the key subject_id; every other
        // argument keeps its own name as its key.
        params["subject_id"] = subjectId.toString()
        params["type_id"] = type_id.toString()
        params["cate"] = cate.toString()
        // page and limit are sent as given, so the caller chooses which page to request and how
        // many questions each page holds.
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        OkHttp.get(mContext, ApiUtil.PRACTICE_QUESTION, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                val json = JSONObject(response!!)
                // The data field is bound to QuestionListBean, and the listener receives that
                // bean.
                val questionListBean = gson.fromJson<QuestionListBean>(json.optString("data"), QuestionListBean::class.java)
                listener.onSuccess(questionListBean)
            }
        })
    }
}
