/*
 * Sends a remind request for one goods_sn through LiveRemindModelImpl and reports the outcome to
 * the view, with a success string going to remindSuccess rather than to a generic success method.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.LiveRemindModelImpl
import com.study.yixiuyigou.model.model.LiveRemindLoadModel
import com.study.yixiuyigou.ui.contract.LiveRemindContract

class LiveRemindPresenter : LiveRemindContract.Presenter {



    private var view: LiveRemindContract.View? = null
    private var loadModel: LiveRemindLoadModel? = null

    fun init(view: LiveRemindContract.View) {
        this.view = view
        loadModel = LiveRemindModelImpl()
    }

    /**
     * The callbacks read the view field when they fire, so a later init call sends results from
     * pending loads to the new view.
     */
    override fun load(goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.remindSuccess(success)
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
