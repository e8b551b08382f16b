package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * sort is a free String with only sales and class_hours documented; page and limit drive paging.
 */
interface ClassRankLoadModel {
    /**
     * 课程排行榜
     * @param listener OnMultiLoadListener<List<ClassDetailBean>>
     * @param cate_id Int  分类id
     * @param sort String  排序 sales:销售从高到低 class_hours:课时从高到低
     * @param page Int  页数
     * @param limit Int  数量
     */
    fun load(
        listener: OnMultiLoadListener<List<ClassDetailBean>>,
        cate_id: Int,
        sort: String,
        page: Int,
        limit: Int,
    )
}
