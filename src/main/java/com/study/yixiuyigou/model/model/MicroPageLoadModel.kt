/*
 * Besides the listener, load takes a link String, and the HomeBean result comes back through the
 * listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.HomeBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface MicroPageLoadModel {
    /**
     * 站点微页面
     * @param listener OnLoadListener<HomeBean>
     */
    fun load(listener: OnLoadListener<HomeBean>, link: String,)
}
