/*
 * Obtains a token string from the model without any arguments and delivers it through
 * qiniuSuccess. A failure message goes through qiniuError, and a network failure calls
 * networkError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.QiniuTokenModelImpl
import com.study.yixiuyigou.model.model.QiniuTokenLoadModel
import com.study.yixiuyigou.ui.contract.QiniuTokenContract

class QiniuTokenPresenter:QiniuTokenContract.Presenter{

    private var view:QiniuTokenContract.View? = null
    private var loadModel: QiniuTokenLoadModel? = null

    fun init(view: QiniuTokenContract.View){
        this.view = view
        loadModel = QiniuTokenModelImpl()
    }
    /**
     * Needs init first; otherwise loadModel!! throws.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.qiniuSuccess(success)
            }
            override fun onError(msg: String) {
                view!!.qiniuError(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
