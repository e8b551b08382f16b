/*
 * Fetches one QuestionBean for a question id within a chapter_id and shows it on the view. Failure
 * messages and network failures are relayed to error and networkError. Only init sets the view and
 * the model, and load requires both.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.model.impl.QuestionDetailModelImpl
import com.study.yixiuyigou.model.model.QuestionDetailLoadModel
import com.study.yixiuyigou.ui.contract.QuestionDetailContract

class QuestionDetailPresenter:QuestionDetailContract.Presenter{

    private var view:QuestionDetailContract.View? = null
    private var loadModel: QuestionDetailLoadModel? = null

    fun init(view: QuestionDetailContract.View){
        this.view = view
        loadModel = QuestionDetailModelImpl()
    }
    /**
     * After the callback, the arguments go to the model in the order id, then chapter_id.
     */
    override fun load(id:Int,chapter_id:Int) {
        loadModel!!.load(object : OnLoadListener<QuestionBean> {
            override fun onSuccess(success: QuestionBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id,chapter_id)
    }
}
