/*
 * Loads a MyQuestionBankBean through MyQuestionModelImpl with no request arguments and relays
 * success, an error message or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.MyQuestionBankBean
import com.study.yixiuyigou.model.impl.MyQuestionModelImpl
import com.study.yixiuyigou.model.model.MyQuestionLoadModel
import com.study.yixiuyigou.ui.contract.MyQuestionContract

class MyQuestionPresenter : MyQuestionContract.Presenter {


    private var view: MyQuestionContract.View? = null

    private var loadModel: MyQuestionLoadModel? = null

    fun init(view: MyQuestionContract.View) {
        this.view = view
        loadModel = MyQuestionModelImpl()
    }

    /**
     * Takes no parameters, so the presenter adds nothing to the request beyond the listener, and
     * init must have been called first.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<MyQuestionBankBean> {
            override fun onSuccess(success:MyQuestionBankBean) {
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
