package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.QuestionListBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Fetches wrong answers by subject and count; there is no page argument.
 */
interface ErrorListLoadModel {
    /**
     * 错题列表
     * @param listener OnLoadListener<QuestionListBean>
     * @param limit Int  条数
     * @param subject_id Int  科目id
     */
    fun load(listener: OnLoadListener<QuestionListBean>, limit: Int, subject_id: Int,)
}
