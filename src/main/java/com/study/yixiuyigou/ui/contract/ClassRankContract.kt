/*
 * Presenter.load takes cate_id, a sort string, page and limit; View gets a ClassDetailBean list
 * plus an integer total, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

interface ClassRankContract {
    interface View {
        fun success(data:List<ClassDetailBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(cate_id:Int,sort:String,page:Int,limit:Int)
    }
}
