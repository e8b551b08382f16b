/*
 * Requests one page of shop messages: load passes page and limit to ShopMessageModelImpl, which
 * init creates along with storing the view, and the listener forwards the result to that view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ShopMessageDataBean
import com.study.yixiuyigou.model.impl.ShopMessageModelImpl
import com.study.yixiuyigou.model.model.ShopMessageLoadModel
import com.study.yixiuyigou.ui.contract.ShopMessageContract

class ShopMessagePresenter : ShopMessageContract.Presenter {

    private var view: ShopMessageContract.View? = null
    private var loadModel: ShopMessageLoadModel? = null
    override fun load(page: Int, limit: Int) {
        // page and limit are passed through unchecked, so any range rules rest with the model, and
        // an error message reaches view.error as it is.
        loadModel!!.load(object : OnLoadListener<ShopMessageDataBean> {
            override fun onSuccess(success: ShopMessageDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit)
    }

    fun init(view: ShopMessageContract.View) {
        this.view = view
        loadModel = ShopMessageModelImpl()
    }
}
