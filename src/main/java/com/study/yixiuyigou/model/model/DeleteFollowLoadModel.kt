package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Several ids go joined in one String, not as a list.
 */
interface DeleteFollowLoadModel {
    /**
     * 删除关注
     * @param listener OnLoadListener<String>
     * @param followIds String  关注id  多个关注id传字符串1，2
     */
    fun load(listener: OnLoadListener<String>, followIds: String)
}
