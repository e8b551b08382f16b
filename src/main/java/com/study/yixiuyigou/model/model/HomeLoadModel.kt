/*
 * One load with no other arguments; the HomeBean result is passed to the listener rather than
 * returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface HomeLoadModel {
    /**
     * 首页
     * @param listener OnLoadListener<HomeBean>
     */
    fun load(listener: OnLoadListener<HomeBean>,)
}
