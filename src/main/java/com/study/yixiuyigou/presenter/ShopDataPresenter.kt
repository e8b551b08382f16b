/*
 * Fetches shop data with no arguments through ShopDataModelImpl and hands each outcome to a view;
 * call init with the view before load, because both fields start null and load uses them with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ShopDataBean
import com.study.yixiuyigou.model.impl.ShopDataModelImpl
import com.study.yixiuyigou.model.model.ShopDataLoadModel
import com.study.yixiuyigou.ui.contract.ShopDataContract

class ShopDataPresenter : ShopDataContract.Presenter {

    private var view: ShopDataContract.View? = null
    private var loadModel: ShopDataLoadModel? = null
    override fun load() {
        // A new listener is built on each call, so overlapping loads all report to whatever view
        // is stored when they complete.
        loadModel!!.load(object : OnLoadListener<ShopDataBean> {
            override fun onSuccess(success: ShopDataBean) {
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

    fun init(view: ShopDataContract.View) {
        this.view = view
        loadModel = ShopDataModelImpl()
    }
}
