/*
 * Binds one course directory entry into a list row through BaseQuickAdapter's convert, which runs
 * again each time a recycled row is rebound. It fills the title and time and picks a type glyph
 * from lib_type. It then fills the trailing area in two passes: first a trial badge or study
 * progress, then, for live entries, the live status, which overwrites what the first pass set. The
 * lock icon, the download icon and the end margin of the image group follow is_show and
 * is_has_ware.
 */
package com.study.yixiuyigou.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseDirectoryBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView

class SecondDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.time_text)
        val icon = helper.getView<FontIconView>(R.id.tv_type)
        val llEnd = helper.getView<LinearLayout>(R.id.ll_end)
        val ivFree = helper.getView<AppCompatImageView>(R.id.iv_free)
        val tvPercent = helper.getView<TextView>(R.id.tv_percent)
        //1、5=视频,2、6=音频,3=直播,4=图文
        if (item.lib_type == 1 || item.lib_type == 5){
            // Types 1 and 5 share the video glyph and types 2 and 6 share the audio glyph; no
            // branch sets the glyph for any value outside 1 to 6.
            icon.text = mContext.getString(R.string.icon_video)
        }else if (item.lib_type == 2 || item.lib_type == 6){
            icon.text = mContext.getString(R.string.icon_audio)
        }else if (item.lib_type == 3){
            icon.text = mContext.getString(R.string.icon_live)
        }else if (item.lib_type == 4){
            icon.text = mContext.getString(R.string.icon_image_text)
        }

        //1 是试听，显示“试听”标签
        if (item.is_try != null && item.is_try == 1){
            llEnd.visibility = View.GONE
            ivFree.visibility = View.VISIBLE
        }else{
            // An empty or null study_text hides the whole progress area.
            if (TextUtils.isEmpty(item.study_text)){
                llEnd.visibility = View.GONE
            }else{
                llEnd.visibility = View.VISIBLE
                // The grey is set here because the live branch below may have tinted this recycled
                // view with a status color.
                tvPercent.setTextColor(mContext.getColor(R.color.color_999))
                // Image-text entries show the bare label, while other types append study_text, so
                // a study_text of "30%" reads "已学30%".
                if (item.lib_type != null && item.lib_type == 4){
                    tvPercent.text = "已学"
                }else{
                    tvPercent.text = "已学" + item.study_text
                }

            }
            ivFree.visibility = View.GONE
        }

        //直播课程显示
        if (item.lib_type != null && item.lib_type == 3){
            llEnd.visibility = View.VISIBLE
            //直播状态，1是直播中，2为未开播，3为已结束,4看回放
            if (item.live_status == 1){
                tvPercent.setTextColor(mContext.getColor(R.color.living))
                helper.setText(R.id.tv_percent, "直播中")
            }else if (item.live_status == 2){
                tvPercent.setTextColor(mContext.getColor(R.color.wait_live))
                helper.setText(R.id.tv_percent, "待开播")
            }else if (item.live_status == 3){
                tvPercent.setTextColor(mContext.getColor(R.color.color_999))
                helper.setText(R.id.tv_percent, "已结束")
            }else if (item.live_status == 4){
                tvPercent.setTextColor(mContext.getColor(R.color.live_playback))
                helper.setText(R.id.tv_percent, "看回放")
            }
        }

        val ivLock = helper.getView<AppCompatImageView>(R.id.iv_lock)
        // Only an explicit is_show of 0 shows the lock; null or any other value hides it.
        if (item.is_show != null && item.is_show == 0){
            ivLock.visibility = View.VISIBLE
        }else{
            ivLock.visibility = View.GONE
        }

        val ivDownload = helper.getView<FontIconView>(R.id.iv_download)
        // The download icon appears only when is_has_ware is exactly 1.
        if (item.is_has_ware == null || item.is_has_ware != 1){
            ivDownload.visibility = View.GONE
        }else{
            ivDownload.visibility = View.VISIBLE
        }

        val llImage = helper.getView<LinearLayout>(R.id.ll_image)
        // The cast requires ll_image to sit in a RelativeLayout; any other parent makes it throw
        // ClassCastException.
        val params = llImage.layoutParams as RelativeLayout.LayoutParams
        // The margin drops to 0 only when is_show is 1 and is_has_ware is 0, which hides both the
        // lock and the download icon; with is_show 1 and is_has_ware null, both icons are still
        // hidden but the margin stays 16dp.
        if (item.is_show != null && item.is_show == 1 && item.is_has_ware != null && item.is_has_ware == 0){
            params.marginEnd = Utils.dip2px(mContext,0f)
        }else{
            params.marginEnd = Utils.dip2px(mContext,16f)
        }
        // Assigning the params back makes the view pick up the changed margin on its next layout.
        llImage.layoutParams = params

    }
}
