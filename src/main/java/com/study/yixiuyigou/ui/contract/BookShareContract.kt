/*
 * Presenter.load takes goods_sn; View answers through shareSuccess with a String, through
 * shareError, or through networkError.
 */
package com.study.yixiuyigou.ui.contract

interface BookShareContract {
    interface View {
        fun shareSuccess(data:String)
        fun shareError(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
