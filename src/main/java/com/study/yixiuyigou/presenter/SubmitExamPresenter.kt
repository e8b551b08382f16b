/*
 * Submits an exam and reports its outcome: load sends id, exam_id and use_time to
 * SubmitExamModelImpl, and a successful ExamResultBean goes to view.examSuccess while failures go
 * to error or networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.model.impl.SubmitExamModelImpl
import com.study.yixiuyigou.model.model.SubmitExamLoadModel
import com.study.yixiuyigou.ui.contract.SubmitExamContract

class SubmitExamPresenter : SubmitExamContract.Presenter {

    private var view: SubmitExamContract.View? = null
    private var loadModel: SubmitExamLoadModel? = null
    override fun load(id: Int, exam_id: Int, use_time: Int) {
        loadModel!!.load(object : OnLoadListener<ExamResultBean> {
            override fun onSuccess(success: ExamResultBean) {
                view!!.examSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id, exam_id, use_time)

    }

    /**
     * This must run before load, and calling it again swaps in a new view and a new model.
     */
    fun init(view: SubmitExamContract.View) {
        this.view = view
        loadModel = SubmitExamModelImpl()
    }
}
