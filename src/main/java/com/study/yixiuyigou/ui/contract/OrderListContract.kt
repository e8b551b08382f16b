/*
 * Presenter.load takes order_status, page and limit; View's success gets an OrderDetailBean list
 * with an integer total, else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.OrderDetailBean

interface OrderListContract {
    interface View {
        fun success(data:List<OrderDetailBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(order_status:Int,page:Int,limit:Int)
    }
}
