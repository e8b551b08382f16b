/*
 * Submits a goods_sn to LiveFreeApplyModelImpl and reports the outcome to the view through
 * applySuccess, applyError or networkError. init must precede load, since load dereferences the
 * model and view with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.LiveFreeApplyModelImpl
import com.study.yixiuyigou.model.model.LiveFreeApplyLoadModel
import com.study.yixiuyigou.ui.contract.LiveFreeApplyContract

class LiveFreeApplyPresenter: LiveFreeApplyContract.Presenter {
    private var view: LiveFreeApplyContract.View? = null
    private var loadModel: LiveFreeApplyLoadModel? = null

    fun init(view: LiveFreeApplyContract.View){
        this.view = view
        this.loadModel = LiveFreeApplyModelImpl()
    }

    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.applySuccess(success)
            }

            override fun onError(msg: String) {
                // Model errors go to applyError rather than a generic error method.
                view!!.applyError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn)
    }
}
