/*
 * Presenter.load takes only goods_sn; View gets a ClassDetailBean on success, otherwise an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface BookDetailContract {
    interface View {
        fun success(data:ClassDetailBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
