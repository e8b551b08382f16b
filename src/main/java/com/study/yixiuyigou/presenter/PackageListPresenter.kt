/*
 * Pages through a class list. load forwards page and limit to the model and reports one of three
 * results to the view: a list of ClassDetailBean with a total count, an error message, or a
 * network failure.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.PackageListModelImpl
import com.study.yixiuyigou.model.model.PackageListLoadModel
import com.study.yixiuyigou.ui.contract.PackageListContract

class PackageListPresenter: PackageListContract.Presenter{

    /**
     * Both fields stay null until init sets them together; load needs loadModel and the callbacks
     * need view.
     */
    private var view:PackageListContract.View? = null
    private var loadModel: PackageListLoadModel? = null

    fun init(view: PackageListContract.View){
        this.view = view
        loadModel = PackageListModelImpl()
    }

    override fun load(page:Int,limit:Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success,total)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },page,limit)
    }
}
