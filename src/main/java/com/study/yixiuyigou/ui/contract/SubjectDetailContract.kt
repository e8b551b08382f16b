/*
 * The presenter loads one subject by subject_id; the view receives the detail bean, an error
 * message or a network failure callback.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.SubjectDetailBean

/**
 * 科目详情
 */
interface SubjectDetailContract {

    interface View {

        fun success(data: SubjectDetailBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(subject_id: Int)

    }
}
