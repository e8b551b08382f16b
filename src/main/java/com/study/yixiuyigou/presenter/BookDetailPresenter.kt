/*
 * Connects BookDetailContract.View to BookDetailModelImpl: init stores the view and creates the
 * model, and load requests a ClassDetailBean for one goods_sn, passing success, error text or a
 * network failure back to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.BookDetailModelImpl
import com.study.yixiuyigou.model.model.BookDetailLoadModel
import com.study.yixiuyigou.ui.contract.BookDetailContract

class BookDetailPresenter : BookDetailContract.Presenter {

    private var loadModel: BookDetailLoadModel? = null

    private var view: BookDetailContract.View? = null


    fun init(view: BookDetailContract.View) {
        this.view = view
        loadModel = BookDetailModelImpl()
    }

    override fun load(goods_sn: String) {
        // Throws NullPointerException if init has not run, because loadModel is still null.
        loadModel!!.load(object : OnLoadListener<ClassDetailBean> {
            override fun onSuccess(success: ClassDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, goods_sn)
    }
}
