/*
 * Renders screening options whose look depends on openType and each item's isSelect flag. With
 * openType 1 the label carries the question count, and options with zero questions are grayed out.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.ScreeningTypeBean
import com.study.yixiuyigou.util.Utils

class ScreeningTypeAdapter(
    layoutResId: Int,
    data: List<ScreeningTypeBean>?,
    openType: Int
) : BaseQuickAdapter<ScreeningTypeBean, BaseViewHolder>(layoutResId, data){
    private val openType: Int
    override fun convert(helper: BaseViewHolder, item: ScreeningTypeBean) {
        if (openType == 1) {
            // Example: title "Unit 1" with question_number 12 shows "Unit 1(12)".
            helper.setText(R.id.tv_name, item.title + "(" + item.question_number + ")")
        } else {
            helper.setText(R.id.tv_name, item.title)
        }

        val tvName = helper.getView<TextView>(R.id.tv_name)
        if (item.isSelect == 1) {
            tvName.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            tvName.setBackgroundResource(R.drawable.screening_select_bg)
            // For a six-digit theme color, replace turns "#FF6600" into "#33FF6600", adding an
            // alpha byte so the tint is faint.
            Utils.setViewColor(tvName,Utils.getThemeColor(mContext).replace("#","#33"))
        } else {
            tvName.setTextColor(mContext.getColor(R.color.color_black))
            tvName.setBackgroundResource(R.drawable.question_screen_not_select_bg)
        }
        if (openType == 1) {
            // This runs after the selection styling, so a zero-count option looks unselected even
            // when isSelect is 1.
            if (item.question_number == 0) {
                tvName.setTextColor(mContext.getColor(R.color.color_d8))
                tvName.setBackgroundResource(R.drawable.question_screen_not_select_bg)
            }
        }
    }

    init {
        this.openType = openType
    }
}
