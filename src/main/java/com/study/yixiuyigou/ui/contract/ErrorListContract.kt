/*
 * Presenter.load takes limit and subject_id, with no page argument; View receives a
 * QuestionListBean through errorListSuccess, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.QuestionListBean

interface ErrorListContract {
    interface View {
        fun errorListSuccess(data:QuestionListBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(limit:Int,subject_id:Int)
    }
}
