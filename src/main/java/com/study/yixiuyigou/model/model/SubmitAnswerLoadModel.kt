/*
 * Declares sending one answer string together with exam_id, id, chapter_id and type_id; the
 * listener receives a String outcome.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface SubmitAnswerLoadModel {
    fun load(listener: OnLoadListener<String>,
             exam_id: Int,
             id: Int,
             chapter_id: Int,
             answer: String,
             type_id: Int)
}
