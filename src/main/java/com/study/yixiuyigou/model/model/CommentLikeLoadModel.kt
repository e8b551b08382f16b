package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * operation_type is a plain String; like and cancel_like are the only documented values.
 */
interface CommentLikeLoadModel {
    /**
     * 评论点赞和取消点赞
     * @param listener OnLoadListener<String>
     * @param operation_type String  操作 like:点赞  cancel_like:取消点赞
     * @param comment_id Int  评论id
     */
    fun load(listener: OnLoadListener<String>, operation_type: String, comment_id: Int,)
}
