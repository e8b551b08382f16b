/*
 * Fetches one subject's detail by subject_id through SubjectDetailModelImpl and passes the
 * SubjectDetailBean, error message or network failure to the view stored by init.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.SubjectDetailBean
import com.study.yixiuyigou.model.impl.SubjectDetailModelImpl
import com.study.yixiuyigou.model.model.SubjectDetailLoadModel
import com.study.yixiuyigou.ui.contract.SubjectDetailContract

class SubjectDetailPresenter : SubjectDetailContract.Presenter {


    private var view: SubjectDetailContract.View? = null
    private var loadModel: SubjectDetailLoadModel? = null
    override fun load(subject_id: Int) {

        // This throws NullPointerException when init has not run, and the view field is read only
        // when a callback fires.
        loadModel!!.load(object : OnLoadListener<SubjectDetailBean> {
            override fun onSuccess(success: SubjectDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, subject_id)

    }

    fun init(view: SubjectDetailContract.View) {
        this.view = view
        loadModel = SubjectDetailModelImpl()
    }
}
