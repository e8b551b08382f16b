/*
 * Results arrive as a List of ClassDetailBean through the listener, and load takes no other
 * argument.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface HomeLiveLoadModel {
    /**
     * 主页直播
     * @param listener OnLoadListener<List<ClassDetailBean>>
     */
    fun load(listener: OnLoadListener<List<ClassDetailBean>>,)
}
