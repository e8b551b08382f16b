/*
 * A list of CerListBean comes back through the listener; load takes no other argument and returns
 * nothing.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface QuestionCategoryLoadModel {
    /**
     * 获取所有科目
     * @param listener OnLoadListener<List<CerListBean>>
     */
    fun load(listener: OnLoadListener<List<CerListBean>>,)
}
