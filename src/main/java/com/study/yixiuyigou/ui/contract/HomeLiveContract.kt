/*
 * Presenter.load takes no arguments; View's success gets a ClassDetailBean list with no total,
 * else error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface HomeLiveContract {
    interface View {
        fun success(data:List<ClassDetailBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
