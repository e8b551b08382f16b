/*
 * Declares a paged ClassDetailBean list load with the same signature as VideoStudyLoadModel,
 * reported through a multi-load listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

interface VideoUnstudyLoadModel {
    fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>, page: Int, limit: Int)
}
