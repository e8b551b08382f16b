/*
 * Loads a page of ExamListBean items for a mode and subjectId through ExamListModelImpl and passes
 * them, with a total count, to the view. Errors and network failures go to their own view methods.
 * init must run before load, which dereferences both fields with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ExamListBean
import com.study.yixiuyigou.model.impl.ExamListModelImpl
import com.study.yixiuyigou.model.model.ExamListLoadModel
import com.study.yixiuyigou.ui.contract.ExamListContract

class ExamListPresenter: ExamListContract.Presenter {
    private var view: ExamListContract.View? = null
    private var loadModel: ExamListLoadModel? = null

    fun init(view: ExamListContract.View){
        this.view = view
        this.loadModel = ExamListModelImpl()
    }

    override fun load(mode: Int, page: Int, limit: Int, subjectId: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ExamListBean>> {
            // OnMultiLoadListener supplies the total beside the page items, and both reach the
            // view together.
            override fun onSuccess(success: List<ExamListBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, mode, page, limit, subjectId)
    }
}
