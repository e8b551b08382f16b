/*
 * Presenter.load takes order_sn as in OrderDetailContract, but View receives the OrderDetailBean
 * through statusSuccess rather than success.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.OrderDetailBean

interface OrderStatusContract {
    interface View {
        fun statusSuccess(data:OrderDetailBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(order_sn:String)
    }
}
