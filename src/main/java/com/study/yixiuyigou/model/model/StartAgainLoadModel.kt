package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Takes a bank id, like ClearRecordLoadModel, and reports back as a String.
 */
interface StartAgainLoadModel {
    /**
     * 重新开始
     * @param listener OnLoadListener<String>
     * @param id Int  题库id
     */
    fun load(listener: OnLoadListener<String>, id: Int,)
}
