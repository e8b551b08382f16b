/*
 * Fetches an OrderDetailBean for an order_sn through OrderDetailModelImpl and forwards the bean,
 * an error message or a network failure to the bound view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.impl.OrderDetailModelImpl
import com.study.yixiuyigou.model.model.OrderDetailLoadModel
import com.study.yixiuyigou.ui.contract.OrderDetailContract

class OrderDetailPresenter :OrderDetailContract.Presenter {


    private var view: OrderDetailContract.View? = null

    private var loadModel: OrderDetailLoadModel? = null

    fun init(view: OrderDetailContract.View) {
        this.view = view
        loadModel = OrderDetailModelImpl()
    }


    /**
     * Each of the listener's three callbacks maps to exactly one view method, and nothing is
     * cached, so every call goes to the model again.
     */
    override fun load(order_sn: String) {
        loadModel!!.load(object : OnLoadListener<OrderDetailBean> {
            override fun onSuccess(success: OrderDetailBean) {
               view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, order_sn)
    }
}
