/*
 * Binds a category list whose rows change background drawable and title style according to each
 * item's isSelect value and its position in data. This adapter only reads isSelect, so a change to
 * it shows only after the affected rows are bound again.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CateCourseBean
import com.study.yixiuyigou.util.Utils
import android.graphics.drawable.GradientDrawable

class LeftCateAdapter(layoutResId: Int, data: List<CateCourseBean>) :
    BaseQuickAdapter<CateCourseBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CateCourseBean) {
        helper.setText(R.id.tv_title, item.title)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val rlItem = helper.getView<RelativeLayout>(R.id.rl_item)
        val tv_select = helper.getView<TextView>(R.id.tv_select)
        // The marker's background must be a GradientDrawable or the cast throws; it is tinted with
        // the theme color on every bind.
        val myGrad = tv_select.background as GradientDrawable
        myGrad.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // Background shape depends on the item's position relative to the selected one
        when(item.isSelect) {
            1 -> {
                rlItem.setBackgroundResource(R.drawable.white_bg)
            }
            2 -> {
                rlItem.setBackgroundResource(R.drawable.left_cate_bottom_right_12)
                // With isSelect 2 at position 0, this second call replaces
                // left_cate_bottom_right_12 with rounded_gray_bg_cate_recycler, since the last
                // setBackgroundResource wins.
                if(helper.layoutPosition == 0) {
                    rlItem.setBackgroundResource(R.drawable.rounded_gray_bg_cate_recycler)
                }
            }
            3 -> {
                rlItem.setBackgroundResource(R.drawable.left_cate_top_right_12)
            }
            else -> {
                // For any other isSelect value the checks run in order and the last match wins.
                // The first row gets left_cate_top_right_12 and the last row gets
                // left_cate_bottom_right_12. A one-item list ends with
                // rounded_gray_bg_cate_recycler, because its only row is both first and last.
                rlItem.setBackgroundResource(R.drawable.gray_bg)
                if(helper.layoutPosition == 0) {
                    rlItem.setBackgroundResource(R.drawable.left_cate_top_right_12)
                }
                if(helper.layoutPosition == data.size-1) {
                    rlItem.setBackgroundResource(R.drawable.left_cate_bottom_right_12)
                }

                if(data.size == 1) {
                    rlItem.setBackgroundResource(R.drawable.rounded_gray_bg_cate_recycler)
                }
            }
        }
        // Only isSelect 1 shows the marker with a bold black title. Every other value hides the
        // marker and uses the regular typeface in color_666.
        if(item.isSelect == 1) {
            tv_select.visibility = View.VISIBLE
            tv_title.setTypeface(Typeface.DEFAULT_BOLD)
            tv_title.setTextColor(mContext.getColor(R.color.color_black))
        }else {
            tv_select.visibility = View.GONE
            tv_title.setTypeface(Typeface.DEFAULT)
            tv_title.setTextColor(mContext.getColor(R.color.color_666))
        }

    }

}
