package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Only goods_sn is sent; the String result arrives through the listener.
 */
interface LiveFreeApplyLoadModel {
    /**
     * 直播试听申请免费试听
     * @param listener OnLoadListener<String>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<String>, goods_sn: String,)
}
