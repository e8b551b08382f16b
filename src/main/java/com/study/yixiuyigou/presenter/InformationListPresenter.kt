/*
 * Requests information entries for the given page, limit, cate_id and type from
 * InformationListModelImpl and delivers the resulting InforDataBean to the view. Errors and
 * network failures go to their own view methods. init must run before load because of the !!
 * dereferences.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.model.impl.InformationListModelImpl
import com.study.yixiuyigou.model.model.InformationListLoadModel
import com.study.yixiuyigou.ui.contract.InformationListContract

class InformationListPresenter: InformationListContract.Presenter {
    private var view: InformationListContract.View? = null
    private var loadModel: InformationListLoadModel? = null

    fun init(view: InformationListContract.View){
        this.view = view
        this.loadModel = InformationListModelImpl()
    }

    override fun load(page: Int, limit: Int, cate_id: Int, type: Int) {
        // Unlike the lists using OnMultiLoadListener, this result arrives as one InforDataBean
        // with no separate total.
        loadModel!!.load(object : OnLoadListener<InforDataBean>{
            override fun onSuccess(success: InforDataBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit, cate_id, type)
    }
}
