/*
 * Presenter.load takes a keyword String; View receives one SearchCourseBean, not a list, or an
 * error message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.SearchCourseBean

interface SearchCourseContract {
    interface View {
        fun success(data:SearchCourseBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(keyword:String)
    }
}
