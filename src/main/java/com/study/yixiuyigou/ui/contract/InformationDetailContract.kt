/*
 * Presenter.load takes its id as a String, unlike the integer ids of the other contracts here;
 * View gets an InformationDetailBean, or error, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.InformationDetailBean

interface InformationDetailContract {
    interface View {
        fun success(data:InformationDetailBean)
        fun error(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(id:String)
    }
}
