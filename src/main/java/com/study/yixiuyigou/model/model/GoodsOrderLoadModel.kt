package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Only goods_sn is sent; CheckPromoLoadModel returns the same GoodsOrderBean type.
 */
interface GoodsOrderLoadModel {
    /**
     * 选择优惠券、积分
     * @param listener OnLoadListener<GoodsOrderBean>
     * @param goods_sn String  商品id
     */
    fun load(listener: OnLoadListener<GoodsOrderBean>,goods_sn: String)
}
