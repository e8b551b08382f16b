package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.SearchCourseBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * Sends the keyword as given; results come back in SearchCourseBean.
 */
interface SearchCourseLoadModel {
    /**
     * 搜索商品
     * @param listener OnLoadListener<SearchCourseBean>
     * @param keyword String  关键词
     */
    fun load(listener: OnLoadListener<SearchCourseBean>, keyword: String,)
}
