/*
 * Binds teacher rows: avatar, name and, for live lists, a role badge whose text and fill color
 * depend on is_at. The live flag is read from the first item of the list, so all rows show or skip
 * the badge together rather than teacher by teacher.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.TeacherBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

class TeacherListAdapter(
    layoutResId: Int,
    data: List<TeacherBean>?
) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TeacherBean) {
        val headImg = helper.getView<AppCompatImageView>(com.study.yixiuyigou.R.id.img_head)
        GlideUtil.loadHead(mContext, item.thumb, headImg)
        helper.setText(R.id.tv_name, item.teacher_name)
        val job = helper.getView<TextView>(com.study.yixiuyigou.R.id.tv_job)
        if (data[0].isLive == 1) {
            job.visibility = View.VISIBLE
            // mutate keeps the color change from reaching other views that share the same
            // background drawable; the cast needs tv_job's background to be a GradientDrawable.
            val drawable = job.background.mutate() as GradientDrawable
            // is_at 0 gives the badge in the theme color, and any other value gives it the second
            // color.
            if (item.is_at == 0) {
                helper.setText(com.study.yixiuyigou.R.id.tv_job, "主讲")
                drawable.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
                job.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_white))
            } else {
                helper.setText(com.study.yixiuyigou.R.id.tv_job, "助教")
                drawable.setColor(Color.parseColor(Utils.getSecondColor(mContext)))
                job.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_white))
            }

        }

    }

}
