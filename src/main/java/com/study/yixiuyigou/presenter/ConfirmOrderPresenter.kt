/*
 * Submits goods_sn, pay_type, coupon_code and is_check through a new ConfirmOrderModelImpl and
 * hands the resulting OrderBean, or the error message or network failure, to the bound
 * ConfirmOrderContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.OrderBean
import com.study.yixiuyigou.model.impl.ConfirmOrderModelImpl
import com.study.yixiuyigou.model.model.ConfirmOrderLoadModel
import com.study.yixiuyigou.ui.contract.ConfirmOrderContract

/**
 * 确认订单数据处理类
 */
class ConfirmOrderPresenter : ConfirmOrderContract.Presenter {

    private var view: ConfirmOrderContract.View? = null

    private var loadModel: ConfirmOrderLoadModel? = null

    /**
     * Must precede load; it pairs the view with its own model instance.
     */
    fun init(view: ConfirmOrderContract.View) {
        this.view = view
        this.loadModel = ConfirmOrderModelImpl()
    }

    /**
     * All four arguments are forwarded as given, with no validation or defaulting in this
     * presenter.
     */
    override fun load(goods_sn: String, pay_type: Int, coupon_code: String, is_check: Int) {
        loadModel!!.load(object : OnLoadListener<OrderBean> {
            override fun onSuccess(success: OrderBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, goods_sn, pay_type, coupon_code, is_check)
    }
}
