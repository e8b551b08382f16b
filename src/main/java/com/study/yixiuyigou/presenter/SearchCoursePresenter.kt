/*
 * Runs a keyword search through SearchCourseModelImpl and passes the result to a view; init sets
 * both fields and must run before load.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.model.impl.SearchCourseModelImpl
import com.study.yixiuyigou.model.model.SearchCourseLoadModel
import com.study.yixiuyigou.ui.contract.SearchCourseContract

class SearchCoursePresenter : SearchCourseContract.Presenter {

    private var view: SearchCourseContract.View? = null
    private var loadModel: SearchCourseLoadModel? = null
    override fun load(keyword: String) {
        // The keyword goes to the model unchanged, and whichever callback the model fires is
        // forwarded to success, error or networkError on the view, which is read when the callback
        // runs.
        loadModel!!.load(object : OnLoadListener<SearchCourseBean> {
            override fun onSuccess(success: SearchCourseBean) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, keyword)
    }

    fun init(view: SearchCourseContract.View) {
        this.view = view
        loadModel = SearchCourseModelImpl()
    }
}
