/*
 * Loads a page of ClassDetailBean entries. init stores the view and creates the model. load
 * forwards page and limit with a multi-result listener, whose success callback sends the list and
 * a total count to the view.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.VideoStudyModelImpl
import com.study.yixiuyigou.model.model.VideoStudyLoadModel
import com.study.yixiuyigou.ui.contract.VideoStudyContract

class VideoStudyPresenter : VideoStudyContract.Presenter {
    private var view: VideoStudyContract.View? = null
    private var loadModel: VideoStudyLoadModel? = null

    fun init(view: VideoStudyContract.View) {
        this.view = view
        loadModel = VideoStudyModelImpl()
    }

    override fun load(page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<ClassDetailBean>> {
            // The view gets the list and the total exactly as the model reports them. Nothing is
            // merged with earlier pages here.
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
