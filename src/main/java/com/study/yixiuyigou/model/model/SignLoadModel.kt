/*
 * Load sends no arguments beyond the listener, which receives the String outcome.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface SignLoadModel {
    /**
     * 签到
     * @param listener OnLoadListener<String>
     */
    fun load(listener: OnLoadListener<String>,)
}
