/*
 * Fetches a string from GeetestModelImpl and hands it to the view through geetSuccess, or reports
 * error or networkError. init sets both fields and must come before load, which dereferences them
 * with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.GeetestModelImpl
import com.study.yixiuyigou.model.model.GeetestLoadModel
import com.study.yixiuyigou.ui.contract.GeetestContract

class GeetestPresenter : GeetestContract.Presenter {
    private var view: GeetestContract.View? = null
    private var loadModel: GeetestLoadModel? = null

    fun init(view: GeetestContract.View){
        this.view = view
        this.loadModel = GeetestModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                // The success string goes to geetSuccess unchanged.
                view!!.geetSuccess(success)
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
