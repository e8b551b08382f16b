/*
 * Declares a call taking type, item_id and goods_sn, whose String result goes to the listener.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface UserFollowLoadModel {
    fun load(
        listener: OnLoadListener<String>,
        type: String,
        item_id: Int,
        goods_sn: String
    )
}
