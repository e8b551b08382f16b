package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.InforDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * type ranges 0 to 4, with 0 meaning all; page, limit and cate_id narrow the list.
 */
interface InformationListLoadModel {
    /**
     * 资料列表
     * @param listener OnLoadListener<InforDataBean>
     * @param page Int  页码
     * @param limit Int  条数
     * @param cate_id Int  资料分类id
     * @param type Int  0:全部 1:视频 2:文章 3:文档 4:图片
     */
    fun load(
        listener: OnLoadListener<InforDataBean>,
        page: Int, limit: Int, cate_id: Int, type: Int,
    )
}
