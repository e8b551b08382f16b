/*
 * Requests a list of ClassDetailBean for an integer type through MyCollectionModelImpl and passes
 * the list, an error message or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.MyCollectionModelImpl
import com.study.yixiuyigou.model.model.MyCollectionLoadModel
import com.study.yixiuyigou.ui.contract.MyCollectionContract

class MyCollectionPresenter : MyCollectionContract.Presenter {


    private var view: MyCollectionContract.View? = null

    private var loadModel: MyCollectionLoadModel? = null

    fun init(view: MyCollectionContract.View) {
        this.view = view
        loadModel = MyCollectionModelImpl()
    }

    /**
     * The presenter stores nothing per call, so each load just issues another model request with a
     * new listener and the given type.
     */
    override fun load(type: Int) {
        loadModel!!.load(object : OnLoadListener<List<ClassDetailBean>> {
            override fun onSuccess(success: List<ClassDetailBean>) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },type)
    }


}
