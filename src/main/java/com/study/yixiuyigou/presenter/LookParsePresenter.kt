/*
 * Fetches a QuestionListBean for a question id and exam_id through LookParseModelImpl and forwards
 * success, error text or network failure to the view without changing it.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.impl.LookParseModelImpl
import com.study.yixiuyigou.model.model.LookParseLoadModel
import com.study.yixiuyigou.ui.contract.LookParseContract

class LookParsePresenter : LookParseContract.Presenter{


    private var view: LookParseContract.View? = null

    private var loadModel: LookParseLoadModel? = null

    fun init(view: LookParseContract.View) {
        this.view = view
        loadModel = LookParseModelImpl()
    }



    /**
     * id and exam_id go to the model in that order after the listener, and init must already have
     * run.
     */
    override fun load(id: Int, exam_id: Int) {
        loadModel!!.load(object : OnLoadListener<QuestionListBean> {
            override fun onSuccess(success: QuestionListBean) {
               view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },id,exam_id)
    }


}
