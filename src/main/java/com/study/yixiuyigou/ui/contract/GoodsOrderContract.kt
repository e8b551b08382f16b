/*
 * Presenter.load takes goods_sn; View receives a GoodsOrderBean, the same type
 * CheckPromoContract's checkSuccess delivers, or error or networkError.
 */
package com.study.yixiuyigou.ui.contract

import com.study.yixiuyigou.model.entity.GoodsOrderBean

interface GoodsOrderContract {
    interface View {
        fun success(data:GoodsOrderBean)
        fun error(msg:String)
        fun networkError()
    }

    interface Presenter{
        fun load(goods_sn:String)
    }
}
