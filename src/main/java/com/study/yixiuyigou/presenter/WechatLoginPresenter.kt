/*
 * Connects the WeChat login view to its model. init stores the view and creates
 * WechatLoginModelImpl. load then hands the code to the model with a listener, and that listener
 * forwards success, error and network failure straight to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.WechatLoginBean
import com.study.yixiuyigou.model.impl.WechatLoginModelImpl
import com.study.yixiuyigou.model.model.WechatLoginLoadModel
import com.study.yixiuyigou.ui.contract.WechatLoginContract

class WechatLoginPresenter : WechatLoginContract.Presenter {
    private lateinit var loadModel: WechatLoginLoadModel
    private lateinit var view: WechatLoginContract.View

    fun init(view: WechatLoginContract.View) {
        this.view = view
        loadModel = WechatLoginModelImpl()
    }

    /**
     * init must run before this, because both lateinit fields are set only there.
     */
    override fun load(code: String) {
        loadModel.load(object : OnLoadListener<WechatLoginBean> {
            override fun onSuccess(success: WechatLoginBean) {
                view.loginSuccess(success)
            }

            override fun onError(msg: String) {
                view.loginError(msg)
            }

            override fun networkError() {
                view.networkError()
            }
        }, code)
    }

}
