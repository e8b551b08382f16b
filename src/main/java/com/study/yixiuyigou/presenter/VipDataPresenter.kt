/*
 * Loads a VipDataBean with no arguments. A listener sends the result, an error message or a
 * network failure to the view that init stored.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.VipDataBean
import com.study.yixiuyigou.model.impl.VipDataModelImpl
import com.study.yixiuyigou.model.model.VipDataLoadModel
import com.study.yixiuyigou.ui.contract.VipDataContract

class VipDataPresenter : VipDataContract.Presenter {
    private var view: VipDataContract.View? = null
    private var loadModel: VipDataLoadModel? = null

    fun init(view: VipDataContract.View) {
        this.view = view
        loadModel = VipDataModelImpl()
    }

    /**
     * init must have run, since both loadModel and view are reached through !!.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<VipDataBean> {
            override fun onSuccess(success: VipDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }

}
