package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.OrderDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * order_status uses -1 for all, and the documented codes run 0 to 9 but skip 6.
 */
interface OrderListLoadModel {
    /**
     * 订单列表
     * @param listener OnMultiLoadListener<List<OrderDetailBean>>
     * @param order_status Int  -1.全部 0.待付款 1.已付款 2.已退款 3.已过期 4.已关闭 5.已完成 7.待科学认证 8.已过期 9.已取消
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnMultiLoadListener<List<OrderDetailBean>>,
        order_status: Int, page: Int, limit: Int,
    )
}
