/*
 * Declares a parameterless load of a UserDataBean, delivered through the listener rather than
 * returned.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

interface UserCenterLoadModel {
    fun load(listener: OnLoadListener<UserDataBean>)
}
