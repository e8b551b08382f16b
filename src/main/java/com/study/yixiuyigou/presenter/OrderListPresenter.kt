/*
 * Relays order-list loads from a screen to a model and back. init binds the view and creates the
 * model, and each load hands the model a callback plus the status and paging arguments.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.model.impl.OrderListModelImpl
import com.study.yixiuyigou.model.model.OrderListLoadModel
import com.study.yixiuyigou.ui.contract.OrderListContract

class OrderListPresenter: OrderListContract.Presenter{

    private var view:OrderListContract.View? = null
    private var loadModel: OrderListLoadModel? = null

    /**
     * Has to be called before load, because load dereferences loadModel with !! and would throw
     * otherwise.
     */
    fun init(view: OrderListContract.View){
        this.view = view
        loadModel = OrderListModelImpl()
    }

    override fun load(order_status: Int, page:Int, limit:Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<OrderDetailBean>> {
            // The total arrives beside the page of orders and is forwarded to the view unchanged.
            override fun onSuccess(success: List<OrderDetailBean>, total: Int) {
                view!!.success(success,total)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },order_status,page,limit)
    }

}
