package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CommentsBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * Paged by page and limit; pass the same goods_sn and lib_details_id that were used when adding a
 * comment.
 */
interface CommentsListLoadModel {
    /**
     * 评论列表
     * @param listener OnMultiLoadListener<List<CommentsBean>>
     * @param goods_sn String  商品编号
     * @param lib_details_id Int  附件id
     * @param page Int  页数
     * @param limit Int  数量
     */
    fun load(
        listener: OnMultiLoadListener<List<CommentsBean>>,
        goods_sn: String, lib_details_id: Int,
        page: Int, limit: Int,
    )
}
