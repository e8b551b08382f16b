/*
 * Presenter.load takes goods_sn and series_goods_sn; View receives a ClassDetailBean, or one of
 * three failure callbacks: error, showFailed or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface ClassDetailContract {
    interface View {
        fun success(data:ClassDetailBean)
        fun error(msg:String)
        fun showFailed(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,series_goods_sn:String)
    }
}
