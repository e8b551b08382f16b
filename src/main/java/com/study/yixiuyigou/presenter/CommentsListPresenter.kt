/*
 * Loads one page of CommentsBean for a goods_sn and lib_details_id through a new
 * CommentsListModelImpl, then forwards the list with its total count, or the failure, to the bound
 * CommentsListContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.model.impl.CommentsListModelImpl
import com.study.yixiuyigou.model.model.CommentsListLoadModel
import com.study.yixiuyigou.ui.contract.CommentsListContract

/**
 * 查看评论列表数据处理类
 */
class CommentsListPresenter : CommentsListContract.Presenter{

    private var view: CommentsListContract.View? = null

    private var loadModel: CommentsListLoadModel? = null

    fun init(view: CommentsListContract.View) {
        this.view = view
        this.loadModel = CommentsListModelImpl()
    }

    /**
     * page and limit pass straight to the model with no range check here, so a value such as page
     * 0 reaches the model as given.
     */
    override fun load(goods_sn: String, lib_details_id: Int, page: Int, limit: Int) {
        loadModel!!.load(object : OnMultiLoadListener<List<CommentsBean>> {
            override fun onSuccess(success: List<CommentsBean>, total: Int) {
                view!!.success(success,total)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }
        },goods_sn,lib_details_id, page, limit)
    }
}
