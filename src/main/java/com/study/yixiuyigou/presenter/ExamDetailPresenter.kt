/*
 * Fetches a QuestionListBean for one id through a new ExamDetailModelImpl and relays it, or the
 * failure, to the bound ExamDetailContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.impl.ExamDetailModelImpl
import com.study.yixiuyigou.model.model.ExamDetailLoadModel
import com.study.yixiuyigou.ui.contract.ExamDetailContract

/**
 * 考试详情数据处理类
 */
class ExamDetailPresenter : ExamDetailContract.Presenter{

    private var view: ExamDetailContract.View? = null

    private var loadModel: ExamDetailLoadModel? = null

    /**
     * Must be called before load; until then both fields are null, and load throws
     * NullPointerException at the first !! dereference of loadModel.
     */
    fun init(view: ExamDetailContract.View) {
        this.view = view
        this.loadModel = ExamDetailModelImpl()
    }

    override fun load(id: Int) {
        loadModel!!.load(object :OnLoadListener<QuestionListBean>{
            override fun onSuccess(success: QuestionListBean) {
               view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id)
    }
}
