/*
 * Passes a record id to a new ClearRecordModelImpl and relays the model's String result to
 * clearSuccess, or its failure to error or networkError, on the bound ClearRecordContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.ClearRecordModelImpl
import com.study.yixiuyigou.model.model.ClearRecordLoadModel
import com.study.yixiuyigou.ui.contract.ClearRecordContract

/**
 * 删除浏览记录数据处理类
 */
class ClearRecordPresenter : ClearRecordContract.Presenter {

    private var view: ClearRecordContract.View? = null

    private var loadModel: ClearRecordLoadModel? = null

    /**
     * Call once before load; a second call replaces both the view and the model instance.
     */
    fun init(view: ClearRecordContract.View) {
        this.view = view
        this.loadModel = ClearRecordModelImpl()
    }

    override fun load(id: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.clearSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, id)
    }
}
