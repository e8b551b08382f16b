/*
 * Presenter.load takes mobile, area_code, code, an integer type and password; View gets success
 * with a String, phoneLoginError, or networkError.
 */
package com.study.yixiuyigou.ui.contract

interface PhoneLoginContract {
    interface View {
        fun success(data:String)
        fun phoneLoginError(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(mobile:String,area_code:String,code:String,type:Int,password:String)
    }
}
