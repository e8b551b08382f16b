/*
 * Sends goods_sn, comment content and lib_details_id through a new CommentAddModelImpl and passes
 * the model's String reply, or its failure, to the bound CommentAddContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.CommentAddModelImpl
import com.study.yixiuyigou.model.model.CommentAddLoadModel
import com.study.yixiuyigou.ui.contract.CommentAddContract

/**
 * 发布评论数据处理类
 */
class CommentAddPresenter : CommentAddContract.Presenter {

    private var view: CommentAddContract.View? = null

    private var loadModel: CommentAddLoadModel? = null

    fun init(view: CommentAddContract.View) {
        this.view = view
        this.loadModel = CommentAddModelImpl()
    }

    /**
     * Arguments reach the model after the listener, in the same order as this method's parameters,
     * and the content string is forwarded unchanged.
     */
    override fun load(goods_sn: String, content: String, lib_details_id: Int) {
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
                view!!.success(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        },goods_sn,content,lib_details_id)
    }
}
