/*
 * Binds one lesson row of a course directory, setting its title, a state label, the title colour
 * and an icon chosen from lib_type. The state label is built in stages, and each later stage
 * overwrites the earlier ones. It is first cleared, then set to "试看" for trial lessons, then to
 * study progress when study_text is non-empty. For live lessons (lib_type 3) a known live_status
 * finally replaces both the text and the colour. The title is drawn in the theme colour when it
 * matches playGoodSn, and otherwise in grey for studied rows or black for the rest.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView

/**
 * 描述:课程目录的二级列表
 *
 */
class FragmentSecondDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    private var playGoodSn = ""
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)

        val tvIcon = helper.getView<FontIconView>(R.id.tv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvState = helper.getView<TextView>(R.id.tv_state)

        // Starts empty in the layout's colour, so a recycled row keeps nothing of the last item.
        tvState.text = ""
        tvState.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_999))
        if (item.is_try == 1) {
            //后台是试看状态才显示出来
            tvState.text = "试看"
        }
        // A non-empty study_text marks the lesson as studied and takes priority over the trial
        // label.
        val study_text: String = item.study_text
        if (study_text.isNotEmpty()) {//已学习
            if (item.lib_type == 4) {//图文课
                tvState.text = "已学"
            } else {
                // For every type except 4, study_text is appended directly after "已学".
                tvState.text = "已学" + item.study_text//设置进度
            }
            tvTitle.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_cc))
        }
        // Only live lessons with live_status 1 to 4 replace the label. Any other status keeps the
        // trial or progress text set above.
        when (item.lib_type) {
            3 -> {
                //1=正在直播''2=待开播''3=已结束''4=看回放'',
                when (item.live_status) {
                    1 -> {
                        tvState.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.living))
                        helper.setText(R.id.tv_state, "直播中")
                    }
                    2 -> {
                        tvState.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.wait_live))//待开播
                        helper.setText(R.id.tv_state, "待开播")
                    }
                    3 -> {
                        //已结束
                        tvState.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_999))
                        helper.setText(R.id.tv_state, "已结束")
                    }
                    4 -> {
                        //看回放
                        tvState.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.live_playback))
                        helper.setText(R.id.tv_state, "看回放")
                    }
                }
            }
        }
        //练习和考试
        if (item.lib_type == 5 || item.lib_type == 6) {
            // Practice and exam items match on their numeric id as text, so an id of 12 is
            // highlighted only when playGoodSn is "12".
            if (playGoodSn == item.id.toString()) {
                tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            } else {
                if (study_text.isNotEmpty()) {//已学

                    tvTitle.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_cc))
                } else {
                    tvTitle.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_black))
                }
            }
        } else {
            //其他课程
            if (playGoodSn == item.goods_sn) {
                // All other lesson types match playGoodSn against goods_sn instead of id.
                tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            } else {
                if (study_text.isNotEmpty()) {//已学
                    tvTitle.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_cc))
                } else {
                    tvTitle.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.color_black))
                }
            }
        }
        //1=视频2=音频3=直播4=图文
        //5练习,6考试
        when (item.lib_type) {
            // Practice items reuse the video icon and exams reuse the audio icon. Any other
            // lib_type leaves the icon text as the view already held it.
            1, 5 -> {
                tvIcon.text = mContext.getString(com.study.yixiuyigou.R.string.icon_video)
            }
            2, 6 -> {
                tvIcon.text = mContext.getString(com.study.yixiuyigou.R.string.icon_audio)
            }
            3 -> {
                tvIcon.text = mContext.getString(com.study.yixiuyigou.R.string.icon_live)
            }
            4 -> {
                tvIcon.text = mContext.getString(com.study.yixiuyigou.R.string.icon_image_text)
            }
        }
    }

    /**
     * This only stores the value. Rows already on screen keep their colours until they are bound
     * again.
     */
    fun setPlayGoodSn(playGoodSn: String) {
        this.playGoodSn = playGoodSn
    }
}
