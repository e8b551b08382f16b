/*
 * Binds a selectable option list. The checked row (isCheck == 1) gets the theme color on its title
 * and a visible check icon, while the other rows get black titles and no icon.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.CourseRankBean
import com.study.yixiuyigou.util.Utils
import com.study.yixiuyigou.widget.FontIconView

class CourseRankAdapter (layoutResId: Int, data: List<CourseRankBean>) :
    BaseQuickAdapter<CourseRankBean, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder, item: CourseRankBean) {
        helper.setText(R.id.tv_title, item.title)

        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val iv_check = helper.getView<FontIconView>(R.id.iv_check)
        // The icon is tinted on every bind whatever the state, and Color.parseColor throws if
        // Utils.getThemeColor returns a string it cannot parse.
        iv_check.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
        if (item.isCheck == 1) {
            tv_title.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            iv_check.visibility = View.VISIBLE
        } else {
            tv_title.setTextColor(mContext.getColor(R.color.color_black))
            iv_check.visibility = View.GONE
        }
    }

}
