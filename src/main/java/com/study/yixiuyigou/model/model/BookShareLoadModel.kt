package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Only a goods number is sent; the listener receives the result as a String.
 */
interface BookShareLoadModel {
    /**
     * 分享电子书
     * @param listener OnLoadListener<String>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<String>, goods_sn: String,)
}
