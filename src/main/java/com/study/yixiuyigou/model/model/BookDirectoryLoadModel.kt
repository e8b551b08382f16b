package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * The book directory arrives as a List of CourseDirectoryBean, the course directory item type.
 */
interface BookDirectoryLoadModel {
    /**
     * 电子书目录表
     * @param listener OnLoadListener<List<CourseDirectoryBean>>
     * @param goods_sn String  商品编号
     */
    fun load(listener: OnLoadListener<List<CourseDirectoryBean>>, goods_sn: String,)
}
