/*
 * Handles tag-list requests: load gives the category id and a listener to the model. The listener
 * sends the SearchCourseBean result, an error message or a network failure to the matching method
 * on the view stored by init.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.model.impl.TagListModelImpl
import com.study.yixiuyigou.model.model.TagListLoadModel
import com.study.yixiuyigou.ui.contract.TagListContract

class TagListPresenter : TagListContract.Presenter {
    private var view: TagListContract.View? = null
    private var loadModel: TagListLoadModel? = null

    /**
     * The listener reads the view field when a callback fires, so after a second init even replies
     * to earlier requests reach the new view.
     */
    fun init(view: TagListContract.View) {
        this.view = view
        loadModel = TagListModelImpl()
    }

    override fun load(cate_id: Int) {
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
        }, cate_id)
    }

}
