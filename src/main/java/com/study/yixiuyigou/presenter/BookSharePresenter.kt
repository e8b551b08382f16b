/*
 * Connects BookShareContract.View to BookShareModelImpl for one goods_sn; init must run before
 * load, whose listener maps success to shareSuccess and errors to shareError.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.BookShareModelImpl
import com.study.yixiuyigou.model.model.BookShareLoadModel
import com.study.yixiuyigou.ui.contract.BookShareContract

class BookSharePresenter : BookShareContract.Presenter {

    private var loadModel: BookShareLoadModel? = null

    private var view: BookShareContract.View? = null


    fun init(view: BookShareContract.View) {
        this.view = view
        loadModel = BookShareModelImpl()
    }

    override fun load(goods_sn: String) {
        // Success and error go to the share-specific view methods, while network failures use the
        // shared networkError.
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.shareSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.shareError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn)
    }
}
