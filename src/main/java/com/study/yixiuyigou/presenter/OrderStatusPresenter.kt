/*
 * Fetches one order's details by order_sn. init binds the view and builds the model, and load
 * passes the model a single-result callback whose three outcomes map onto the view's
 * statusSuccess, error and networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.impl.OrderStatusModelImpl
import com.study.yixiuyigou.model.model.OrderStatusLoadModel
import com.study.yixiuyigou.ui.contract.OrderStatusContract

class OrderStatusPresenter:OrderStatusContract.Presenter{

    private var view:OrderStatusContract.View? = null
    private var loadModel:OrderStatusLoadModel? = null

    fun init(view:OrderStatusContract.View){
        this.view = view
        loadModel = OrderStatusModelImpl()
    }

    /**
     * Calling this before init fails on loadModel!!.
     */
    override fun load(order_sn: String) {
        loadModel!!.load(object : OnLoadListener<OrderDetailBean> {
            override fun onSuccess(success: OrderDetailBean) {
                view!!.statusSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },order_sn)
    }
}
