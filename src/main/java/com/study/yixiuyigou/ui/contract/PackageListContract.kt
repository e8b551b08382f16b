/*
 * Presenter.load takes only page and limit; View's success gets a ClassDetailBean list with an
 * integer total, else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface PackageListContract {
    interface View {
        fun success(data:List<ClassDetailBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(page:Int,limit:Int)
    }
}
