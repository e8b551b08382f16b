/*
 * Declares a paged load of ClassDetailBean lists for one id, reported through a multi-load
 * listener whose success also carries a type.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

interface TeacherClassLoadModel {
    fun load(listener: OnMultiLoadListener<List<ClassDetailBean>>, id: Int, page: Int, limit: Int)
}
