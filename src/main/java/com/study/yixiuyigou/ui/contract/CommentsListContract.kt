/*
 * Presenter.load takes goods_sn and lib_details_id with page and limit; View's success receives a
 * CommentsBean list together with an integer total.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CommentsBean

interface CommentsListContract {
    interface View {
        fun success(data:List<CommentsBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,lib_details_id:Int,page:Int,limit:Int)
    }
}
