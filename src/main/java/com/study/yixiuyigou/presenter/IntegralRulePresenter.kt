/*
 * Fetches one IntegralRuleBean through IntegralRuleModelImpl and relays it to the view's success,
 * or relays error text or a network failure. init must be called first, as load dereferences both
 * fields with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.IntegralRuleBean
import com.study.yixiuyigou.model.impl.IntegralRuleModelImpl
import com.study.yixiuyigou.model.model.IntegralRuleLoadModel
import com.study.yixiuyigou.ui.contract.IntegralRuleContract

class IntegralRulePresenter: IntegralRuleContract.Presenter {
    private var view: IntegralRuleContract.View? = null
    private var loadModel: IntegralRuleLoadModel? = null

    fun init(view: IntegralRuleContract.View){
        this.view = view
        this.loadModel = IntegralRuleModelImpl()
    }

    override fun load() {
        // load passes no arguments to the model; the listener is its only input.
        loadModel!!.load(object : OnLoadListener<IntegralRuleBean> {
            override fun onSuccess(success: IntegralRuleBean) {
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
