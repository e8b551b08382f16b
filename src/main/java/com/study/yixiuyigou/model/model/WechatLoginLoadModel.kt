/*
 * Declares a load keyed by a code string that yields a WechatLoginBean through the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.WechatLoginBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface WechatLoginLoadModel {
    fun load(listener: OnLoadListener<WechatLoginBean>, code: String)
}
