/*
 * Passes a mobile number, area code and type to GetCodeModelImpl and routes the outcome to the
 * view. init must run before load, since load dereferences the model and view with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.GetCodeModelImpl
import com.study.yixiuyigou.model.model.GetCodeLoadModel
import com.study.yixiuyigou.ui.contract.GetCodeContract

class GetCodePresenter: GetCodeContract.Presenter {
    private var view: GetCodeContract.View? = null
    private var loadModel: GetCodeLoadModel? = null

    fun init(view: GetCodeContract.View){
        this.view = view
        this.loadModel = GetCodeModelImpl()
    }

    override fun load(mobile: String, area_code: String, type: Int) {
        loadModel!!.load(object : OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.getSuccess(success)
            }

            override fun onError(msg: String) {
                // Model errors go to getError here rather than a generic error method, while
                // network failures still use networkError.
                view!!.getError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, mobile, area_code, type)
    }
}
