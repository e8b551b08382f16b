/*
 * Connects a submit-form view to its model: init stores the view and builds the model, then load
 * sends the three form values with a listener that passes the model's string result, error message
 * or network failure to that view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.SubmitFormModelImpl
import com.study.yixiuyigou.model.model.SubmitFormLoadModel
import com.study.yixiuyigou.ui.contract.SubmitFormContract

class SubmitFormPresenter : SubmitFormContract.Presenter {
    private var view: SubmitFormContract.View? = null
    private var loadModel: SubmitFormLoadModel? = null

    /**
     * Must run before load, because load uses !! on both fields and throws a NullPointerException
     * while either is still null.
     */
    fun init(view: SubmitFormContract.View) {
        this.view = view
        loadModel = SubmitFormModelImpl()
    }

    override fun load(collection_id: Int, goods_sn: String, content: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, collection_id, goods_sn, content)
    }

}
