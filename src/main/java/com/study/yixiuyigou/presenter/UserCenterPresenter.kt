/*
 * Loads the current user's data without any arguments. A listener sends the UserDataBean, an error
 * message or a network failure to the view that init stored.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.UserDataBean
import com.study.yixiuyigou.model.impl.UserCenterModelImpl
import com.study.yixiuyigou.model.model.UserCenterLoadModel
import com.study.yixiuyigou.ui.contract.UserCenterContract

class UserCenterPresenter : UserCenterContract.Presenter {
    private var view: UserCenterContract.View? = null
    private var loadModel: UserCenterLoadModel? = null

    fun init(view: UserCenterContract.View) {
        this.view = view
        loadModel = UserCenterModelImpl()
    }

    /**
     * No parameters are passed, so the model alone decides which user's data comes back.
     */
    override fun load() {
        loadModel!!.load(object : OnLoadListener<UserDataBean> {
            override fun onSuccess(success: UserDataBean) {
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
