/*
 * Load takes only the listener, so the InformationListBean list it receives is shaped by no caller
 * input.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.InformationListBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface SelectTagLoadModel {
    /**
     * 资料分类下标签
     * @param listener OnLoadListener<List<InformationListBean>>
     */
    fun load(listener: OnLoadListener<List<InformationListBean>>)
}
