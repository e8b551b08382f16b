/*
 * Binds live-type filter tabs whose text comes from item.type.
 */
package com.study.yixiuyigou.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.study.yixiuyigou.R
import com.study.yixiuyigou.model.entity.LiveTypeBean
import com.study.yixiuyigou.util.Utils

class LiveTypeAdapter(layoutResId: Int, data: List<LiveTypeBean>) :
    BaseQuickAdapter<LiveTypeBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: LiveTypeBean) {
        helper.setText(R.id.tv_title, item.type)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        // isCheck 1 draws the tab bold in the theme color over live_type_select_bg; any other
        // value draws it regular in color_black on color_white. Color, typeface and background are
        // all set in both branches, so a recycled view keeps none of the previous item's style.
        if(item.isCheck == 1) {
            tv_title.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            tv_title.setTypeface(Typeface.DEFAULT_BOLD)
            tv_title.setBackgroundResource(R.drawable.live_type_select_bg)

        }else {
            tv_title.setTextColor(mContext.getColor(R.color.color_black))
            tv_title.setTypeface(Typeface.DEFAULT)
            tv_title.setBackgroundResource(R.color.color_white)
        }

    }
}
