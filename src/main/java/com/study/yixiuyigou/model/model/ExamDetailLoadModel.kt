package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Returns QuestionListBean, the same type the practice and wrong-answer models use.
 */
interface ExamDetailLoadModel {
    /**
     * 模拟考试, 模拟考试详情
     * @param listener OnLoadListener<QuestionListBean>
     * @param id Int  试卷id(视为题库id)
     */
    fun load(listener: OnLoadListener<QuestionListBean>, id: Int)
}
