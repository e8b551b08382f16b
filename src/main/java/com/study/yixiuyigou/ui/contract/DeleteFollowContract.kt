/*
 * Presenter.load takes followIds as a single String; View gets a String result, error, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface DeleteFollowContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(followIds:String)
    }
}
