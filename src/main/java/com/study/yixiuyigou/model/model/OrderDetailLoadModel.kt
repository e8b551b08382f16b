package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Returns OrderDetailBean, the same type OrderStatusLoadModel returns for an order_sn.
 */
interface OrderDetailLoadModel {
    /**
     * 订单详情
     * @param listener OnLoadListener<OrderDetailBean>
     * @param order_sn String  订单编号
     */
    fun load(listener: OnLoadListener<OrderDetailBean>, order_sn: String,)
}
