/*
 * Declares loading a SubjectListBean for a bank_id, delivered through the listener instead of a
 * return value.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.SubjectListBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface SubjectListLoadModel {
    fun load(listener: OnLoadListener<SubjectListBean>, bank_id: Int)
}
