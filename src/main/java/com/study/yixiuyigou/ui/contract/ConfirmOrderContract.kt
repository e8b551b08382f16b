/*
 * Presenter.load takes goods_sn, pay_type, coupon_code and is_check; View receives an OrderBean on
 * success, or an error message or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.OrderBean

interface ConfirmOrderContract {
    interface View {
        fun success(data:OrderBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String,pay_type:Int,coupon_code:String,is_check:Int)
    }
}
