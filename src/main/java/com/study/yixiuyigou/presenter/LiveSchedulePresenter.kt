/*
 * Loads the course schedule list for a goods_sn via LiveScheduleModelImpl and hands the list, an
 * error message or a network failure to the bound view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.model.impl.LiveScheduleModelImpl
import com.study.yixiuyigou.model.model.LiveScheduleLoadModel
import com.study.yixiuyigou.ui.contract.LiveScheduleContract

class LiveSchedulePresenter : LiveScheduleContract.Presenter{

    private var view: LiveScheduleContract.View? = null

    private var loadModel: LiveScheduleLoadModel? = null

    /**
     * Sets both fields together, and any load call made before this throws on loadModel!!.
     */
    fun init(view: LiveScheduleContract.View) {
        this.view = view
        loadModel = LiveScheduleModelImpl()
    }

    override fun load(goods_sn: String) {
        // The list is passed on as given with no empty check, so an empty schedule still reaches
        // view.success.
        loadModel!!.load(object : OnLoadListener<List<CourseScheduleBean>> {
            override fun onSuccess(success: List<CourseScheduleBean>) {
               view!!.success(success)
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
