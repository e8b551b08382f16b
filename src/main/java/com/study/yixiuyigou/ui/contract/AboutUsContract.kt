/*
 * Presenter.load takes no arguments; View receives a String on success, or reports failure through
 * error, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

interface AboutUsContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
