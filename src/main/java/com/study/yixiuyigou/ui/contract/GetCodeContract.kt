/*
 * Presenter.load takes mobile, area_code and an integer type; View answers via getSuccess,
 * getError, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

 interface GetCodeContract {
    interface View {
        fun getSuccess(data:String)
        fun getError(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(mobile:String,area_code:String,type:Int)
    }
}
