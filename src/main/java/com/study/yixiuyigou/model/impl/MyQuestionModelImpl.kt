/*
 * Fetches the current user's question bank list for the my-question-bank screen. load checks
 * connectivity, sends one GET for page 1 with a limit of 1000, and hands the parsed data object to
 * the listener. Being offline, a failed request and a successful response each go to a different
 * listener method.
 */
package com.study.yixiuyigou.model.impl

import com.study.yixiuyigou.util.ApiUtil
import com.google.gson.Gson
import com.study.yixiuyigou.app.MyApplication
import com.study.yixiuyigou.model.entity.MyQuestionBankBean
import com.study.yixiuyigou.model.model.MyQuestionLoadModel
import com.study.yixiuyigou.okhttp.OkCallback
import com.study.yixiuyigou.okhttp.OkHttp
import com.study.yixiuyigou.presenter.OnLoadListener
import com.study.yixiuyigou.util.NetWorkUtil
import org.json.JSONObject

/**
 * model        ：MyQuestionModelImpl，MyQuestionLoadModel
 * Des          ：我的题库页面数据加载类
 */

class MyQuestionModelImpl: MyQuestionLoadModel {

    override fun load(listener: OnLoadListener<MyQuestionBankBean>) {
        val mContext = MyApplication.getContext()

        //检查网络连接
        if (!NetWorkUtil.isNetworkAvailable(mContext)) {
            listener.networkError()
            return
        }

        // A limit of 1000 on page 1 asks for the whole list in one page; this method never
        // requests any later page.
        val params = HashMap<String, String>()
        params["limit"] = 1000.toString()
        params["page"] = 1.toString()
        OkHttp.get(mContext, ApiUtil.MY_QUESTION_BANK, params, object : OkCallback() {

            override fun onFailure(msg: String?) {
                listener.onError(msg)
            }

            override fun onResponse(response: String?) {
                val gson = Gson()
                // Only the envelope's data field is bound to MyQuestionBankBean; any other
                // top-level fields of the response are not passed on.
                val json = JSONObject(response!!)
                val questionBankBean = gson.fromJson<MyQuestionBankBean>(json.optString("data"), MyQuestionBankBean::class.java)
                listener.onSuccess(questionBankBean)
            }
        })
    }
}
