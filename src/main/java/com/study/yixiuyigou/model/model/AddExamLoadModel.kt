package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * id is the paper and bank_id the bank; both are Int, so a swap still compiles.
 */
interface AddExamLoadModel {
    /**
     * 提交考试,交卷
     * @param listener OnLoadListener<String>
     * @param id Int  试卷id
     * @param bank_id Int  题库id
     */
    fun load(listener: OnLoadListener<String>, id: Int, bank_id: Int,)
}
