/*
 * Presenter.load takes one integer id; View receives a QuestionListBean on success, else an error
 * message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.QuestionListBean

interface ExamDetailContract {
    interface View {
        fun success(data:QuestionListBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(id:Int)
    }
}
