/*
 * Submits one answer: load passes exam_id, id, chapter_id, answer and type_id, in that order, to
 * SubmitAnswerModelImpl, and the String the model returns on success goes to view.success.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.SubmitAnswerModelImpl
import com.study.yixiuyigou.model.model.SubmitAnswerLoadModel
import com.study.yixiuyigou.ui.contract.SubmitAnswerContract

class SubmitAnswerPresenter : SubmitAnswerContract.Presenter {

    private var view: SubmitAnswerContract.View? = null
    private var loadModel: SubmitAnswerLoadModel? = null
    override fun load(exam_id: Int, id: Int, chapter_id: Int, answer: String, type_id: Int) {
        // Errors and network failures are passed on unchanged, and both fields must already have
        // been set by init.
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {

                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, exam_id, id, chapter_id, answer, type_id)
    }

    fun init(view: SubmitAnswerContract.View) {
        this.view = view
        loadModel = SubmitAnswerModelImpl()
    }
}
