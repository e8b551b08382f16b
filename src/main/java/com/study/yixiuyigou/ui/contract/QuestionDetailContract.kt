/*
 * Presenter.load takes id and chapter_id; View receives a single QuestionBean, not a
 * QuestionListBean, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.QuestionBean

interface QuestionDetailContract {
    interface View {
        fun success(data: QuestionBean)
        fun error(msg: String)
        fun networkError()
    }

    interface Presenter {
        fun load(id: Int, chapter_id: Int)
    }
}
