/*
 * Load takes only the listener, so the CateCourseBean list it receives depends on no caller input.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

interface CateCourseLoadModel {
    /**
     * 课程分类
     * @param listener OnMultiLoadListener<List<CateCourseBean>>
     */
    fun load(listener: OnMultiLoadListener<List<CateCourseBean>>)
}
