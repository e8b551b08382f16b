/*
 * Presenter.load takes goods_sn, page and limit; View receives one PackageCourseBean rather than a
 * list with a total, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.PackageCourseBean

interface PackageCourseContract {
    interface View {
        fun success(data:PackageCourseBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,page:Int,limit:Int)
    }
}
