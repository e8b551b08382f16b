/*
 * Presenter.load takes goods_sn; View answers with applySuccess carrying a String, applyError, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface LiveFreeApplyContract {
    interface View {
        fun applySuccess(data:String)
        fun applyError(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
