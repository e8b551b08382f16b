/*
 * Connects AddStudyContract.View to AddStudyModelImpl: init stores the view and creates the model,
 * and load passes seven values plus a listener that sends the String result, error text or network
 * failure back to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.AddStudyModelImpl
import com.study.yixiuyigou.model.model.AddStudyLoadModel
import com.study.yixiuyigou.ui.contract.AddStudyContract

class AddStudyPresenter : AddStudyContract.Presenter {

    private var loadModel: AddStudyLoadModel? = null

    private var view: AddStudyContract.View? = null


    fun init(view: AddStudyContract.View) {
        this.view = view
        loadModel = AddStudyModelImpl()
    }

    override fun load(
        goods_sn: String,
        series_goods_sn: String,
        annex_id: Int,
        is_try: Int,
        study_time: Int,
        current_time: Int,
        live_id: Int
    ) {
        // Arguments are forwarded unchanged in declared order, so both signatures must agree;
        // swapping two Int values such as study_time and current_time would still compile but send
        // wrong data.
        loadModel!!.load(
            object : OnLoadListener<String> {
                override fun onSuccess(success: String) {
                    view!!.success(success)
                }

                override fun onError(msg: String) {
                    view!!.error(msg)
                }

                override fun networkError() {
                    view!!.networkError()
                }
            },
            goods_sn, series_goods_sn, annex_id, is_try, study_time, current_time, live_id
        )
    }
}
