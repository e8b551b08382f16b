/*
 * Loads a list of InformationKindBean from InformationModelImpl with no arguments and forwards it
 * to the view, or forwards an error message or network failure. init sets the view and model and
 * must run before load, which dereferences both with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InformationKindBean
import com.study.yixiuyigou.model.impl.InformationModelImpl
import com.study.yixiuyigou.model.model.InformationLoadModel
import com.study.yixiuyigou.ui.contract.InformationContract

class InformationPresenter: InformationContract.Presenter {
    private var view: InformationContract.View? = null
    private var loadModel: InformationLoadModel? = null

    fun init(view: InformationContract.View){
        this.view = view
        this.loadModel = InformationModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<List<InformationKindBean>> {
            // The parameter is named successes here but reaches view.success unchanged.
            override fun onSuccess(successes: List<InformationKindBean>) {
                view!!.success(successes)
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
