/*
 * Presenter.load takes mobile, area_code and an opt String; View gets a String result, error, or
 * networkError.
 */
package com.study.yixiuyigou.ui.contract

interface MergeAccountContract {
    interface View {
        fun success(data:String)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter {
        fun load(mobile:String,area_code:String,opt:String)
    }
}
