/*
 * Looks up a NoticeBean by numeric id through MessageDetailModelImpl and passes the model's
 * outcome to the view, with one view method for each listener callback.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.model.impl.MessageDetailModelImpl
import com.study.yixiuyigou.model.model.MessageDetailLoadModel
import com.study.yixiuyigou.ui.contract.MessageDetailContract

class MessageDetailPresenter : MessageDetailContract.Presenter{


    private var view: MessageDetailContract.View? = null

    private var loadModel: MessageDetailLoadModel? = null

    fun init(view: MessageDetailContract.View) {
        this.view = view
        loadModel = MessageDetailModelImpl()
    }

    /**
     * load returns nothing itself, and the id is passed on unchanged, so the view learns the
     * result only through the listener callbacks.
     */
    override fun load(id: Int) {
        loadModel!!.load(object : OnLoadListener<NoticeBean> {
            override fun onSuccess(success: NoticeBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },id)
    }
}
