/*
 * Declares loading one SubjectDetailBean by subject_id; load returns nothing, so the result
 * arrives through the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.SubjectDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface SubjectDetailLoadModel {
    fun load(listener: OnLoadListener<SubjectDetailBean>, subject_id: Int)
}
