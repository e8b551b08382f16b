/*
 * Loads the list of CerListBean categories with no request arguments and passes the whole list to
 * the view on success; the other outcomes map onto error and networkError. init binds the view and
 * creates the model, and it must be called before load.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.model.impl.QuestionCategoryModelImpl
import com.study.yixiuyigou.model.model.QuestionCategoryLoadModel
import com.study.yixiuyigou.ui.contract.QuestionCategoryContract

class QuestionCategoryPresenter:QuestionCategoryContract.Presenter{

    private var view:QuestionCategoryContract.View? = null
    private var loadModel: QuestionCategoryLoadModel? = null

    fun init(view: QuestionCategoryContract.View){
        this.view = view
        loadModel = QuestionCategoryModelImpl()
    }
    override fun load() {
        loadModel!!.load(object : OnLoadListener<List<CerListBean>> {
            // An empty list still counts as success here and reaches view.success as is.
            override fun onSuccess(success: List<CerListBean>) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
