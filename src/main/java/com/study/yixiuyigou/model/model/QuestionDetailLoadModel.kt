package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.QuestionBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * id is the bank and chapter_id the chapter; both are Int, so their order matters.
 */
interface QuestionDetailLoadModel {
    /**
     * 获取题库详情
     * @param listener OnLoadListener<QuestionBean>
     * @param id Int  题库id
     * @param chapter_id Int  章节id
     */
    fun load(listener: OnLoadListener<QuestionBean>, id: Int, chapter_id: Int,)
}
