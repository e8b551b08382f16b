/*
 * Loads a single HomeBean through HomeModelImpl and hands it to the view's success, with model
 * errors going to error and connection failures to networkError. load needs a prior init call,
 * since it dereferences both fields with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.model.impl.HomeModelImpl
import com.study.yixiuyigou.model.model.HomeLoadModel
import com.study.yixiuyigou.ui.contract.HomeContract

class HomePresenter: HomeContract.Presenter {
    private var view: HomeContract.View? = null
    private var loadModel: HomeLoadModel? = null

    /**
     * Calling init again replaces the view and creates a new model.
     */
    fun init(view: HomeContract.View){
        this.view = view
        this.loadModel = HomeModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<HomeBean> {
            override fun onSuccess(success: HomeBean) {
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
