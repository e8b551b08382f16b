/*
 * Drives a phone login request. load sends mobile, area code, code, type and password to the
 * model, and the callback answers with a string on success, a message on failure, or a network
 * failure signal.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.PhoneLoginModelImpl
import com.study.yixiuyigou.model.model.PhoneLoginLoadModel
import com.study.yixiuyigou.ui.contract.PhoneLoginContract

class PhoneLoginPresenter:PhoneLoginContract.Presenter{

    private var view:PhoneLoginContract.View? = null
    private var loadModel: PhoneLoginLoadModel? = null

    fun init(view: PhoneLoginContract.View){
        this.view = view
        loadModel = PhoneLoginModelImpl()
    }
    override fun load(mobile:String,area_code:String,code:String,type:Int,password:String) {
        loadModel!!.load(object :OnLoadListener<String>{
            override fun onSuccess(success: String) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                // Failures are routed to phoneLoginError rather than to a plain error method.
                view!!.phoneLoginError(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },mobile,area_code,code,type,password)
    }
}
