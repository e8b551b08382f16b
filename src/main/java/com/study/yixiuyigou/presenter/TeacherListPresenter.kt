/*
 * Loads a page of teachers. init stores the view and builds the model. load forwards page and
 * limit with a multi-result listener, whose success callback passes both the TeacherBean list and
 * a total count to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.model.impl.TeacherListModelImpl
import com.study.yixiuyigou.model.model.TeacherListLoadModel
import com.study.yixiuyigou.ui.contract.TeacherListContract

class TeacherListPresenter : TeacherListContract.Presenter {
    private var view: TeacherListContract.View? = null
    private var loadModel: TeacherListLoadModel? = null

    fun init(view: TeacherListContract.View) {
        this.view = view
        loadModel = TeacherListModelImpl()
    }

    /**
     * Page and limit are not checked here, so zero or negative values reach the model exactly as
     * given.
     */
    override fun load(page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<TeacherBean>> {
            override fun onSuccess(success: List<TeacherBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit)
    }

}
