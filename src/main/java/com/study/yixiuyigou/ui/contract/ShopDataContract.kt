/*
 * Presenter.load takes no arguments; View receives a ShopDataBean on success, otherwise an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ShopDataBean

interface ShopDataContract {
    interface View {
        fun success(data:ShopDataBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load()
    }
}
