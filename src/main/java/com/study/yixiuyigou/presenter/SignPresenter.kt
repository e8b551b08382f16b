/*
 * Sends a request with no parameters through SignModelImpl and passes the returned String to the
 * view's success method, while errors and network failures go to error and networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.SignModelImpl
import com.study.yixiuyigou.model.model.SignLoadModel
import com.study.yixiuyigou.ui.contract.SignContract

class SignPresenter : SignContract.Presenter {

    private var view: SignContract.View? = null
    private var loadModel: SignLoadModel? = null
    override fun load() {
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
        })
    }

    /**
     * This must be called before load, which uses !! on both fields.
     */
    fun init(view: SignContract.View) {
        this.view = view
        loadModel = SignModelImpl()
    }
}
