/*
 * Declares a paged load of TeacherBean lists using page and limit, reported through a multi-load
 * listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

interface TeacherListLoadModel {
    fun load(listener: OnMultiLoadListener<List<TeacherBean>>, page: Int, limit: Int)
}
