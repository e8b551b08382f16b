/*
 * Loads the subject list for a bank_id through SubjectListModelImpl and forwards the outcome to a
 * view; init must be called first to store the view and create the model.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.SubjectListBean
import com.study.yixiuyigou.model.impl.SubjectListModelImpl
import com.study.yixiuyigou.model.model.SubjectListLoadModel
import com.study.yixiuyigou.ui.contract.SubjectListContract

class SubjectListPresenter : SubjectListContract.Presenter {

    private var view: SubjectListContract.View? = null
    private var loadModel: SubjectListLoadModel? = null
    override fun load(bank_id: Int) {
        // bank_id is passed through as it is, and each listener method maps to the view method
        // with the same role.
        loadModel!!.load(object : OnLoadListener<SubjectListBean> {
            override fun onSuccess(success: SubjectListBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, bank_id)
    }

    fun init(view: SubjectListContract.View) {
        this.view = view
        loadModel = SubjectListModelImpl()
    }
}
