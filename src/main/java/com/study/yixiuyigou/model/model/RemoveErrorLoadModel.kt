package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Removes one question by question_id, unlike ClearRecordLoadModel, which takes a bank id.
 */
interface RemoveErrorLoadModel {
    /**
     * 移除错题
     * @param listener OnLoadListener<String>
     * @param question_id Int  题目id
     */
    fun load(listener: OnLoadListener<String>, question_id: Int,)
}
