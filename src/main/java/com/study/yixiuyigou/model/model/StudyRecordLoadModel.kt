/*
 * Declares a paged load of study records filtered by goods_type; the result reaches the caller
 * through the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.StudyRecordBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface StudyRecordLoadModel {
    fun load(listener: OnLoadListener<StudyRecordBean>, page: Int, limit: Int, goods_type: Int)
}
