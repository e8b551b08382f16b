/*
 * Looks up information detail by id through InformationDetailModelImpl and passes the
 * InformationDetailBean to the view's success, error text to error and network trouble to
 * networkError. init must precede load, which dereferences the view and model with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.InformationDetailBean
import com.study.yixiuyigou.model.impl.InformationDetailModelImpl
import com.study.yixiuyigou.model.model.InformationDetailLoadModel
import com.study.yixiuyigou.ui.contract.InformationDetailContract

class InformationDetailPresenter: InformationDetailContract.Presenter {
    private var view: InformationDetailContract.View? = null
    private var loadModel: InformationDetailLoadModel? = null

    fun init(view: InformationDetailContract.View){
        this.view = view
        this.loadModel = InformationDetailModelImpl()
    }

    /**
     * The id is passed as a String straight to the model without checks.
     */
    override fun load(id: String) {
        loadModel!!.load(object : OnLoadListener<InformationDetailBean> {
            override fun onSuccess(success: InformationDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id)
    }
}
