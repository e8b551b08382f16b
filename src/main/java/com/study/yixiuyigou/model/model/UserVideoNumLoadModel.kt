/*
 * Declares a parameterless load of a UserVideoNumBean, delivered through the listener rather than
 * returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.UserVideoNumBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface UserVideoNumLoadModel {
    fun load(listener: OnLoadListener<UserVideoNumBean>)
}
