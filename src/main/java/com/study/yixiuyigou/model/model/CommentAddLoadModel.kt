package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * lib_details_id names the attachment; CommentsListLoadModel filters by the same goods_sn and
 * lib_details_id pair.
 */
interface CommentAddLoadModel {
    /**
     * 添加评论
     * @param listener OnLoadListener<String>
     * @param goods_sn String  商品编号
     * @param content String  评论内容
     * @param lib_details_id Int  附件id
     */
    fun load(
        listener: OnLoadListener<String>, goods_sn: String, content: String,
        lib_details_id: Int,
    )
}
