package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.presenter.OnMultiLoadListener

/**
 * Paged by page and limit only; no category or filter argument is taken.
 */
interface PackageListLoadModel {
    /**
     * 套餐包列表
     * @param listener OnMultiLoadListener<List<ClassDetailBean>>
     * @param page Int  页码
     * @param limit Int  条数
     */
    fun load(
        listener: OnMultiLoadListener<List<ClassDetailBean>>,
        page: Int, limit: Int,
    )
}
