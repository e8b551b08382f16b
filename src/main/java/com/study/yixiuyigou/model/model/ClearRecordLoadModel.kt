package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Takes a question bank id, not a single question id as RemoveErrorLoadModel does.
 */
interface ClearRecordLoadModel {
    /**
     * 清除错题
     * @param listener OnLoadListener<String>
     * @param id Int  题库id
     */
    fun load(listener: OnLoadListener<String>, id: Int,)
}
