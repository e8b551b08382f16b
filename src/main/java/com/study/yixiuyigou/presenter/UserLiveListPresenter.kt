/*
 * Loads a list of CourseScheduleBean entries for a live_time string. init stores the view and
 * builds the model. A single-result listener sends the whole list, an error message or a network
 * failure to that view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.model.impl.UserLiveListModelImpl
import com.study.yixiuyigou.model.model.UserLiveListLoadModel
import com.study.yixiuyigou.ui.contract.UserLiveListContract

class UserLiveListPresenter : UserLiveListContract.Presenter {
    private var view: UserLiveListContract.View? = null
    private var loadModel: UserLiveListLoadModel? = null

    fun init(view: UserLiveListContract.View) {
        this.view = view
        loadModel = UserLiveListModelImpl()
    }

    /**
     * live_time is passed on as plain text. This presenter does not parse or check its format.
     */
    override fun load(live_time: String) {
        loadModel!!.load(object: OnLoadListener<List<CourseScheduleBean>> {
            override fun onSuccess(success: List<CourseScheduleBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, live_time)
    }

}
