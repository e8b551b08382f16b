/*
 * Connects a detail screen to its data model: init stores the view and creates a
 * ResourcesDetailModelImpl, and load then hands goods_sn and id to that model with a listener that
 * sends success, error or network failure to the matching view method.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.ResourcesDetailModelImpl
import com.study.yixiuyigou.model.model.ResourcesDetailLoadModel
import com.study.yixiuyigou.ui.contract.ResourcesDetailContract

class ResourcesDetailPresenter : ResourcesDetailContract.Presenter {


    private var view: ResourcesDetailContract.View? = null
    private var loadModel: ResourcesDetailLoadModel? = null
    override fun load(goods_sn: String, id: Int) {
        // This throws NullPointerException if init has not run first.
        loadModel!!.load(object : OnLoadListener<ClassDetailBean> {
            override fun onSuccess(success: ClassDetailBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }


        }, goods_sn, id)
    }

    fun init(view: ResourcesDetailContract.View) {
        this.view = view
        loadModel = ResourcesDetailModelImpl()
    }

}
