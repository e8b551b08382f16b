/*
 * Binds each TeacherBean to a row showing teacher_name, info and a head image loaded through
 * GlideUtil.loadHead. IDs come from the imported R class, so the row layout must define tv_name,
 * tv_info and iv_teacher there.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.util.glide.GlideUtil

class TeacherAdapter (layoutResId: Int, data: List<TeacherBean>?)
    : BaseQuickAdapter<TeacherBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        helper.setText(R.id.tv_name, item.teacher_name)
                .setText(R.id.tv_info, item.info)
        val icon = helper.getView<AppCompatImageView>(R.id.iv_teacher)
        GlideUtil.loadHead(mContext, item.thumb, icon)
    }
}
