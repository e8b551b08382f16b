/*
 * Presenter.load takes mode, page, limit and subjectId; View gets an ExamListBean list with an
 * integer total, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.ExamListBean

interface ExamListContract {
    interface View {
        fun success(data:List<ExamListBean>,total:Int)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(mode:Int,page:Int,limit:Int,subjectId:Int)
    }
}
