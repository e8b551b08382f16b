/*
 * Presenter.load takes id, type_id, cate, page, limit and subjectId in that order; View receives a
 * QuestionListBean, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.QuestionListBean

interface PracticeQuestionContract {
    interface View {
        fun success(data: QuestionListBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int,type_id:Int,cate:Int,page:Int,limit:Int,subjectId:Int)
    }
}
