/*
 * Presenter.load takes live_status, then page and limit; View's success gets a ClassDetailBean
 * list with an integer total, else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface LiveListContract {
    interface View {
        fun success(data:List<ClassDetailBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(live_status:Int,page:Int,limit:Int)
    }
}
