package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Takes an order_sn and returns OrderDetailBean, like OrderDetailLoadModel.
 */
interface OrderStatusLoadModel {
    /**
     * 订单状态
     * @param listener OnLoadListener<OrderDetailBean>
     * @param order_sn String  订单编号
     */
    fun load(listener: OnLoadListener<OrderDetailBean>,order_sn: String)
}
