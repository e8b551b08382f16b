/*
 * Loads a page by page and limit; the view receives a TeacherBean list with a total count, or an
 * error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.TeacherBean

/**
 * 讲者列表
 */
interface TeacherListContract {

    interface View {

        fun success(data: List<TeacherBean>,total:Int)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(page: Int,limit: Int)

    }
}
