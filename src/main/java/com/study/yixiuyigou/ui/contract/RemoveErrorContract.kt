/*
 * Presenter.load takes one question_id; View gets removeSuccess with a String, error, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface RemoveErrorContract {
    interface View {
        fun removeSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(question_id:Int)
    }
}
