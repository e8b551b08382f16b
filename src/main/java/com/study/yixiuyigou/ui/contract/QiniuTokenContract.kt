/*
 * Presenter.load takes no arguments; View gets a String via qiniuSuccess, or qiniuError or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface QiniuTokenContract {
    interface View {
        fun qiniuSuccess(data:String)
        fun qiniuError(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
