/*
 * Sends id, exam_id and use_time to NextContinueModelImpl and routes a success string to the
 * view's saveSuccess, while error text and network failure go to their own view methods.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.NextContinueModelImpl
import com.study.yixiuyigou.model.model.NextContinueLoadModel
import com.study.yixiuyigou.ui.contract.NextContinueContract

class NextContinuePresenter : NextContinueContract.Presenter{


    private var view: NextContinueContract.View? = null

    private var loadModel: NextContinueLoadModel? = null

    fun init(view: NextContinueContract.View) {
        this.view = view
        loadModel = NextContinueModelImpl()
    }

    /**
     * All three ints pass through untouched in the order id, exam_id, use_time, and init must
     * already have set loadModel.
     */
    override fun load(id: Int, exam_id: Int, use_time: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.saveSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },id,exam_id,use_time)
    }


}
