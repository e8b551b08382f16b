/*
 * Forwards an operation_type and comment_id to a new CommentLikeModelImpl and reports the outcome
 * to the bound CommentLikeContract.View.
 */
package com.study.yixiuyigou.presenter

import com.study.yixiuyigou.model.impl.CommentLikeModelImpl
import com.study.yixiuyigou.model.model.CommentLikeLoadModel
import com.study.yixiuyigou.ui.contract.CommentLikeContract

/**
 * 评论点赞数据处理类
 */
class CommentLikePresenter : CommentLikeContract.Presenter {

    private var view: CommentLikeContract.View? = null

    private var loadModel: CommentLikeLoadModel? = null

    /**
     * Calling this again replaces both fields, and listeners read the view field only when they
     * fire, so a load already in progress reports to the newest view.
     */
    fun init(view: CommentLikeContract.View) {
        this.view = view
        this.loadModel = CommentLikeModelImpl()
    }

    override fun load(operation_type: String, comment_id: Int) {
        // Without init this throws NullPointerException. Success is delivered through
        // likeSuccess; errors and network failures use the shared view callbacks.
        loadModel!!.load(object : OnLoadListener<String> {
            override fun onSuccess(success: String) {
               view!!.likeSuccess(success)
            }

            override fun onError(msg: String) {
                view!!.error(msg)
            }

            override fun networkError() {
                view!!.networkError()
            }

        }, operation_type, comment_id)
    }
}
