/*
 * Loads a PracticeNumBean for the given id, subject_id, mode and cate and shows it on the view,
 * with error and networkError covering the failure cases. init has to run first so that load finds
 * a model.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.PracticeNumBean
import com.study.yixiuyigou.model.impl.PracticeNumModelImpl
import com.study.yixiuyigou.model.model.PracticeNumLoadModel
import com.study.yixiuyigou.ui.contract.PracticeNumContract

class PracticeNumPresenter:PracticeNumContract.Presenter{

    private var view:PracticeNumContract.View? = null
    private var loadModel: PracticeNumLoadModel? = null

    fun init(view: PracticeNumContract.View){
        this.view = view
        loadModel = PracticeNumModelImpl()
    }
    override fun load(id: Int,subject_id:Int,mode:Int,cate:Int) {
        // The four numbers pass to the model untouched; this class neither checks their ranges nor
        // gives them meaning.
        loadModel!!.load(object : OnLoadListener<PracticeNumBean> {
            override fun onSuccess(success: PracticeNumBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },id,subject_id,mode,cate)
    }
}
