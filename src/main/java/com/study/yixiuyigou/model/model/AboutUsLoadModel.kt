/*
 * Only a listener goes in, and the String result comes back through it.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface AboutUsLoadModel {
    /**
     * 关于我们
     * @param listener OnLoadListener<String>
     */
    fun load(listener: OnLoadListener<String>)
}
