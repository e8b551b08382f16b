/*
 * Passes followIds to a new DeleteFollowModelImpl and reports the model's String result to
 * success, or its failure to error or networkError, on the bound DeleteFollowContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.DeleteFollowModelImpl
import com.study.yixiuyigou.model.model.DeleteFollowLoadModel
import com.study.yixiuyigou.ui.contract.DeleteFollowContract

/**
 * 删除关注数据处理类
 */
class DeleteFollowPresenter : DeleteFollowContract.Presenter {

    private var view: DeleteFollowContract.View? = null

    private var loadModel: DeleteFollowLoadModel? = null

    fun init(view: DeleteFollowContract.View) {
        this.view = view
        this.loadModel = DeleteFollowModelImpl()
    }

    /**
     * followIds is a single String handed over as is; this presenter does no splitting or checking
     * of it.
     */
    override fun load(followIds: String) {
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

        }, followIds)
    }
}
