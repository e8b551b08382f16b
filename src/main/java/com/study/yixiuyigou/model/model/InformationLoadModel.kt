/*
 * Load returns nothing, and the InformationKindBean list reaches the caller only through the
 * listener passed in.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.InformationKindBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface InformationLoadModel {
    /**
     * 资料分类
     * @param listener OnLoadListener<List<InformationKindBean>>
     */
    fun load(listener: OnLoadListener<List<InformationKindBean>>,)
}
