/*
 * Requests a list of ClassDetailBean from HomeLiveModelImpl with no arguments and passes it to the
 * view, or passes on error text or a network failure signal. init must run first because load
 * dereferences both fields with !!.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.HomeLiveModelImpl
import com.study.yixiuyigou.model.model.HomeLiveLoadModel
import com.study.yixiuyigou.ui.contract.HomeLiveContract

class HomeLivePresenter : HomeLiveContract.Presenter {
    private var view: HomeLiveContract.View? = null
    private var loadModel: HomeLiveLoadModel? = null

    fun init(view: HomeLiveContract.View) {
        this.view = view
        this.loadModel = HomeLiveModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnLoadListener<List<ClassDetailBean>> {
            // The list is forwarded as is, including when empty.
            override fun onSuccess(success: List<ClassDetailBean>) {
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
