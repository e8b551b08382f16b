/*
 * Loads courses for a cate_id; the view receives the SearchCourseBean result, an error message or
 * a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.SearchCourseBean

interface TagListContract {

    interface View {

        fun success(data: SearchCourseBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(cate_id: Int)

    }
}
