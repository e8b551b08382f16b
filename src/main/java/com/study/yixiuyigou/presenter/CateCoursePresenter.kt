/*
 * Connects CateCourseContract.View to CateCourseModelImpl: init stores the view and creates the
 * model, and load, which takes no parameters, relays a CateCourseBean list with its type, error
 * text or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.model.impl.CateCourseModelImpl
import com.study.yixiuyigou.model.model.CateCourseLoadModel
import com.study.yixiuyigou.ui.contract.CateCourseContract

class CateCoursePresenter : CateCourseContract.Presenter {

    private var loadModel: CateCourseLoadModel? = null

    private var view: CateCourseContract.View? = null


    fun init(view: CateCourseContract.View) {
        this.view = view
        loadModel = CateCourseModelImpl()
    }

    override fun load() {
        loadModel!!.load(object : OnMultiLoadListener<List<CateCourseBean>> {
            // The type value from the model reaches the view unchanged, so the view alone decides
            // what each type means.
            override fun onSuccess(success: List<CateCourseBean>, type: Int) {
                view!!.success(success, type)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        })
    }
}
