/*
 * Presenter.load takes an order_sn String; View gets a String result, an error message, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface OrderCloseContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(order_sn:String)
    }
}
