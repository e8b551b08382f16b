/*
 * Presenter.load takes goods_sn, coupon_code and the integer is_check; View gets a GoodsOrderBean
 * via checkSuccess, or is told of failure via checkError or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.GoodsOrderBean

interface CheckPromoContract {
    interface View {
        fun checkSuccess(data:GoodsOrderBean)
        fun checkError(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,coupon_code:String,is_check:Int)
    }
}
