/*
 * Loads one teacher's details by id. It hands the model a listener that sends the TeacherBean, an
 * error message or a network failure to the view stored by init.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.model.impl.TeacherDetailModelImpl
import com.study.yixiuyigou.model.model.TeacherDetailLoadModel
import com.study.yixiuyigou.ui.contract.TeacherDetailContract

class TeacherDetailPresenter : TeacherDetailContract.Presenter {
    private var view: TeacherDetailContract.View? = null
    private var loadModel: TeacherDetailLoadModel? = null

    fun init(view: TeacherDetailContract.View) {
        this.view = view
        loadModel = TeacherDetailModelImpl()
    }

    /**
     * Calling this before init throws at loadModel!!. A model reply that arrives while view is
     * null would throw at view!!.
     */
    override fun load(id: Int) {
        loadModel!!.load(object : OnLoadListener<TeacherBean> {
            override fun onSuccess(success: TeacherBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id)
    }

}
