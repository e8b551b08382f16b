/*
 * Loads a page of ClassDetailBean entries from its own model. init stores the view and creates
 * that model. load passes page and limit with a multi-result listener that sends the list and
 * total, an error or a network failure to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.VideoUnstudyModelImpl
import com.study.yixiuyigou.model.model.VideoUnstudyLoadModel
import com.study.yixiuyigou.ui.contract.VideoUnstudyContract

class VideoUnstudyPresenter : VideoUnstudyContract.Presenter {
    private var view: VideoUnstudyContract.View? = null
    private var loadModel: VideoUnstudyLoadModel? = null

    fun init(view: VideoUnstudyContract.View) {
        this.view = view
        loadModel = VideoUnstudyModelImpl()
    }

    /**
     * Every call creates a new listener, and each listener reads the view field only when it
     * fires.
     */
    override fun load(page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            override fun onSuccess(success: List<ClassDetailBean>, total: Int) {
                view!!.success(success, total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        }, page, limit)
    }

}
