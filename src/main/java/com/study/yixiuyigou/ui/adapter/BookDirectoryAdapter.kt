/*
 * Lists course-directory entries, binding each item's title to tv_title, whose id comes from the R
 * class imported from com.baijiayun.live.ui rather than this app's own.
 */
package com.study.yixiuyigou.ui.adapter

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CourseDirectoryBean

class BookDirectoryAdapter : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: List<CourseDirectoryBean>) : super(
        layoutResId,
        data
    ) {

    }

    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)
    }
}
