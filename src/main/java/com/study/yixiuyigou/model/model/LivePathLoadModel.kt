package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.LivePathBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Needs both goods_sn and live_id; the link comes back inside LivePathBean.
 */
interface LivePathLoadModel {
    /**
     * 获取直播链接
     * @param listener OnLoadListener<LivePathBean>
     * @param goods_sn String  商品编号
     * @param live_id Int  直播id
     */
    fun load(listener: OnLoadListener<LivePathBean>, goods_sn: String, live_id: Int,)
}
