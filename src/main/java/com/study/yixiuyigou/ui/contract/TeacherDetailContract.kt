/*
 * Loads one record by id; the view receives the TeacherBean, an error message or a network
 * failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.TeacherBean

/**
 * 讲者信息
 */
interface TeacherDetailContract {

    interface View {

        fun success(data: TeacherBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(id: Int)

    }
}
