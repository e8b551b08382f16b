/*
 * Presenter.load takes two integer ids; View gets a String result, an error message, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface AddExamContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(id:Int,bank_id:Int)
    }
}
