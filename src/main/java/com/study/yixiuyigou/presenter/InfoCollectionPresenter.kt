/*
 * Sends a goods_sn to InfoCollectionModelImpl and delivers the resulting InformationCollectionBean
 * to the view, or an error message or network failure. init wires the view and a new model and
 * must be called before load, which dereferences both fields with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.model.impl.InfoCollectionModelImpl
import com.study.yixiuyigou.model.model.InfoCollectionLoadModel
import com.study.yixiuyigou.ui.contract.InfoCollectionContract

class InfoCollectionPresenter: InfoCollectionContract.Presenter {
    private var view: InfoCollectionContract.View? = null
    private var loadModel: InfoCollectionLoadModel? = null

    /**
     * Each call to init creates a fresh model instance and replaces the stored view.
     */
    fun init(view: InfoCollectionContract.View){
        this.view = view
        this.loadModel = InfoCollectionModelImpl()
    }

    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<InformationCollectionBean> {
            override fun onSuccess(success: InformationCollectionBean) {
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
