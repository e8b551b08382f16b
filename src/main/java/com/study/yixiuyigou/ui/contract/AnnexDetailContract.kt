/*
 * Presenter.load takes goods_sn and an integer id; View receives the resulting ClassDetailBean, or
 * an error message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface AnnexDetailContract {
    interface View {
        fun success(data: ClassDetailBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(goods_sn: String, id: Int)
    }
}
