/*
 * Loads a page of ClassDetailBean items for a given live_status from LiveListModelImpl and passes
 * them with a total count to the view. init must run before load, which dereferences both fields
 * with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.LiveListModelImpl
import com.study.yixiuyigou.model.model.LiveListLoadModel
import com.study.yixiuyigou.ui.contract.LiveListContract

class LiveListPresenter: LiveListContract.Presenter {
    private var view: LiveListContract.View? = null
    private var loadModel: LiveListLoadModel? = null

    fun init(view: LiveListContract.View){
        this.view = view
        this.loadModel = LiveListModelImpl()
    }

    override fun load(live_status: Int, page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            // OnMultiLoadListener supplies the total alongside the page, and both go to the view
            // together.
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, live_status, page, limit)
    }
}
