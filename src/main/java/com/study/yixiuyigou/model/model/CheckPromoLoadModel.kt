package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * is_check accepts 0 or 1. ConfirmOrderLoadModel takes the same goods_sn, coupon_code and
 * is_check, so pass matching values.
 */
interface CheckPromoLoadModel {
    /**
     * 选择优惠券、积分
     * @param listener OnLoadListener<GoodsOrderBean>
     * @param goods_sn String  商品编号
     * @param coupon_code String  优惠券编号
     * @param is_check Int  是否选择积分 0:不选择 1:选择
     */
    fun load(
        listener: OnLoadListener<GoodsOrderBean>,
        goods_sn: String,
        coupon_code: String,
        is_check: Int,
    )
}
