/*
 * Declares a parameterless load of a VipDataBean, delivered through the listener rather than
 * returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.VipDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface VipDataLoadModel {
    fun load(listener: OnLoadListener<VipDataBean>)
}
