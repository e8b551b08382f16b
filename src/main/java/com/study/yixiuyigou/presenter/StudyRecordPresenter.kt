/*
 * Loads a page of study records filtered by goods_type: init stores the view and creates
 * StudyRecordModelImpl, and load passes page, limit and goods_type, in that order, to the model
 * with a listener that forwards a StudyRecordBean, an error or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.model.impl.StudyRecordModelImpl
import com.study.yixiuyigou.model.model.StudyRecordLoadModel
import com.study.yixiuyigou.ui.contract.StudyRecordContract

class StudyRecordPresenter : StudyRecordContract.Presenter {

    private var view: StudyRecordContract.View? = null
    private var loadModel: StudyRecordLoadModel? = null
    override fun load(page: Int, limit: Int, goods_type: Int) {
        loadModel!!.load(object : OnLoadListener<StudyRecordBean> {
            override fun onSuccess(success: StudyRecordBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit, goods_type)
    }

    fun init(view: StudyRecordContract.View) {
        this.view = view
        loadModel = StudyRecordModelImpl()
    }
}
