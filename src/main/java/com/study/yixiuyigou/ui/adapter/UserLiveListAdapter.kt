/*
 * Binds live-schedule rows: course and teacher names, an optional lesson title, an avatar and a
 * rounded cover, a course-type label, and a live-state line whose color, wording and time text
 * follow live_status. Each status sets the dot color, the state color and the state text together,
 * so they stay in step.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView

class UserLiveListAdapter(
    layoutResId: Int,
    data: List<CourseScheduleBean>?
) : BaseQuickAdapter<CourseScheduleBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CourseScheduleBean) {
        helper.setText(com.baijiayun.live.ui.R.id.tv_title, item.goods_name)
            .setText(com.baijiayun.live.ui.R.id.tv_name, item.teacher_name)
            .setText(R.id.tv_course_title, item.title)
        val courseTitle = helper.getView<TextView>(R.id.tv_course_title)
        // A null or empty title hides the line and a non-empty one shows it again, since a
        // recycled row may arrive with the line hidden.
        if (item.title != null && item.title.isNotEmpty()) {
            courseTitle.visibility = View.VISIBLE
        } else {
            courseTitle.visibility = View.GONE
        }
        val headImg = helper.getView<AppCompatImageView>(R.id.img_head)
        GlideUtil.loadHead(mContext, item.teacher_thumb, headImg)

        val cover = helper.getView<AppCompatImageView>(R.id.img_cover)
        GlideUtil.loadRound(mContext, item.thumb, cover,2)
        // course_mode 2 formats course_people into the type label; every other mode shows the
        // fixed live text.
        if (item.course_mode == 2) {
            helper.setText(R.id.tv_type, mContext.getString(R.string.live_course_type2,item.course_people))
        } else {
            helper.setText(R.id.tv_type, "直播")
        }
        val livePoint = helper.getView<FontIconView>(R.id.tv_live_point)
        val time = helper.getView<TextView>(R.id.tv_about_time)
        // The time line joins dateString, two spaces and the times. The live state shows the start
        // time, waiting shows start-end, and ended and playback show the end time, e.g. status 2
        // gives "date  start-end". A status outside 1 to 4 leaves the row's previous state text,
        // colors and time in place.
        when (item.live_status) {
            1 -> {
                livePoint.setTextColor(mContext.getColor(R.color.living))
                time.setTextColor(mContext.getColor(R.color.living))
                time.text = "直播中"
                helper.setText(com.baijiayun.live.ui.R.id.tv_time, item.dateString + "  " + item.startTime + "开始")
            }
            2 -> {
                livePoint.setTextColor(mContext.getColor(R.color.wait_live))
                time.setTextColor(mContext.getColor(R.color.wait_live))
                time.text = "待开播"
                helper.setText(com.baijiayun.live.ui.R.id.tv_time, item.dateString + "  " + item.startTime + "-" + item.endTime)
            }
            3 -> {
                livePoint.setTextColor(mContext.getColor(R.color.live_end_new))
                time.setTextColor(mContext.getColor(R.color.live_end_new))
                time.text = "已结束"
                helper.setText(com.baijiayun.live.ui.R.id.tv_time, item.dateString + "  " + item.endTime + "结束")
            }
            4 -> {
                livePoint.setTextColor(mContext.getColor(R.color.live_playback))
                time.setTextColor(mContext.getColor(R.color.live_playback))
                time.text = "看回放"
                helper.setText(com.baijiayun.live.ui.R.id.tv_time, item.dateString + "  " + item.endTime + "结束")

            }
        }

    }

}
