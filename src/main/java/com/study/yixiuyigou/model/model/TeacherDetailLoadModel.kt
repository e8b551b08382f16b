/*
 * Declares loading one TeacherBean by id, delivered through the listener rather than returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface TeacherDetailLoadModel {
    fun load(listener: OnLoadListener<TeacherBean>, id: Int)
}
