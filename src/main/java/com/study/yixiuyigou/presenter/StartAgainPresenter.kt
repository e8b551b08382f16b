/*
 * Sends an id to StartAgainModelImpl and reports back to a view; a successful String result is
 * delivered through clearSuccess rather than a plain success callback.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.StartAgainModelImpl
import com.study.yixiuyigou.model.model.StartAgainLoadModel
import com.study.yixiuyigou.ui.contract.StartAgainContract

class StartAgainPresenter : StartAgainContract.Presenter {

    private var view: StartAgainContract.View? = null
    private var loadModel: StartAgainLoadModel? = null

    /**
     * init must have set view and loadModel first; the id is forwarded without validation.
     */
    override fun load(id: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.clearSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id)
    }

    fun init(view: StartAgainContract.View) {
        this.view = view
        loadModel = StartAgainModelImpl()
    }
}
