/*
 * Submits exam_id, id, chapter_id, type_id and the answer string in one load call; the view gets a
 * string result or a failure.
 */
package com.study.yixiuyigou.ui.contract

interface SubmitAnswerContract {

    interface View {

        fun success(data: String)

        fun error(msg: String)

        fun networkError()

    }

    interface Presenter {
        fun load(exam_id: Int,id: Int,chapter_id: Int,answer: String,type_id: Int)

    }
}
