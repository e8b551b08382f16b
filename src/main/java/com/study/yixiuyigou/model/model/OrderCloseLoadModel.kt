package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Cancels by order_sn; the String result arrives through the listener.
 */
interface OrderCloseLoadModel {
    /**
     * 取消支付
     * @param listener OnLoadListener<String>
     * @param order_sn String  订单编号
     */
    fun load(listener: OnLoadListener<String>, order_sn: String,)
}
