/*
 * Declares a paged load of ClassDetailBean lists by page and limit, reported through a multi-load
 * listener that adds a type.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

interface VideoStudyLoadModel {
    fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>, page: Int, limit: Int)
}
