/*
 * Fetches a page of practice questions as one QuestionListBean. load hands id, type_id, cate,
 * page, limit and subjectId to the model, and the callback forwards success, an error message or a
 * network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.model.impl.PracticeQuestionModelImpl
import com.study.yixiuyigou.model.model.PracticeQuestionLoadModel
import com.study.yixiuyigou.ui.contract.PracticeQuestionContract

class PracticeQuestionPresenter:PracticeQuestionContract.Presenter{

    private var view:PracticeQuestionContract.View? = null
    private var loadModel: PracticeQuestionLoadModel? = null

    fun init(view: PracticeQuestionContract.View){
        this.view = view
        loadModel = PracticeQuestionModelImpl()
    }
    /**
     * All six parameters are Int, so the compiler cannot catch arguments given in the wrong order;
     * they reach the model in exactly this sequence.
     */
    override fun load(id:Int,type_id:Int,cate:Int,page:Int,limit:Int,subjectId:Int) {
        loadModel!!.load(object : OnLoadListener<QuestionListBean> {
            override fun onSuccess(success: QuestionListBean) {
                view!!.success(success) }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id,type_id,cate,page,limit,subjectId)
    }
}
