/*
 * Presenter.load takes order_sn; View receives one OrderDetailBean, the element type
 * OrderListContract returns in lists, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.OrderDetailBean

interface OrderDetailContract {
    interface View {
        fun success(data:OrderDetailBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(order_sn:String)
    }
}
