/*
 * Fetches a page of ClassDetailBean entries for a cate_id and sort order through a new
 * ClassRankModelImpl, then forwards the list with its total, or the failure, to the bound
 * ClassRankContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.model.impl.ClassRankModelImpl
import com.study.yixiuyigou.model.model.ClassRankLoadModel
import com.study.yixiuyigou.ui.contract.ClassRankContract

/**
 * 课程排行
 */
class ClassRankPresenter : ClassRankContract.Presenter {

    private var view: ClassRankContract.View? = null

    private var loadModel: ClassRankLoadModel? = null

    fun init(view: ClassRankContract.View) {
        this.view = view
        this.loadModel = ClassRankModelImpl()
    }

    /**
     * total is taken from the model's OnMultiLoadListener callback, not from success.size, and
     * reaches the view next to the list.
     */
    override fun load(cate_id: Int, sort: String, page: Int, limit: Int) {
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
        }, cate_id, sort, page, limit)
    }
}
