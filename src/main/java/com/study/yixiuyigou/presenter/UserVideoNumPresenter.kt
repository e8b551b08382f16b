/*
 * Loads a UserVideoNumBean without arguments and relays it to the view stored by init. The model's
 * error message or network failure goes to the view's matching callback.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.UserVideoNumBean
import com.study.yixiuyigou.model.impl.UserVideoNumModelImpl
import com.study.yixiuyigou.model.model.UserVideoNumLoadModel
import com.study.yixiuyigou.ui.contract.UserVideoNumContract

class UserVideoNumPresenter : UserVideoNumContract.Presenter {
    private var view: UserVideoNumContract.View? = null
    private var loadModel: UserVideoNumLoadModel? = null

    fun init(view: UserVideoNumContract.View) {
        this.view = view
        loadModel = UserVideoNumModelImpl()
    }

    /**
     * Requires init first. Otherwise loadModel!! throws before any request is made.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<UserVideoNumBean> {
            override fun onSuccess(success: UserVideoNumBean) {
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
