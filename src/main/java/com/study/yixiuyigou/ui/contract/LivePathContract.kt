/*
 * Presenter.load takes goods_sn and an integer live_id; View receives a LivePathBean on success,
 * or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.LivePathBean

interface LivePathContract {
    interface View {
        fun success(data:LivePathBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,live_id:Int)
    }
}
