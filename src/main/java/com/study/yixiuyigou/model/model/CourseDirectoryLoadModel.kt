package com.study.yixiuyigou.model.model

import com.study.yixiuyigou.model.entity.DirectoryDataBean
import com.study.yixiuyigou.presenter.OnLoadListener

/**
 * orderby is a String taking sort or date; results come wrapped in DirectoryDataBean rather than a
 * bare list.
 */
interface CourseDirectoryLoadModel {
    /**
     * 课程目录
     * @param listener OnLoadListener<DirectoryDataBean>
     * @param goods_sn String  商品编号
     * @param orderby String  排序 sort:升序 date:降序
     * @param page Int  页数
     * @param limit Int  条数
     */
    fun load(
        listener: OnLoadListener<DirectoryDataBean>,
        goods_sn: String, orderby: String, page: Int, limit: Int,
    )
}
