/*
 * Loads a GoodsOrderBean for the given goods_sn through GoodsOrderModelImpl and forwards it to the
 * view's success, or reports error or networkError. init supplies the view and model and must
 * precede load, which dereferences both with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.GoodsOrderBean
import com.study.yixiuyigou.model.impl.GoodsOrderModelImpl
import com.study.yixiuyigou.model.model.GoodsOrderLoadModel
import com.study.yixiuyigou.ui.contract.GoodsOrderContract

class GoodsOrderPresenter: GoodsOrderContract.Presenter {
    private var view: GoodsOrderContract.View? = null
    private var loadModel: GoodsOrderLoadModel? = null

    fun init(view: GoodsOrderContract.View){
        this.view = view
        this.loadModel = GoodsOrderModelImpl()
    }

    override fun load(goods_sn: String) {
        // The listener reads view when the callback fires, not when load is called.
        loadModel!!.load(object : OnLoadListener<GoodsOrderBean>{
            override fun onSuccess(success: GoodsOrderBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn)
    }
}
