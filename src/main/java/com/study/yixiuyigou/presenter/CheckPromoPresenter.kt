/*
 * Connects CheckPromoContract.View to CheckPromoModelImpl: init must run first, then load forwards
 * goods_sn, coupon_code and is_check unchanged and sends the GoodsOrderBean to checkSuccess, error
 * text to checkError, and network failures to networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.impl.CheckPromoModelImpl
import com.study.yixiuyigou.model.model.CheckPromoLoadModel
import com.study.yixiuyigou.ui.contract.CheckPromoContract

class CheckPromoPresenter : CheckPromoContract.Presenter {

    private var loadModel: CheckPromoLoadModel? = null

    private var view: CheckPromoContract.View? = null


    fun init(view: CheckPromoContract.View) {
        this.view = view
        loadModel = CheckPromoModelImpl()
    }

    override fun load(goods_sn: String, coupon_code: String, is_check: Int) {
        // No check is made on coupon_code or is_check here; any values, including an empty code,
        // go straight to the model.
        loadModel!!.load(object : OnLoadListener<GoodsOrderBean> {
            override fun onSuccess(success: GoodsOrderBean) {
                view!!.checkSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.checkError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn, coupon_code, is_check)
    }
}
