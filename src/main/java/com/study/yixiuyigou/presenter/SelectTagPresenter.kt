/*
 * Loads a list of InformationListBean items with no parameters and passes it to a view, after init
 * has stored that view and created SelectTagModelImpl.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.model.impl.SelectTagModelImpl
import com.study.yixiuyigou.model.model.SelectTagLoadModel
import com.study.yixiuyigou.ui.contract.SelectTagContract

class SelectTagPresenter : SelectTagContract.Presenter {

    private var view: SelectTagContract.View? = null
    private var loadModel: SelectTagLoadModel? = null
    override fun load() {

        // The list is passed on as received, with no check for an empty list, and errors and
        // network failures are forwarded unchanged.
        loadModel!!.load(object : OnLoadListener<List<InformationListBean>> {
            override fun onSuccess(success: List<InformationListBean>) {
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

    fun init(view: SelectTagContract.View) {
        this.view = view
        loadModel = SelectTagModelImpl()
    }
}
