/*
 * Renders a row of selectable type labels, drawing a checked label (isCheck == 1) with white text
 * on a theme-tinted rounded background and any other label in gray on a stroked background.
 */
package com.study.yixiuyigou.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ClassDetailBean
import com.study.yixiuyigou.util.Utils

import android.widget.TextView

class RecommendTypeAdapter(layoutResId: Int, data: List<ClassDetailBean>?) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {
        helper.setText(R.id.tv_name,item.text)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        if (item.isCheck == 1){
            tvName.setTextColor(mContext.getColor(R.color.color_white))
            // The background is replaced before Utils.setViewColor runs, so what that call applies
            // is not overwritten here.
            tvName.setBackgroundResource(R.drawable.rounded_theme_color_bg_20dp)
            Utils.setViewColor(tvName,Utils.getThemeColor(mContext))
        }else{
            // Resetting both text color and background is needed because a recycled row may have
            // been checked before.
            tvName.setTextColor(mContext.getColor(R.color.color_666))
            tvName.setBackgroundResource(R.drawable.rounded_stroke_gray_white_bg_16dp)
        }
    }

}
