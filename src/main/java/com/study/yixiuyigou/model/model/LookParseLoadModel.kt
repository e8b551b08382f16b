package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Needs the bank id and the paper id; both are Int, so their order matters.
 */
interface LookParseLoadModel {
    /**
     * 查看解析
     * @param listener OnLoadListener<QuestionListBean>
     * @param id Int  题库id
     * @param exam_id Int  试卷id
     */
    fun load(listener:  OnLoadListener<QuestionListBean>, id: Int, exam_id: Int)
}
