/*
 * Declares submitting by id and exam_id along with use_time, with the resulting ExamResultBean
 * passed to the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ExamResultBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface SubmitExamLoadModel {
    fun load(listener: OnLoadListener<ExamResultBean>, id: Int, exam_id: Int, use_time: Int)
}
