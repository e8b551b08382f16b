/*
 * Binds one small indicator mark per string item; the string itself is never read, and only the
 * tv_point view is styled from the constructor's style, size and color. The view's own layout
 * params are changed in place and assigned back at the end, so the new width and height take
 * effect on recycled views too.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.util.Utils

class HomeModelLineAdapter(layoutResId: Int, data: MutableList<String>, val style : Int, val size : Int, val color : String) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        var tvPoint : TextView = helper.getView(R.id.tv_point)
        val mLayoutParams = tvPoint.layoutParams as LinearLayout.LayoutParams
        // Style 3 draws a flat bar filled with a plain background color. Any other style draws a
        // small square tinted through a rounded drawable. Size 1 picks the larger dimensions: for
        // example, 10 by 4 dp for a bar against 5 by 1 dp.
        if (style == 3) {
            if (size == 1) {
                mLayoutParams.width = Utils.dip2px(mContext, 10f)
                mLayoutParams.height = Utils.dip2px(mContext, 4f)

            } else {
                mLayoutParams.width = Utils.dip2px(mContext, 5f)
                mLayoutParams.height = Utils.dip2px(mContext, 1f)
            }
            // The color string must be one that Color.parseColor accepts, such as "#RRGGBB", or
            // binding throws IllegalArgumentException.
            tvPoint.setBackgroundColor(Color.parseColor(color))
        } else {
            if (size == 1) {
                mLayoutParams.width = Utils.dip2px(mContext, 4f)
                mLayoutParams.height = Utils.dip2px(mContext, 4f)
            } else {
                mLayoutParams.width = Utils.dip2px(mContext, 2f)
                mLayoutParams.height = Utils.dip2px(mContext, 2f)
            }
            tvPoint.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
            // mutate() gives this view its own drawable state, so tinting one point does not
            // recolor other views that use the same resource.
            val myGrad = tvPoint.background.mutate() as GradientDrawable
            myGrad.setColor(Color.parseColor(color))
        }
        tvPoint.layoutParams = mLayoutParams
    }


}
