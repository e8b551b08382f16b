/*
 * Shows one star per row, choosing the selected or unselected icon by comparing the row's position
 * with that row's own Int value.
 */
package com.study.yixiuyigou.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R

class QuestionStarAdapter(layoutResId: Int, data: List<Int>?) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        val star = helper.getView<AppCompatImageView>(R.id.iv_star)
        // Example: with five items all equal to 3, rows 0 to 2 are selected and rows 3 and 4 are
        // not.
        if (helper.layoutPosition < item.toInt()) {
            star.setImageResource(R.mipmap.icon_star_select)
        } else {
            star.setImageResource(R.mipmap.icon_star_unselected)
        }
    }
}
