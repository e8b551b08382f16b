/*
 * Sends a follow request to the model. load passes type, item_id and goods_sn with a listener that
 * sends the string reply to followSuccess, an error message to followError, and a network failure
 * to networkError on the stored view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.UserFollowModelImpl
import com.study.yixiuyigou.model.model.UserFollowLoadModel
import com.study.yixiuyigou.ui.contract.UserFollowContract

class UserFollowPresenter : UserFollowContract.Presenter {
    private var view: UserFollowContract.View? = null
    private var loadModel: UserFollowLoadModel? = null

    fun init(view: UserFollowContract.View) {
        this.view = view
        loadModel = UserFollowModelImpl()
    }

    /**
     * The three values go to the model in the same order they arrive, with no checks on them.
     */
    override fun load(type: String, item_id: Int, goods_sn: String) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.followSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.followError(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, type, item_id, goods_sn)
    }

}
