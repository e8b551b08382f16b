package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.PackageCourseBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Pages the courses of one package by goods_sn, page and limit, wrapped in PackageCourseBean.
 */
interface PackageCourseLoadModel {
    /**
     * 套餐课程
     * @param listener OnLoadListener<PackageCourseBean>
     * @param goods_sn String  商品编号
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnLoadListener<PackageCourseBean>,
        goods_sn: String, page: Int, limit: Int,
    )
}
