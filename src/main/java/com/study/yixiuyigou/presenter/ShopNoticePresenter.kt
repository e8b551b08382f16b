/*
 * Pages through shop notices: init sets up the view and ShopNoticeModelImpl, then load(page,
 * limit) queries the model and sends a ShopNoticeDataBean, an error message or a network failure
 * to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ShopNoticeDataBean
import com.study.yixiuyigou.model.impl.ShopNoticeModelImpl
import com.study.yixiuyigou.model.model.ShopNoticeLoadModel
import com.study.yixiuyigou.ui.contract.ShopNoticeContract

class ShopNoticePresenter : ShopNoticeContract.Presenter {

    private var view: ShopNoticeContract.View? = null
    private var loadModel: ShopNoticeLoadModel? = null
    override fun load(page: Int, limit: Int) {
        loadModel!!.load(object : OnLoadListener<ShopNoticeDataBean> {
            override fun onSuccess(success: ShopNoticeDataBean) {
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

    /**
     * Calling init again replaces both the view and the model, so callbacks that arrive later
     * reach the new view.
     */
    fun init(view: ShopNoticeContract.View) {
        this.view = view
        loadModel = ShopNoticeModelImpl()
    }
}
