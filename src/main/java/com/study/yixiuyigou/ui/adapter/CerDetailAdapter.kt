/*
 * Binds certificate banks as grid cells with a Glide-loaded thumbnail and a title, framing the
 * cell whose id equals the id stored through PrefUtil.getCerId; CerListAdapter nests one of these
 * per category row.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.util.PrefUtil
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.util.glide.GlideUtil

class CerDetailAdapter(layoutResId: Int, data: List<CerListBean>) : BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_name, item.title)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val ll_bg = helper.getView<LinearLayout>(com.study.yixiuyigou.R.id.ll_bg)
        val ivPic = helper.getView<AppCompatImageView>(com.study.yixiuyigou.R.id.iv_pic)

        GlideUtil.load(mContext,item.thumb,ivPic)


        // The stored id is read again on every bind, so a rebind reflects a changed selection. The
        // selected cell gets the themed stroke background, a theme-coloured title and a width-4
        // stroke in the theme colour. Every other cell is reset to the plain white background so a
        // recycled cell loses the frame.
        if (item.id == PrefUtil.getCerId(mContext)) {
            ll_bg.setBackgroundResource(com.study.yixiuyigou.R.drawable.stroke_theme_color_8dp)
            tvName.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            Utils.setViewStrokeColor(ll_bg, 4, Utils.getThemeColor(mContext))
        } else {
            ll_bg.setBackgroundResource(com.study.yixiuyigou.R.drawable.rounded_white_bg_8dp)
            tvName.setTextColor(mContext.getColor(com.study.yixiuyigou.R.color.title_color))
        }

    }
}
