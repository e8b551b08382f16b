/*
 * Submits with id, exam_id and use_time; the view receives an ExamResultBean on success, otherwise
 * an error message or a network failure.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ExamResultBean

interface SubmitExamContract {

    interface View {

        fun examSuccess(data: ExamResultBean)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(id: Int,exam_id: Int,use_time: Int)

    }
}
