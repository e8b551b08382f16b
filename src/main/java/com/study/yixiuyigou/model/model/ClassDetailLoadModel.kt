package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * goods_sn may carry several numbers in one String, while series_goods_sn is its own field.
 */
interface ClassDetailLoadModel {
    /**
     * 课程详情
     * @param listener OnLoadListener<ClassDetailBean>
     * @param goods_sn String  商品编号(可多个)
     * @param series_goods_sn String  系列商品编号
     */
    fun load(
        listener: OnLoadListener<ClassDetailBean>,
        goods_sn: String,
        series_goods_sn: String,
    )
}
