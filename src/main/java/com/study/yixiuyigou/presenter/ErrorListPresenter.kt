/*
 * Loads a QuestionListBean for a subject_id and limit through a new ErrorListModelImpl, then
 * forwards it to errorListSuccess, or the failure to error or networkError, on the bound
 * ErrorListContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.impl.ErrorListModelImpl
import com.study.yixiuyigou.model.model.ErrorListLoadModel
import com.study.yixiuyigou.ui.contract.ErrorListContract

/**
 * 错题本列表数据处理类
 */
class ErrorListPresenter : ErrorListContract.Presenter{

    private var view: ErrorListContract.View? = null

    private var loadModel: ErrorListLoadModel? = null

    fun init(view: ErrorListContract.View) {
        this.view = view
        this.loadModel = ErrorListModelImpl()
    }

    override fun load(limit: Int, subject_id: Int) {
        // Success goes to errorListSuccess rather than a plain success callback, while failures
        // use the same error and networkError calls as the other presenters.
        loadModel!!.load(object : OnLoadListener<QuestionListBean>{
            override fun onSuccess(success: QuestionListBean) {
                view!!.errorListSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },limit,subject_id)
    }
}
