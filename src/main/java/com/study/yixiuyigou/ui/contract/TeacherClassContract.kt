/*
 * Loads a page by id, page and limit; the view receives the ClassDetailBean list with a total
 * count, or an error or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ClassDetailBean

/**
 * 讲者课程列表
 */
interface TeacherClassContract {

    interface View {
        fun success(data: List<ClassDetailBean>,total:Int)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(id: Int,page: Int,limit: Int)

    }
}
