/*
 * Sends a removal request for one question_id through the model. It reports the returned string
 * via removeSuccess, a failure message via error, or a network failure via networkError. init must
 * run before load so that loadModel is not null.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.RemoveErrorModelImpl
import com.study.yixiuyigou.model.model.RemoveErrorLoadModel
import com.study.yixiuyigou.ui.contract.RemoveErrorContract

class RemoveErrorPresenter:RemoveErrorContract.Presenter{

    private var view:RemoveErrorContract.View? = null
    private var loadModel: RemoveErrorLoadModel? = null

    fun init(view: RemoveErrorContract.View){
        this.view = view
        loadModel = RemoveErrorModelImpl()
    }
    override fun load(question_id: Int) {
        // Success carries a String, which is passed to the view without parsing.
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.removeSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },question_id)
    }
}
