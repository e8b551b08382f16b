/*
 * Loads package course data for a goods_sn with page and limit, and sends one PackageCourseBean to
 * the view on success. init must come first, because it sets both the view and the model that load
 * relies on.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.PackageCourseBean
import com.study.yixiuyigou.model.impl.PackageCourseModelImpl
import com.study.yixiuyigou.model.model.PackageCourseLoadModel
import com.study.yixiuyigou.ui.contract.PackageCourseContract

class PackageCoursePresenter:PackageCourseContract.Presenter{

    private var view:PackageCourseContract.View? = null
    private var loadModel: PackageCourseLoadModel? = null

    fun init(view: PackageCourseContract.View){
        this.view = view
        loadModel = PackageCourseModelImpl()
    }
    override fun load(goods_sn:String,page:Int,limit:Int) {
        // The callback object is the first argument, and the request values follow in the order
        // load received them.
        loadModel!!.load(object : OnLoadListener<PackageCourseBean> {
            override fun onSuccess(success: PackageCourseBean) {
                view!!.success(success)
            }
            override fun onError(msg: String) {
                view!!.error(msg)
            }
            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,page,limit)
    }
}
