/*
 * Binds CerListBean subjects as rounded name chips. A chip whose isSelect is 1 gets the blue
 * background, theme-coloured text and a tint; any other value gets the gray background and black
 * text.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.study.yixiuyigou.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.model.entity.CerListBean
import com.study.yixiuyigou.util.Utils

class SubjectListAdapter (layoutResId: Int, data: List<CerListBean>?)
    : BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        helper.setText(R.id.tv_name, item.title)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        if(item.isSelect == 1){
            tvName.setBackgroundResource(R.drawable.rounded_second_blue_bg_22dp)
            // The tint assumes a "#RRGGBB" theme colour: putting 33 after "#" adds an alpha byte,
            // so #1A73E8 becomes #331A73E8.
            tvName.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            // translucent variant of the theme colour
            Utils.setViewColor(tvName, Utils.getThemeColor(mContext).replace("#", "#33"))
        }else{
            tvName.setBackgroundResource(R.drawable.rounded_gray_bg_22dp)
            tvName.setTextColor(mContext.getColor(R.color.color_black))
        }
    }
}
