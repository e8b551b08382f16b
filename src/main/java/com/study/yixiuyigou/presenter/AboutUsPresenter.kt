/*
 * Connects AboutUsContract.View to AboutUsModelImpl: init stores the view and creates the model,
 * then load hands the model a listener that forwards the String result, an error message or a
 * network failure to the matching view method.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.AboutUsModelImpl
import com.study.yixiuyigou.model.model.AboutUsLoadModel
import com.study.yixiuyigou.ui.contract.AboutUsContract

class AboutUsPresenter : AboutUsContract.Presenter {

    private var loadModel: AboutUsLoadModel? = null

    private var view: AboutUsContract.View? = null


    fun init(view: AboutUsContract.View) {
        this.view = view
        loadModel = AboutUsModelImpl()
    }

    /**
     * Only valid after init; before it both fields are null and the !! operators throw
     * NullPointerException.
     */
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
}
