/*
 * Submits a mobile number, area_code and opt value to MergeAccountModelImpl and reports the string
 * result, error message or network failure back to the MergeAccountContract view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.MergeAccountModelImpl
import com.study.yixiuyigou.model.model.MergeAccountLoadModel
import com.study.yixiuyigou.ui.contract.MergeAccountContract

class MergeAccountPresenter : MergeAccountContract.Presenter{



    private var view: MergeAccountContract.View? = null

    private var loadModel: MergeAccountLoadModel? = null

    /**
     * Each call builds a fresh model instance and replaces the view that later callbacks will
     * reach.
     */
    fun init(view: MergeAccountContract.View) {
        this.view = view
        loadModel = MergeAccountModelImpl()
    }

    override fun load(mobile: String, area_code: String, opt: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, mobile, area_code, opt)
    }


}
