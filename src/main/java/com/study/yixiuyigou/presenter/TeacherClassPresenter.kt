/*
 * Loads one page of classes for a given id. init stores the view and model. load passes id, page
 * and limit with a multi-result listener, whose success callback carries the list and a total
 * count and sends both to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.TeacherClassModelImpl
import com.study.yixiuyigou.model.model.TeacherClassLoadModel
import com.study.yixiuyigou.ui.contract.TeacherClassContract

class TeacherClassPresenter : TeacherClassContract.Presenter {
    private var view: TeacherClassContract.View? = null
    private var loadModel: TeacherClassLoadModel? = null

    fun init(view: TeacherClassContract.View) {
        this.view = view
        loadModel = TeacherClassModelImpl()
    }

    override fun load(id: Int, page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            // The list and the total go to the view unchanged. The presenter does no paging
            // arithmetic of its own.
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, id, page, limit)
    }

}
