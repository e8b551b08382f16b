/*
 * Bridges a LivePathContract view to a LivePathModelImpl: load passes goods_sn and live_id to the
 * model with a listener, and each of the listener's three callbacks forwards straight to the
 * matching view method.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.LivePathBean
import com.study.yixiuyigou.model.impl.LivePathModelImpl
import com.study.yixiuyigou.model.model.LivePathLoadModel
import com.study.yixiuyigou.ui.contract.LivePathContract

class LivePathPresenter : LivePathContract.Presenter {


    private var view: LivePathContract.View? = null

    private var loadModel: LivePathLoadModel? = null

    /**
     * Must run before load, because load uses loadModel!! and throws while that field is still
     * null.
     */
    fun init(view: LivePathContract.View) {
        this.view = view
        loadModel = LivePathModelImpl()
    }


    override fun load(goods_sn: String, live_id: Int) {
        loadModel!!.load(object:OnLoadListener<LivePathBean>{
            override fun onSuccess(success: LivePathBean) {
               view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },goods_sn,live_id)

    }
}
