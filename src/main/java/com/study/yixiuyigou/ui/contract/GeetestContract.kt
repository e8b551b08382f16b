/*
 * Presenter.load takes no arguments; View gets a String through geetSuccess, or error or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface GeetestContract {
    interface View {
        fun geetSuccess(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
