/*
 * Asks OrderCloseModelImpl to act on one order_sn and reports the string result, error message or
 * network failure to the OrderCloseContract view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.OrderCloseModelImpl
import com.study.yixiuyigou.model.model.OrderCloseLoadModel
import com.study.yixiuyigou.ui.contract.OrderCloseContract

class OrderClosePresenter : OrderCloseContract.Presenter{



    private var view: OrderCloseContract.View? = null

    private var loadModel: OrderCloseLoadModel? = null

    /**
     * Call this before load; calling it again swaps in a new model and view, and listeners from
     * earlier loads then report to the new view.
     */
    fun init(view: OrderCloseContract.View) {
        this.view = view
        loadModel = OrderCloseModelImpl()
    }

    override fun load(order_sn: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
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
