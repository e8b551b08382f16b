/*
 * Binds a home-page live course card: its name, a fixed "系列课" type label, the live time text and a
 * thumbnail loaded with Glide. The series strip at the top appears only when the item belongs to a
 * series. The status badge is set only for live_status 1 (live now) and 2 (starting soon). For any
 * other status the badge text and background are not touched, so a reused card keeps whatever the
 * previous item put there.
 */
package com.study.yixiuyigou.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean

/**
 * 描述:首页直播课程列表适配器
 *
 */
class HomeLiveAdapter(layoutResId: Int, data: List<ClassDetailBean>?) : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name, item.goods_name)
                .setText(R.id.tv_type, "系列课")
                .setText(R.id.tv_time, item.live_time_text)
        val ivBg = helper.getView<AppCompatImageView>(R.id.iv_bg)
        Glide.with(mContext).load(item.thumb).into(ivBg)
        val llTop = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_top)
        // The safe call hides the strip both when seriesCourse is null and when its goods_sn is
        // null.
        if (item.seriesCourse?.goods_sn != null) {
            llTop.visibility = View.VISIBLE
            helper.setText(com.study.yixiuyigou.R.id.tv_series_name, item.seriesCourse?.series_goods_name)
        } else {
            llTop.visibility = View.GONE
        }

        val tvState = helper.getView<TextView>(R.id.tv_course_status)
        when (item.live_status) {
            1 -> {
                tvState.text = "正在直播"
                tvState.setBackgroundResource(com.study.yixiuyigou.R.drawable.home_live_bg_living)
            }
            2 -> {
                tvState.text = "即将直播"
                tvState.setBackgroundResource(com.study.yixiuyigou.R.drawable.home_live_bg_wait)
            }
        }

    }
}
