/*
 * Connects AddExamContract.View to AddExamModelImpl: init must run first to set the view and
 * create the model, then load forwards id and bank_id with a listener that relays success text,
 * error messages and network failures to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.AddExamModelImpl
import com.study.yixiuyigou.model.model.AddExamLoadModel
import com.study.yixiuyigou.ui.contract.AddExamContract

class AddExamPresenter : AddExamContract.Presenter {

    private var loadModel: AddExamLoadModel? = null

    private var view: AddExamContract.View? = null


    fun init(view: AddExamContract.View) {
        this.view = view
        loadModel = AddExamModelImpl()
    }

    /**
     * Calling this before init throws NullPointerException at loadModel!!.
     */
    override fun load(id: Int, bank_id: Int) {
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
        }, id, bank_id)
    }
}
