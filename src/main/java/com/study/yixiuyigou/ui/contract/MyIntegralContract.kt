/*
 * Presenter.load takes a point_type String plus page and limit; View receives a single
 * UserIntegralBean, not a list with a total, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.UserIntegralBean

interface MyIntegralContract {
    interface View {
        fun success(data:UserIntegralBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(point_type:String,page:Int,limit:Int)
    }
}
