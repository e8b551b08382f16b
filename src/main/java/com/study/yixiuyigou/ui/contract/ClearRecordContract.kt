/*
 * Presenter.load takes one integer id; View gets clearSuccess with a String, error, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface ClearRecordContract {
    interface View {
        fun clearSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(id:Int)
    }
}
