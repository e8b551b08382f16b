/*
 * Presenter.load takes goods_sn; View answers via remindSuccess with a String, error, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface LiveRemindContract {
    interface View {
        fun remindSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
