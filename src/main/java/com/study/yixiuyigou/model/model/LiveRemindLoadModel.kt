package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Takes only goods_sn; no on or off argument is passed.
 */
interface LiveRemindLoadModel {
    /**
     * 直播课程提醒设置
     * @param listener OnLoadListener<String>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<String>,goods_sn: String)
}
