/*
 * Presenter.load takes one integer type; View's success gets a ClassDetailBean list without a
 * total, else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface MyCollectionContract {
    interface View {
        fun success(data:List<ClassDetailBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(type:Int)
    }
}
