/*
 * Presenter.load takes goods_sn, and View's success receives a list of CourseDirectoryBean, with
 * separate callbacks for error messages and networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.CourseDirectoryBean

interface BookDirectoryContract {
    interface View {
        fun success(data:List<CourseDirectoryBean>)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
