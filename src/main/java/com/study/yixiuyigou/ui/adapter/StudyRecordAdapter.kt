/*
 * Binds one study-record row per ClassDetailBean, and goods_type decides which parts of the row
 * appear. The shared header is filled first: title, tag, expiry, day label and rounded thumbnail.
 * A when on goods_type then sets visibility, the progress label and the progress-bar width for
 * three cases: types 3 and 4, type 5, and all others. The row views sit on a recycled holder, so
 * the branches write visibility explicitly instead of relying on layout defaults. Taps on rl_go
 * are registered as child clicks only for the type 3 live case and for type 5.
 */
package com.study.yixiuyigou.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.study.yixiuyigou.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil
import com.study.yixiuyigou.widget.FontIconView

import java.math.BigDecimal

/**
 * layoutResId is the row layout inflated by BaseQuickAdapter; it must contain every view ID looked
 * up in convert.
 */
class StudyRecordAdapter(layoutResId: Int, data: List<ClassDetailBean>?)
    : BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_title, item.goods_name)
                .setText(R.id.tv_tag, item.goods_type_text)
                .setText(R.id.tv_time, item.expire_time)
        // tv_tag can be written up to three times, and the last write wins: goods_type_text, then
        // that text with 课 removed for any type except 5, then the live_course_type2 string with
        // course_people when course_mode is 2.
        if (item.goods_type != 5) {
            helper.setText(R.id.tv_tag, item.goods_type_text.replace("课",""))
        }
        val tvDay = helper.getView<TextView>(R.id.tv_day)
        // showText 0 means no day label; any other value is turned into text by Utils.getDayText.
        if (item.showText != 0){
            tvDay.visibility = View.VISIBLE
            tvDay.text = Utils.getDayText(item.showText)
        }else{
            tvDay.visibility = View.GONE
        }
        if (item.course_mode == 2){
            helper.setText(R.id.tv_tag,mContext.getString(R.string.live_course_type2,item.course_people))
        }
        val icon = helper.getView<AppCompatImageView>(R.id.iv_icon)
        GlideUtil.loadRound(mContext, item.thumb, icon,2)
        val rlTime = helper.getView<RelativeLayout>(R.id.rl_time)
        val llPercent = helper.getView<LinearLayout>(R.id.ll_percent)
        val llDetail = helper.getView<LinearLayout>(R.id.ll_goods_detail)
        val llNum = helper.getView<LinearLayout>(R.id.ll_series_num)
        val tvPercent = helper.getView<TextView>(R.id.tv_percent)
        val tvProgress = helper.getView<TextView>(R.id.tv_percent_progress)
        val tvTypeIcon = helper.getView<FontIconView>(R.id.iv_type)
        // The cast needs tv_percent_progress to have a shape drawable as its background, otherwise
        // it throws ClassCastException; the bar is tinted with the theme colour for every
        // goods_type.
        val progressBackground = tvProgress.background as GradientDrawable
        progressBackground.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
        when (item.goods_type) {
            // Types 3 and 4 hide the percent and detail rows and show the time row; only the type
            // 3 live case below brings them back.
            3, 4 -> {
                llPercent.visibility = View.GONE
                llDetail.visibility = View.GONE
                rlTime.visibility = View.VISIBLE
                // Only status 1 and -1 set a label; any other status leaves tv_image_text_open as
                // it was.
                when (item.status) {
                    1 -> {
                        helper.setText(R.id.tv_image_text_open, "已学")
                    }
                    -1 -> {
                        helper.setText(R.id.tv_image_text_open, "未学")
                    }
                }
                // A type 3 item in course_mode 2 is shown as a live series, with a
                // study_count/live_count counter, the live glyph, a label only when fully studied,
                // and a tappable rl_go.
                if (item.goods_type == 3 && item.course_mode == 2) {
                    llDetail.visibility = View.VISIBLE
                    llPercent.visibility = View.VISIBLE
                    llNum.visibility = View.VISIBLE
                    tvPercent.visibility = View.GONE
                    helper.setText(R.id.tv_goods_name, item.title)
                            .setText(R.id.tv_done_num, item.study_count.toString())
                            .setText(R.id.tv_total_num, "/" + item.live_count)
                            .setText(R.id.iv_type, mContext.getString(R.string.icon_live))
                    // This needs percent to be exactly 1.0. Below that, tv_goods_percent is
                    // cleared.
                    helper.setText(R.id.tv_goods_percent, if (item.percent == 1.0) "(已学)" else "")
                    // An empty expire_time hides the time row, overriding the VISIBLE set at the
                    // start of this branch.
                    if (item.expire_time.isEmpty()) {
                        rlTime.visibility = View.GONE
                    } else {
                        rlTime.visibility = View.VISIBLE
                    }
                    val background = helper.getView<RelativeLayout>(R.id.rl_go).background as GradientDrawable
                    background.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
                    // Full bar width is 220dp in pixels; with 660 px, 4 of 10 lessons gives 264
                    // px. A live_count of 0 makes the quotient NaN or Infinity, which toInt turns
                    // into 0 or Int.MAX_VALUE.
                    val px = Utils.dip2px(mContext, 220f)
                    // progress bar width scales with the share of lessons studied
                    val progressWidth = px * (item.study_count.toDouble() / item.live_count.toDouble())
                    val layoutParams: LinearLayout.LayoutParams = tvProgress.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = progressWidth.toInt()
                    tvProgress.layoutParams = layoutParams
                    helper.addOnClickListener(R.id.rl_go)
                }
            }
            // Type 5 shows the detail, percent and counter rows and hides tv_percent; the detail
            // row describes item.lib, while the counter and bar use learningNum and coursesNum.
            5 -> {
                llDetail.visibility = View.VISIBLE
                llPercent.visibility = View.VISIBLE
                llNum.visibility = View.VISIBLE
                tvPercent.visibility = View.GONE
                val goods = item.lib
                // Without a lib or a lib name, the detail row is hidden, but the counter and bar
                // below are still filled.
                if (goods?.name != null) {
                    var showName = goods.name
                    // Names longer than 15 characters are cut to their first 15 plus "...", so a
                    // 20-character name shows 18 characters.
                    if (showName!!.length > 15) showName = showName.substring(0, 15) + "..."
                    helper.setText(R.id.tv_goods_name, showName)
                    // lib_type picks the glyph: 1 or 5 video, 2 or 6 audio, 3 live, 4 image-text;
                    // other values leave the glyph text unchanged.
                    if (goods.lib_type == 1 || goods.lib_type == 5) {
                        tvTypeIcon.text = mContext.getString(R.string.icon_video)
                    } else if (goods.lib_type == 2 || goods.lib_type == 6) {
                        tvTypeIcon.text = mContext.getString(R.string.icon_audio)
                    } else if (goods.lib_type == 3) {
                        tvTypeIcon.text = mContext.getString(R.string.icon_live)
                    } else if (goods.lib_type == 4) {
                        tvTypeIcon.text = mContext.getString(R.string.icon_image_text)
                    }
                    var percent = ""
                    // Exactly 1.0 counts as complete. Live and image-text libs (3, 4) get the
                    // plain "(已学)" label; others get a 100% label, which is the trial form with
                    // the percent row hidden when is_try is 1.
                    if (goods.percent == 1.0) {
                        percent = if (goods.lib_type == 3 || goods.lib_type == 4) {
                            "(已学)"
                        } else {
                            if (goods.is_try == 1) {
                                llPercent.visibility = View.GONE
                                "(试学100%)"
                            } else {
                                "(已学100%)"
                            }
                        }
                    } else {
                        // Below 1.0 the fraction is shifted two decimal places and truncated, so
                        // 0.456 becomes 45.6 and then 45. A null percent throws at the !! in
                        // either branch.
                        if (goods.is_try == 1) {
                            llPercent.visibility = View.GONE
                            percent = "(试学" + BigDecimal.valueOf(goods.percent!!).movePointRight(2).toInt() + "%)"
                        } else {
                            percent = "(已学" + BigDecimal.valueOf(goods.percent!!).movePointRight(2).toInt() + "%)"
                        }
                    }
                    helper.setText(R.id.tv_goods_percent, percent)
                } else {
                    llDetail.visibility = View.GONE
                }
                helper.setText(R.id.tv_done_num, item.learningNum.toString())
                        .setText(R.id.tv_total_num, "/" + item.coursesNum.toString())
                if (item.expire_time.isEmpty()) {
                    rlTime.visibility = View.GONE
                } else {
                    rlTime.visibility = View.VISIBLE
                }
                val background = helper.getView<RelativeLayout>(R.id.rl_go).background as GradientDrawable
                background.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
                val px = Utils.dip2px(mContext, 220f)
                // This uses the same scaling as the live branch: 3 of 12 lessons gives a quarter
                // of the 220dp width, and a coursesNum of 0 gives NaN or Infinity before toInt.
                val progressWidth = px * (item.learningNum.toDouble() / item.coursesNum.toDouble())
                val layoutParams: LinearLayout.LayoutParams = tvProgress.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = progressWidth.toInt()
                tvProgress.layoutParams = layoutParams
                helper.addOnClickListener(R.id.rl_go)
            }
            else -> {
                // Any other goods_type shows only the percent text and bar, with no counter or
                // detail row.
                llDetail.visibility = View.GONE
                llPercent.visibility = View.VISIBLE
                llNum.visibility = View.GONE
                tvPercent.visibility = View.VISIBLE
                // Exactly 1.0 gives a fixed 100% text, trial or learned depending on is_try.
                // Otherwise the percent is truncated to a whole number, so 0.999 shows 99.
                val percent = when {
                    item.percent == 1.0 -> when {
                        item.is_try == 1 -> {
                            "试学100%"
                        }
                        else -> {
                            "已学100%"
                        }
                    }
                    item.is_try == 1 -> {
                        "试学" + BigDecimal.valueOf(item.percent!!).movePointRight(2).toInt() + "%"
                    }
                    else -> {
                        "已学" + BigDecimal.valueOf(item.percent!!).movePointRight(2).toInt() + "%"
                    }
                }
                helper.setText(R.id.tv_percent, percent)
                if (item.expire_time.isEmpty()) {
                    rlTime.visibility = View.GONE
                } else {
                    rlTime.visibility = View.VISIBLE
                }
                val px = Utils.dip2px(mContext, 220f)
                // Bar width is the pixel width times the fraction itself, so 660 px × 0.3 gives
                // 198 px.
                val progressWidth = px * item.percent!!
                val layoutParams: LinearLayout.LayoutParams = tvProgress.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = progressWidth.toInt()
                tvProgress.layoutParams = layoutParams
            }
        }
    }
}
