/*
 * Binds a course timetable: each row shows a lesson's month, day, weekday, title, time span,
 * teacher and avatar, plus a live-status badge. Grouping rows under month and date headers is
 * decided in the data through isShowMonth and isShowDayAndWeek, and convert only shows or hides
 * those headers. The height given to the constructor is stored, and the last row is stretched to
 * that height when it is measured shorter. Rows that are not last have any earlier stretch reset
 * to WRAP_CONTENT, because a row view can be reused at other positions.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseScheduleBean
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView

/************************************************************************************
 *
 * 文 件 名 :  CourseScheduleAdapter
 *
 * 功能说明 :  课程表
 *
 ***********************************************************************************/
class CourseScheduleAdapter(layoutResId: Int, data: List<CourseScheduleBean>, height: Int) :
    BaseQuickAdapter<CourseScheduleBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Target height in pixels for the final row's ll_layout, copied once from the constructor
     * argument in init.
     */
    private var height = 0

    init {
        this.height = height
    }

    override fun convert(helper: BaseViewHolder, item: CourseScheduleBean) {

        // The time is joined with a dash, e.g. startTime 09:00 and endTime 10:30 show as
        // 09:00-10:30.
        helper.setText(R.id.tv_month, item.month)
            .setText(R.id.tv_date, item.day)
            .setText(R.id.tv_week, item.week)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_time, item.startTime + "-" + item.endTime)
            .setText(R.id.tv_name, item.teacher_name)

        val ll_month = helper.getView<LinearLayout>(R.id.ll_month)
        val ll_date = helper.getView<LinearLayout>(R.id.ll_date)
        if (item.isShowMonth == 1) {
            ll_month.visibility = View.VISIBLE
        } else {
            ll_month.visibility = View.GONE
        }

        // The date block uses INVISIBLE rather than GONE, so its space stays reserved, unlike the
        // month header, which collapses.
        if (item.isShowDayAndWeek == 1) {
            ll_date.visibility = View.VISIBLE
        } else {
            ll_date.visibility = View.INVISIBLE
        }

        val iv_head = helper.getView<AppCompatImageView>(R.id.iv_head)
        GlideUtil.loadHead(mContext, item.thumb, iv_head)


        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val tv_live_point = helper.getView<FontIconView>(R.id.tv_live_point)
        val tv_live_text = helper.getView<TextView>(R.id.tv_live_text)
        // From the labels set, live_status 1 means live, 2 waiting to start, 3 ended and 4 replay;
        // any other value leaves the badge views as they were.
        when (item.live_status) {
            2 -> {
                tv_status.setBackgroundResource(R.drawable.live_wait_green_bg)
                tv_live_point.setTextColor(mContext.getColor(R.color.wait_live))
                tv_live_text.setTextColor(mContext.getColor(R.color.wait_live))
                tv_live_text.text = "待开播"
            }
            1 -> {
                tv_status.setBackgroundResource(R.drawable.live_living_red_bg)
                tv_live_point.setTextColor(mContext.getColor(R.color.living))
                tv_live_text.setTextColor(mContext.getColor(R.color.living))
                tv_live_text.text = "直播中"
            }
            3 -> {
                tv_status.setBackgroundResource(R.drawable.live_end_gray_bg)
                tv_live_point.setTextColor(mContext.getColor(R.color.live_end_new))
                tv_live_text.setTextColor(mContext.getColor(R.color.live_end_new))
                tv_live_text.text = "已结束"
            }
            4 -> {
                tv_status.setBackgroundResource(R.drawable.live_playback_yellow_bg)
                tv_live_point.setTextColor(mContext.getColor(R.color.live_playback))
                tv_live_text.setTextColor(mContext.getColor(R.color.live_playback))
                tv_live_text.text = "看回放"
            }
        }

        // ll_layout.height is the last measured height, which is 0 before the first layout, so a
        // fresh last row is stretched too. For example, with height 800 and a measured 300 the row
        // is set to 800.
        val ll_layout = helper.getView<LinearLayout>(R.id.ll_layout)
        //最后一条数据充满整个屏幕
        if (helper.layoutPosition == data.size - 1 && ll_layout.height < height) {
            // New params replace the row's old ones, with the width matching the parent and the
            // height then set to the target.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.height = height
            ll_layout.layoutParams = params
        } else if (helper.layoutPosition != data.size - 1) {
            // A recycled row that was the stretched last one gets its own height back.
            val params = ll_layout.layoutParams
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            ll_layout.layoutParams = params
        }

    }

}
