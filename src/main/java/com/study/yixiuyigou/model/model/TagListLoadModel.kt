/*
 * Declares loading a SearchCourseBean for a cate_id, handed back through the listener rather than
 * returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface TagListLoadModel {
    fun load(listener: OnLoadListener<SearchCourseBean>, cate_id: Int)
}
