/*
 * Load returns nothing, so the String outcome reaches callers only through the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface GeetestLoadModel {
    /**
     * 注册极验行为验证服务
     * @param listener OnLoadListener<String>
     */
    fun load(listener: OnLoadListener<String>,)
}
