/*
 * Load takes only the listener, which receives the String result since load returns nothing.
 */
package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

interface QiniuTokenLoadModel {
    /**
     * 获取七牛云上传token
     * @param listener OnLoadListener<String>
     */
    fun load(listener: OnLoadListener<String>)
}
