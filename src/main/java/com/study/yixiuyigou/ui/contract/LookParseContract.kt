/*
 * Presenter.load takes id and exam_id; View receives a QuestionListBean, the same type
 * ExamDetailContract returns, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.QuestionListBean

interface LookParseContract {
    interface View {
        fun success(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int, exam_id: Int)
    }
}
