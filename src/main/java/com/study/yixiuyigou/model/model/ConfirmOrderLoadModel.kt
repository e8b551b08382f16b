package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * pay_type is an Int code from 0 to 3. coupon_code and is_check should match the earlier
 * CheckPromoLoadModel call.
 */
interface ConfirmOrderLoadModel {
    /**
     * 确认下单
     * @param listener OnLoadListener<OrderBean>
     * @param goods_sn String  商品编号
     * @param pay_type Int  支付方式 3.国际货币转移 2:银联卡 1:信用卡 0:微信
     * @param coupon_code String  优惠券编号
     * @param is_check Int  是否选择积分 0:不选择 1:选择
     */
    fun load(
        listener: OnLoadListener<OrderBean>,
        goods_sn: String, pay_type: Int,
        coupon_code: String, is_check: Int,
    )

}
