/*
 * Binds a notice row with its title and publish time, and styles it by read state using the same
 * rule as messages, without a body or expand toggle.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.NoticeBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView

class ShopNoticeAdapter(layoutResId: Int, data: List<NoticeBean>?) : BaseQuickAdapter<NoticeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: NoticeBean) {
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.publish_time)
        val imgIcon = helper.getView<FontIconView>(R.id.tv_img)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // Null or any nonzero is_read renders grey at regular weight; only 0 tints the icon with
        // the theme color and makes the title bold black. Both branches set every one of these
        // styles, so a recycled row keeps no leftover look.
        if (item.is_read == null || item.is_read != 0){
            imgIcon.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.setTextColor(mContext.getColor(R.color.color_666))
            tvTitle.typeface = Typeface.DEFAULT
        }else{
            // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
            // parsed.
            val themeColor = Color.parseColor(Utils.getThemeColor(mContext))
            imgIcon.setTextColor(themeColor)
            tvTitle.setTextColor(mContext.getColor(R.color.color_black))
            tvTitle.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
