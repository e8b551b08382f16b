/*
 * Presenter.load takes goods_sn and an integer id, matching AnnexDetailContract, and View likewise
 * receives a ClassDetailBean, error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface ResourcesDetailContract {
    interface View {
        fun success(data:ClassDetailBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,id:Int)
    }
}
