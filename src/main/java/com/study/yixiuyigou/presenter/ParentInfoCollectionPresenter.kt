/*
 * Requests the information-collection data tied to a goods_sn and hands it to the view through
 * parentSuccess. Failures reach the view's error and networkError methods. init binds the view and
 * creates the model, and it must precede load.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InformationCollectionBean
import com.study.yixiuyigou.model.impl.InfoCollectionModelImpl
import com.study.yixiuyigou.model.model.InfoCollectionLoadModel
import com.study.yixiuyigou.ui.contract.ParentInfoCollectionContract

class ParentInfoCollectionPresenter:ParentInfoCollectionContract.Presenter{

    private var view:ParentInfoCollectionContract.View? = null
    private var loadModel: InfoCollectionLoadModel? = null

    fun init(view: ParentInfoCollectionContract.View){
        this.view = view
        loadModel = InfoCollectionModelImpl()
    }
    override fun load(goods_sn:String) {
        loadModel!!.load(object : OnLoadListener<InformationCollectionBean> {
            // Only the success path uses a screen-specific method; both failure paths call the
            // contract's generic ones.
            override fun onSuccess(success: InformationCollectionBean) {
                view!!.parentSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn)
    }
}
