/*
 * Connects BookDirectoryContract.View to BookDirectoryModelImpl: init stores the view and creates
 * the model, and load requests the CourseDirectoryBean list for one goods_sn, relaying the list,
 * an error message or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.model.impl.BookDirectoryModelImpl
import com.study.yixiuyigou.model.model.BookDirectoryLoadModel
import com.study.yixiuyigou.ui.contract.BookDirectoryContract

class BookDirectoryPresenter : BookDirectoryContract.Presenter {

    private var loadModel: BookDirectoryLoadModel? = null

    private var view: BookDirectoryContract.View? = null


    fun init(view: BookDirectoryContract.View) {
        this.view = view
        loadModel = BookDirectoryModelImpl()
    }

    override fun load(goods_sn: String) {
        // The list from the model is handed to the view as received, with no copying or filtering
        // here.
        loadModel!!.load(object : OnLoadListener<List<CourseDirectoryBean>> {
            override fun onSuccess(success: List<CourseDirectoryBean>) {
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
